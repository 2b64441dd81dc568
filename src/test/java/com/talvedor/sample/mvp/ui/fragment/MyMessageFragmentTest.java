/*
 * Checks the messages tab of MainActivity for the account signed in with the given phone number.
 * Before the screen is built, two chat requests go through standin.ImServer.call: one from a
 * customer id and one from the user to user 3. The tab is expected to list both conversations. The
 * receive and row helpers come from SendMessageActivityTest; receive feeds in a raw JSON packet
 * and row returns a list row. Clicking a customer conversation passes the numbers in its id to the
 * chat screen as extras.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.ui.activity.MainActivity;
import com.talvedor.sample.mvp.ui.activity.SendMessageActivity;
import com.talvedor.sample.mvp.ui.activity.SystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talvedor.sample.mvp.ui.activity.SendMessageActivityTest.receive;
import static com.talvedor.sample.mvp.ui.activity.SendMessageActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The messages tab against the running IM stand-in, signed in as user 2.
@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentTest {

    @Test
    public void listsConversationsOpensThemAndIgnoresOtherCommands() throws Exception {
        StandIns.start();
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13900000000");
        // The id customer-73-103 carries two numbers that come back later as the chat intent's
        // acid 73 and jid 103.
        standin.ImServer.call(StandIns.IP, "customer-73-103", org.jim.aim.common.packets.Command.COMMAND_CHAT_REQ,
                new org.jim.aim.common.packets.ChatBody.Builder().from("customer-73-103").to("user-2").msgType(0).chatType(2).content("你好").build().toByte());
        // and one with a user: an id shorter than a customer's
        standin.ImServer.call(StandIns.IP, "user-2", org.jim.aim.common.packets.Command.COMMAND_CHAT_REQ,
                new org.jim.aim.common.packets.ChatBody.Builder().from("user-2").to("user-3").msgType(0).chatType(2).content("在吗").build().toByte());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        // The tab's view is reached through the pager adapter's item at index 2, the third page.
        View tab = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter()).getItem(2).getView();
        RecyclerView list = tab.findViewById(R.id.rv_friends);
        // Two rows are expected, one for each conversation sent above.
        StandIns.await(() -> list.getAdapter().getItemCount() == 2);
        // The tab also loads a web view; only the URL prefix is checked.
        assertTrue(shadowOf((WebView) tab.findViewById(R.id.x5_web_view)).getLastLoadedUrl().startsWith("https://chat.example/"));

        // only 18 fills the list: a chat (11) or history (20) packet leaves it as it is
        receive("{\"command\":11,\"data\":{\"content\":\"x\",\"msgType\":0}}");
        receive("{\"command\":20,\"data\":{\"friends\":{}}}");
        // After the two ignored packets, the first row must still be the customer conversation.
        View conversation = row(list, 0);
        assertEquals("customer-73-103", ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());

        conversation.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("73", chat.getStringExtra("acid"));
        assertEquals("103", chat.getStringExtra("jid"));

        // The system entry opens SystemActivity directly from the tab.
        tab.findViewById(R.id.system).performClick();
        assertEquals(SystemActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The right toolbar icon shows a dialog whose message must be visible and start with the
        // expected prompt.
        tab.findViewById(R.id.toolbar_right_icon).performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(prompt.isShown() && prompt.getText().toString().startsWith("企业回复你的报名后"));
    }
}
