/*
 * A single test walks BrowserActivity through one user session with the StandIns backend running.
 * It reads the WebViewClient from the web view's shadow to call shouldOverrideUrlLoading directly,
 * clicks views by id, and polls with StandIns.await for whatever depends on a server answer. The
 * helpers open a page for job 104, read user 3's collected map from server state, and read a
 * TextView's text.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.app.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The job page: links of its own site load in it, others open outside; its contact button signs in; collect
// flips the star and the server; the next visit loads the status (applied, collected) and uncollect flips both back;
// contact then opens the chat page over https. Applying, its dialog and copied contacts: BrowserBridgeTest.
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void contactSignsInCollectAndStatus() throws Exception {
        StandIns.start();
        ActivityController<BrowserActivity> first = open();
        BrowserActivity page = first.get();
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        String own = "https://web.app-one.example#/yibangCompanyDetail?acid=74";
        // Returning true while the URL was loaded in the web view shows the page handles its own
        // site's links itself.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, own));
        assertEquals(own, shadowOf(page.mWebView).getLastLoadedUrl());
        // For another host it also returns true, but starts an ACTION_VIEW intent and leaves the
        // web view's last URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "https://other.example/page"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/page", outside.getAction() + " " + outside.getDataString());
        assertEquals(own, shadowOf(page.mWebView).getLastLoadedUrl());
        // user 3 of the seed has applied to job 104
        System.setProperty("signin.phone", "13600000000");
        page.findViewById(R.id.tv_contect).performClick();
        // Sign-in finishes asynchronously, so the test polls before reading the user id.
        StandIns.await(() -> UserManager.getInstance().isLogin());
        assertEquals("3", UserManager.getInstance().getUserId());

        page.findViewById(R.id.rl_collection).performClick();
        StandIns.await(() -> text(page, R.id.tv_collection).equals("已收藏"));
        // The star text is not enough on its own; the server's collected map for user 3 must hold
        // job 104 as well.
        assertTrue(collected().has("104"));
        first.destroy();

        ActivityController<BrowserActivity> second = open();
        BrowserActivity again = second.get();
        // Both labels are filled from the server after the page opens, so the test waits for both
        // together.
        StandIns.await(() -> text(again, R.id.tv_apply).equals("已报名") && text(again, R.id.tv_collection).equals("已收藏"));
        again.findViewById(R.id.rl_collection).performClick();
        StandIns.await(() -> text(again, R.id.tv_collection).equals("收藏"));
        assertFalse(collected().has("104"));
        again.findViewById(R.id.tv_contect).performClick();
        // Once signed in, contact starts the chat page with an https url extra instead of signing
        // in again.
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("url").startsWith("https://chat.app-one.example/"));
        second.destroy();
        System.setProperty("signin.phone", "13800000000");
    }

    private static ActivityController<BrowserActivity> open() {
        // Every page opens job 104, the seed entry this test relies on.
        return Robolectric.buildActivity(BrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BrowserActivity.class).putExtra("url", "https://jobs.example#/jobDetail?jid=104")).setup();
    }

    private static JsonObject collected() {
        // Returns user 3's collected object; a missing collected key makes the chained lookup
        // throw.
        return StandIns.state().getAsJsonObject("collected").getAsJsonObject("3");
    }

    private static String text(BrowserActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
