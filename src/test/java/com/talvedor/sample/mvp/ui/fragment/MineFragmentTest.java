/*
 * Walks MainActivity's mine tab through the signed-out and signed-in states, then through its two
 * shortcuts. The sign-in happens on the live screen, and a pause and resume makes the tab redraw
 * with the user; the time line arrives later and is awaited. The last part calls loadMineTime on a
 * MineFragment that is never attached. It catches uncaught exceptions through the default handler
 * and joins the non-daemon threads the call started, so a crash in the late answer fails the test.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.activity.MainActivity;
import com.talvedor.sample.mvp.ui.activity.MyResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The mine tab logged out and logged in (user, my-info time line, also when answered after the screen is gone),
// "my resume" opening the user's resume and "finished" its list.
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsUserTimeLineAndResume() throws Exception {
        StandIns.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_mine).performClick();
        TextView login = main.findViewById(R.id.tv_login);
        TextView time = main.findViewById(R.id.tv_mine_time);
        assertEquals("立即登录", login.getText().toString());
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_push).getVisibility());

        StandIns.signIn(main, "13800000000");
        // The tab picks up the signed-in user on resume, so the screen is cycled after signing in.
        controller.pause().resume();
        assertEquals("李伟", login.getText().toString());
        assertEquals("认真负责，周末有空", ((TextView) main.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_push).getVisibility());
        StandIns.await(() -> time.getText().toString().equals("2023-06-01 加入"));
        assertEquals(View.VISIBLE, time.getVisibility());

        main.findViewById(R.id.ly_resum).performClick();
        // The resume screen is started only after its data loads, so the test waits for a queued
        // intent before consuming it.
        StandIns.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertEquals(MyResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("李伟", ((UserResumeEntity) resume.getSerializableExtra("ENTITY")).getName());
        main.findViewById(R.id.ly_finish).performClick();
        // The finished shortcut passes "3" under MINEKEY.
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("MINEKEY"));

        // the time line's answer coming after the screen is gone is dropped without a crash
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Takes a snapshot of the threads alive now, so only threads started by loadMineTime are
        // joined below.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        MineFragment gone = new MineFragment();
        // The fragment is never attached, so mineTime is set directly to give the late answer a
        // view to write to.
        gone.mineTime = new TextView(main);
        gone.loadMineTime();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(thread) && !thread.isDaemon()) {
                // Each new thread gets up to 10 seconds; daemon threads are skipped because they
                // may never end.
                thread.join(10_000);
            }
        }
        // Restores the earlier handler before asserting, so a failed assertion does not leave the
        // collecting handler installed.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertTrue(crashes.isEmpty());
    }
}
