/*
 * Drives SettingActivity under Robolectric and checks both the screen and the shared JSON state
 * that StandIns.state() returns. Each test prepares its precondition (a cache file or a sign-in)
 * before building the screen, because the screen reads that state when it is created. The confirm
 * helper finishes every action that needs a dialog: it checks the latest alert's message, presses
 * the positive button and drains the main looper, so the action's effects have landed before the
 * next assertion.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.app.global.GlobalConfig;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Settings: cache size and clearing, the resume-visibility and recommendation switches, logout and account cancellation.
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from what StandIns.start() sets up rather
        // than from what an earlier test left behind.
        StandIns.start();
    }

    private static void confirm(String message) {
        // This only works when the action just performed opened an AlertDialog; a failed cast or a
        // null here means the click showed no confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the positive button posted, so callers can assert on its
        // outcome straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String user(String uid, String field) {
        // Reads one string field of a user record by uid; for example, user("3", "resumestate")
        // reaches users, then 3, then resumestate. A missing uid or field fails with a null
        // dereference.
        return StandIns.state().getAsJsonObject("users").getAsJsonObject(uid).get(field).getAsString();
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        Activity any = Robolectric.setupActivity(Activity.class);
        // The file is written to the app's cache dir before SettingActivity exists, so the size
        // the screen computes on creation already counts it: 3072 bytes / 1024 = 3.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(any.getCacheDir(), "page.bin"))) {
            out.write(new byte[3072]);
        }
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_show_clean);
        assertEquals("3.00KB", size.getText().toString());
        // Nobody is signed in during this test, so the logout button stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // The confirmation prompt repeats the same computed size.
        confirm("当前缓存 3.00KB，确定清除吗？");
        assertEquals("0.00KB", size.getText().toString());
        // Clearing must delete the file itself, not just reset the label.
        assertEquals(0, any.getCacheDir().listFiles().length);
    }

    @Test
    public void switchesSaveOnTheServer() throws Exception {
        // Signs in before the screen is built; the assertions below read that account's record
        // under uid 3.
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13600000000");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        SwitchCompat visible = settings.findViewById(R.id.switch_tog);
        SwitchCompat recommend = settings.findViewById(R.id.switch_individualization);
        assertTrue(visible.isChecked());
        // The recommend switch is filled in asynchronously, so the test waits for it instead of
        // asserting at once.
        StandIns.await(recommend::isChecked);

        visible.performClick();
        // Waits for the local user copy to flip before checking the stored record, so both sides
        // are seen to agree.
        StandIns.await(() -> "0".equals(UserManager.getInstance().getUser().getResumestate()));
        assertEquals("0", user("3", "resumestate"));
        recommend.performClick();
        // For this switch the order is reversed: the stored record is awaited first and the switch
        // is checked afterwards.
        StandIns.await(() -> "false".equals(user("3", "recommend")));
        assertFalse(recommend.isChecked());
    }

    @Test
    public void logoutAndCancellationLeaveLoggedOut() throws Exception {
        Activity any = Robolectric.setupActivity(Activity.class);
        StandIns.signIn(any, "13500000000");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        confirm("是否退出登录");
        // Logout finishes the screen. Waiting on isFinishing lets the asynchronous logout complete
        // before the session and the cleared token are checked.
        StandIns.await(settings::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", user("4", "token"));

        // Signs in again with the same account because logout ended the session. A fresh screen is
        // needed because the old one is finishing.
        StandIns.signIn(any, "13500000000");
        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.out_app).performClick();
        confirm("是否账号注销");
        StandIns.await(() -> !UserManager.getInstance().isLogin());
        assertFalse(GlobalConfig.LoginState.loggedIn);
        // Cancellation sends the user to MainActivity as well as ending the session.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // After cancellation, a login attempt must find no account to sign into and must leave the
        // user logged out.
        SampleLoginRep.getInstence(any).loginAuth(any);
        StandIns.await(() -> "未找到可登录的账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
    }
}
