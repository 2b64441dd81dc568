/*
 * Runs the app's launch path in a Robolectric JVM test. It starts the servers and resets their
 * data, creates SplashActivity and drains its main looper, then builds MainActivity from the
 * intent the splash started. For each ViewPager page it lays the window out at 1080 by 1920,
 * prints the visible text of that page's fragment view and draws the whole window to a PNG. Native
 * graphics mode lets the drawn bitmap hold real pixels. The target directory must already exist,
 * because FileOutputStream does not create folders.
 */
package com.talvedor.sample;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.sample.mvp.ui.activity.MainActivity;
import com.talvedor.sample.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the host's part only: starts the stand-in servers, launches SplashActivity,
 * follows it to MainActivity and prints what each tab shows, writing one screenshot per tab under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drains posted main-thread work, such as a delayed start, so the splash has started its
        // next activity before that is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Without smooth scrolling the page changes at once, not through an animation.
            pager.setCurrentItem(i, false);
            View root = main.getWindow().getDecorView();
            // laid out at screen size, with a second for the pictures that the rows load from the backend
            for (int wait = 0; wait < 20; wait++) {
                // Measure and layout are forced each round because nothing lays the window out on
                // a real screen; the idle afterwards runs the work the new layout posted.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StringBuilder text = new StringBuilder();
            // The text comes from the view of the fragment that getItem returns for this page,
            // while the screenshot below covers the whole window.
            collect(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), text);
            System.out.println("Tab " + (i + 1) + ": " + text.toString().trim());
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", "tab" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Walks the tree depth first in child order and appends " | " plus the text of every non-empty
     * TextView, subclasses such as buttons included. isShown also checks ancestors, so a hidden
     * subtree is skipped whole. For TextViews "Home" then "Jobs" the builder holds " | Home |
     * Jobs", printed after trim as "| Home | Jobs".
     */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
