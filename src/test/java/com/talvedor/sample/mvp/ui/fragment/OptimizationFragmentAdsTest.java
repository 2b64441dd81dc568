/*
 * Checks where the home fragment puts ad rows among the job rows of its RecyclerView feed, and how
 * it picks a video play policy. The first test starts MainActivity, takes page 0 of the main
 * ViewPager as the OptimizationFragment, and stores it and its feed in fields. The helpers read
 * those fields, so they only work after that setup. Each round hands the fragment a job list,
 * waits for a plain job feed, and switches ads on through refreshFeed(true) while SDK_INT reads
 * 29. It then compares the feed, drawn as a J/A string, with the expected layout. The second test
 * stands alone and asks getVideoPlayPolicy for four configs, first with wifi connected and then
 * disconnected.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Build;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.model.entity.MultiItemWrapper;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity.Joblist;
import com.talvedor.sample.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The home feed places the ad stand-in's views among the jobs by the job count.
@RunWith(RobolectricTestRunner.class)
public class OptimizationFragmentAdsTest {
    /**
     * Set by the first test before any helper runs; rows(), feed() and showJobsWithAds throw
     * NullPointerException while these are still null.
     */
    private OptimizationFragment fragment;
    private RecyclerView feed;

    /**
     * Returns the adapter's live data list, which holds data rows only, so index i here is one
     * less than the adapter position whenever a header row sits at position 0.
     */
    private List<?> rows() {
        return ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData();
    }

    // the feed as J (job row) and A (ad row); '?' if the row type does not fit its item
    private String feed() {
        StringBuilder text = new StringBuilder();
        for (Object row : rows()) {
            MultiItemWrapper item = (MultiItemWrapper) row;
            boolean ad = item.data instanceof NativeExpressADView;
            // Job rows must carry type 2 and ad rows any other type; for example an ad whose type
            // is 2 gives true != true, which is false, so it prints '?'.
            text.append(ad != (item.type == 2) ? (ad ? 'A' : 'J') : '?');
        }
        return text.toString();
    }

    // jobs come, the stand-in's ad switch (off) answers, then ad mode as on API 29
    private void showJobsWithAds(int count) throws Exception {
        // nCopies returns an immutable list that repeats one Joblist instance, so it is copied
        // into an ArrayList that the receiver may change.
        fragment.showJobs(new ArrayList<>(Collections.nCopies(count, new Joblist())));
        // The regex J{count} fails on any 'A' or '?', so this waits until the feed holds exactly
        // count job rows and no ads.
        StandIns.await(() -> feed().matches("J{" + count + "}"));
        // SDK_INT is 29 only for the refreshFeed call; restoring it straight after keeps later
        // steps and other tests on Robolectric's configured SDK.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        fragment.refreshFeed(true);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // Only waits for a first ad row; the caller checks the exact layout.
        StandIns.await(() -> feed().contains("A"));
    }

    @Test
    public void adsGoAmongTheJobsByCountAndLeaveWhenClosedOrMissing() throws Exception {
        StandIns.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.vp_main);
        fragment = (OptimizationFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        feed = fragment.getView().findViewById(R.id.ry_optimization);
        // The first load shows six jobs and no ads.
        StandIns.await(() -> feed().equals("JJJJJJ"));

        // The job count for each round is the expected string minus its 'A's; for example
        // "JJJJJAJJJJAJJJ" has 12 jobs, with ads expected after the fifth and the ninth job.
        for (String expected : new String[]{"JJJAA", "JJJJJAA", "JJJJJAJJA", "JJJJJAJJJJJA", "JJJJJAJJJJAJJJ"}) {
            showJobsWithAds(expected.replace("A", "").length());
            assertEquals(expected, feed());
        }

        // closing the second ad, once bound (adapter position 11), removes its row
        feed.scrollToPosition(11);
        // The layout pass on a 1080x1920 frame makes the RecyclerView create and bind the rows
        // around the scrolled-to position.
        feed.layout(0, 0, 1080, 1920);
        // Data index 10 is adapter position 11, because the header row takes position 0.
        NativeExpressADView ad = (NativeExpressADView) ((MultiItemWrapper) rows().get(10)).data;
        fragment.onADClosed(ad);
        // Twelve jobs remain, and only the first ad is left, after the fifth job.
        assertEquals("JJJJJAJJJJJJJ", feed());

        showJobsWithAds(7);
        fragment.showJobs(new ArrayList<>(Collections.nCopies(4, new Joblist())));
        // A new job list followed by a no-ad error must leave only job rows; the error code is
        // passed through as given.
        fragment.onNoAD(new AdError(5004, "no ad"));
        assertEquals("JJJJ", feed());
        main.destroy();
    }

    @Test
    public void videoPolicyFollowsConfigAndWifi() {
        Context context = RuntimeEnvironment.getApplication();
        String policies = "";
        for (DetailedState wifi : new DetailedState[]{DetailedState.CONNECTED, DetailedState.DISCONNECTED}) {
            // Each round replaces the wifi NetworkInfo; the last argument marks it connected only
            // for CONNECTED.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(TYPE_WIFI,
                    ShadowNetworkInfo.newInstance(wifi, TYPE_WIFI, 0, true, wifi == DetailedState.CONNECTED));
            for (int config = 0; config < 4; config++) {
                // Each policy is appended as its decimal digits, so the expected string holds one
                // digit per call.
                policies += OptimizationFragment.getVideoPlayPolicy(config, context);
            }
        }
        // The first four digits come with wifi and the last four without; only config 0 changes,
        // from 1 on wifi to 2 off it.
        assertEquals("11202120", policies);
    }
}
