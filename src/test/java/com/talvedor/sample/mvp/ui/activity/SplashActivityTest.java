/*
 * Follows the app's start path. SplashActivity starts MainActivity after its delay, and the intent
 * it sends is reused to build MainActivity, so the tabs are checked on the screen exactly as it
 * was launched.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talvedor.sample.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The splash screen leads to the main screen, which shows four pages under four tabs.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by three seconds runs the splash screen's delayed start;
        // before that, no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.tab_home, R.id.tab_found, R.id.tab_message, R.id.tab_mine};
        String[] labels = {"首页", "发现", "消息", "我的"};
        // Tab ids and labels are paired by index, so both arrays must keep the same order and
        // length.
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            assertEquals(labels[i], tab.getText().toString());
            assertTrue(tab.isShown());
        }
    }
}
