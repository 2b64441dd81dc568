/*
 * Opens SendMessageActivity for a company and job against the StandIns backend and ImServer,
 * signed in as user 1, and checks what the chat list shows and what ImServer stores. Messages from
 * the other side go in through say(), stored history comes back through history(), and raw packets
 * are pushed straight into the client's listener with receive(). shown() lays out every row and
 * renders the list as L: or R: entries by which bubble is visible, so order and side compare as
 * one string. Conversation ids take the form customer-acid-jid, matching the extras given to
 * open().
 */
package com.talvedor.sample.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;

import org.jim.aim.client.ImClient;
import org.jim.aim.client.ImClientListener;
import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.ChatBody;
import org.jim.aim.common.packets.Command;
import org.jim.aim.common.packets.MessageReqBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import standin.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The chat screen against the running backend and IM stand-ins, signed in as user 1.
@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {
    /**
     * The IM id of user 1, used as sender or receiver in stored history.
     */
    private static final String ME = "user-1";

    @Before
    public void signIn() throws Exception {
        StandIns.start();
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13800000000");
    }

    @Test
    public void showsHistoryBySenderSendsReceivesAndIgnoresOtherCommands() throws Exception {
        // The other party for company 71 and job 101, which the chat opened below talks to.
        String other = "customer-71-101";
        say(other, ME, "还招人");
        say(ME, other, "我想报名");
        SendMessageActivity chat = open("71", "101");
        // History loads asynchronously; two entries mean both earlier messages arrived.
        StandIns.await(() -> chat.messages.size() == 2);
        // The other side's message shows on the left, the user's own on the right.
        assertEquals("L:还招人 R:我想报名", shown(chat.chatRecyclerView));
        assertEquals("星光餐饮", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());

        EditText input = chat.findViewById(R.id.content_input);
        // Sending with an empty input adds nothing.
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals(2, chat.messages.size());
        input.setText("几点上班");
        chat.findViewById(R.id.send_btn).performClick();
        // A sent message clears the input and is added on the right at once, before the server
        // stores it.
        assertEquals("", input.getText().toString());
        assertEquals("L:还招人 R:我想报名 R:几点上班", shown(chat.chatRecyclerView));
        StandIns.await(() -> history(other).contains("{\"from\":\"user-1\",\"msgType\":0,\"content\":\"几点上班\"}"));

        // A message from the other side arrives through the live client and is added on the left.
        say(other, ME, "九点");
        StandIns.await(() -> chat.messages.size() == 4);
        assertTrue(shown(chat.chatRecyclerView).endsWith("R:几点上班 L:九点"));

        // only 11 (chat) and 20 (history) reach the chat screen; the login answer 6 and the list 18 do not
        receive("{\"command\":6,\"data\":{}}");
        receive("{\"command\":18,\"data\":{\"privateFriends\":[]}}");
        // The history entry from user-1 shows on the right; the chat packet has no sender and
        // shows on the left.
        receive("{\"command\":20,\"data\":{\"friends\":{\"" + other + "\":[{\"from\":\"user-1\",\"msgType\":0,\"content\":\"a\"}]}}}");
        receive("{\"command\":11,\"data\":{\"content\":\"b\",\"msgType\":0}}");
        assertTrue(shown(chat.chatRecyclerView).endsWith("L:九点 R:a L:b"));
    }

    @Test
    public void commonWordTapSendsItAndTheContactReply() throws Exception {
        SendMessageActivity chat = open("74", "104");
        RecyclerView words = chat.findViewById(R.id.rv_often);
        // The common words list is fetched on demand; the wait covers it showing, having an
        // adapter and holding three items.
        chat.findViewById(R.id.btn_often).performClick();
        StandIns.await(() -> words.isShown() && words.getAdapter() != null && words.getAdapter().getItemCount() == 3);
        // Tapping a word sends it and adds the contact reply on the left at once.
        row(words, 0).performClick();
        assertEquals("R:你好，这个职位还招人吗？ L:您好，恭喜报名成功，请主动添加商家联系方式，沟通工作细节。手机号：13700000004",
                shown(chat.chatRecyclerView));
        StandIns.await(() -> history("customer-74-104").contains("你好，这个职位还招人吗？"));
    }

    @Test
    public void pickedImageIsUploadedAndSentAsImage() throws Exception {
        SendMessageActivity chat = open("75", "105");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View picker = chat.findViewById(R.id.lin_carmear);
        // The panel starts hidden and each tap toggles it, so two taps leave it hidden and the
        // third shows it.
        chat.findViewById(R.id.carmear).performClick();
        chat.findViewById(R.id.carmear).performClick();
        assertFalse(picker.isShown());
        chat.findViewById(R.id.carmear).performClick();
        assertTrue(picker.isShown());
        picker.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker uses ACTION_OPEN_DOCUMENT; the test answers with a file uri of its own.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File photo = new File(chat.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Upload and send are asynchronous; the single message is the image, whose content is the
        // uploaded url.
        StandIns.await(() -> chat.messages.size() == 1);
        String url = chat.messages.get(0).getContent();
        assertEquals(1, chat.messages.get(0).getImage());
        // Fetching the url returns the uploaded bytes, so the content points at the upload.
        assertEquals("PNGDATA", new Scanner(new URL(url).openStream()).nextLine());
        // History records it with msgType 1 and the url as its content.
        StandIns.await(() -> history("customer-75-105").contains("\"msgType\":1,\"content\":\"" + url + "\""));

        // one row bound to the picture, then to a text: the picture's sender shows, and the text hides the picture
        ((EditText) chat.findViewById(R.id.content_input)).setText("收到了吗");
        chat.findViewById(R.id.send_btn).performClick();
        RecyclerView.Adapter adapter = chat.chatRecyclerView.getAdapter();
        // A holder is created and bound by hand so the same row can be bound twice, showing that
        // rebinding resets the image.
        RecyclerView.ViewHolder row = adapter.createViewHolder(chat.chatRecyclerView, 0);
        adapter.bindViewHolder(row, 0);
        // Bound to the image at position 0, the right side shows a name, an avatar and the image
        // frame.
        assertEquals("金城武", ((TextView) row.itemView.findViewById(R.id.right_name)).getText().toString());
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.right_image)).getDrawable());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.right_image_content).getVisibility());
        adapter.bindViewHolder(row, 1);
        // Rebound to the text at position 1, the image frame is hidden again.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.right_image_content).getVisibility());
    }

    @Test
    public void contactRowDialsOrCopiesAndOpensByLabel() throws Exception {
        // Each row gives job id, expected contact label, expected data string or package, and
        // expected clipboard text, or null when nothing is copied.
        String[][] cases = {{"101", "手机", "tel:13700000001", null},
                {"102", "QQ", "mqqwpa://im/chat?chat_type=wpa&uin=700000002", "700000002"},
                {"103", "微信", "com.tencent.mm", "qiming_edu"}};
        for (String[] c : cases) {
            SendMessageActivity chat = open("7", c[0]);
            assertEquals(c[1], ((TextView) chat.findViewById(R.id.title)).getText().toString());
            chat.findViewById(R.id.phone).performClick();
            Intent started = shadowOf(chat).getNextStartedActivity();
            // Dial and chat links carry data while the com.tencent.mm launch only names a package,
            // so whichever is present is compared.
            assertEquals(c[2], started.getData() != null ? started.getDataString() : started.getPackage());
            if (c[3] != null) {
                ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals(c[3], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            }
        }
    }

    // Opens the chat about job jid of company acid and waits for the company's contact label.
    private static SendMessageActivity open(String acid, String jid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class)
                .putExtra("acid", acid).putExtra("jid", jid).putExtra("CONTECT_TITLE", "");
        SendMessageActivity chat = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();
        TextView label = chat.findViewById(R.id.title);
        // The label changes from its initial text once the company's contact arrives, which marks
        // the screen as loaded.
        StandIns.await(() -> !label.getText().toString().equals("联系方式"));
        return chat;
    }

    // The other side of a conversation: a text from `from` to `to` through the IM stand-in.
    static void say(String from, String to, String text) throws IOException {
        // Sends a chat request with msgType 0 and chatType 2 as the sender; the first test shows
        // it stored and delivered to an open chat.
        ImServer.call(StandIns.IP, from, Command.COMMAND_CHAT_REQ, new ChatBody.Builder().from(from).to(to).msgType(0).chatType(2).content(text).build().toByte());
    }

    // The IM stand-in's history of user 1 with `other` (command 20 JSON).
    private static String history(String other) {
        MessageReqBody request = new MessageReqBody();
        request.setFromUserId(other);
        request.setUserId(ME);
        // The request asks, as the other party, for its messages with user 1.
        request.setType(1);
        try {
            return ImServer.call(StandIns.IP, other, Command.COMMAND_GET_MESSAGE_REQ, request.toByte());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Hands a packet to the IM client's current listener, as if it came from the server.
    public static void receive(String json) throws Exception {
        // The listener field is private on ImClient, so reflection reads whichever listener was
        // set last, the open chat screen's in these tests.
        Field listener = ImClient.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((ImClientListener) listener.get(ImClient.getInstance())).onReceive(new Packet(null, json.getBytes(StandardCharsets.UTF_8)));
        // Gives the listener's work time to reach the screen before the caller reads it.
        StandIns.await(() -> true);
    }

    // The laid-out row at position i.
    public static View row(RecyclerView list, int i) {
        // Measures 1080 wide and up to 5000 tall, then lays out so the layout manager binds rows;
        // a row outside that height is not laid out and comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(i);
    }

    // The chat rows as "L:text" / "R:text" by the side whose bubble shows.
    private static String shown(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A row counts as left when its left bubble is visible, otherwise right.
            boolean left = row.findViewById(R.id.left_bubble).getVisibility() == View.VISIBLE;
            TextView content = row.findViewById(left ? R.id.left_content : R.id.right_content);
            text.append(left ? " L:" : " R:").append(content.getText());
        }
        // Each entry starts with a space, so trim removes only the leading one.
        return text.toString().trim();
    }
}
