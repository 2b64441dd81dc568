/*
 * Opens the mine tab of MainActivity and taps a guarded row twice. The system property
 * signin.phone chooses the account the sign-in uses, so it is set before each tap. The first
 * number matches no account, so a toast appears and the user stays signed out. The second signs in
 * as user "1". After a pause and resume, the tab shows the signed-in name.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// A guarded action of the mine tab signs in first (an unknown account is refused); then the tab shows the user.
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void guardedActionSignsIn() throws Exception {
        StandIns.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The guarded row lives in the mine tab, so that tab is opened first.
        main.findViewById(R.id.tab_mine).performClick();

        System.setProperty("signin.phone", "13000000000");
        main.findViewById(R.id.rl_seting).performClick();
        // The refusal arrives asynchronously, so the toast text is polled rather than read once.
        StandIns.await(() -> "未找到可登录的账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        System.setProperty("signin.phone", "13800000000");
        main.findViewById(R.id.rl_seting).performClick();
        // Sign-in runs asynchronously, so the test waits for the login flag before reading the
        // user.
        StandIns.await(() -> UserManager.getInstance().isLogin());
        assertEquals("1", UserManager.getInstance().getUserId());
        // The expected token is read from StandIns.state() under users."1".token rather than
        // written into the test.
        assertEquals(StandIns.state().getAsJsonObject("users").getAsJsonObject("1").get("token").getAsString(),
                UserManager.getInstance().getToken());
        // the guarded action itself waits for the next tap
        assertNull(shadowOf(main).getNextStartedActivity());
        // back from the sign-in page
        controller.pause().resume();
        // The label holds the user's name only once the activity has been paused and resumed.
        assertEquals("李伟", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
        controller.destroy();
    }
}
