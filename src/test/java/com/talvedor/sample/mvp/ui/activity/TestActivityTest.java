/*
 * Goes from a BrowserActivity page to TestActivity the way the page's script would. It takes the
 * object registered under "common" on the WebView, calls forwardPage with TestActivity's class
 * name, and then builds whatever activity the resulting intent names. The check is that the
 * started screen shows a visible view carrying the layout's text.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvedor.sample.app.global.SampleJavascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A page's bridge opens the test screen, which shows its layout.
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void pageOpensItAndItShowsItsLayout() throws Exception {
        ActivityController<BrowserActivity> page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra(BrowserActivity.URL, "https://jobs.example#/jobDetail?jid=101")).setup();
        SampleJavascript bridge = (SampleJavascript) shadowOf(page.get().mWebView).getJavascriptInterface("common");
        bridge.forwardPage(TestActivity.class.getName(), null);
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        // the screen the intent names, as the system would start it
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // Building the activity from the started intent keeps any extras that forwardPage put on
        // it.
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "测试页面", View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view carries the text, so this line also checks that the
        // layout was inflated.
        assertTrue(found.get(0).isShown());
        // Runs pending main-thread work while the page is still alive, then destroys the page.
        ShadowLooper.idleMainLooper();
        page.destroy();
    }
}
