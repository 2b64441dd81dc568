/*
 * Drives the home tab of MainActivity end to end: it waits for the first refresh to fill the feed,
 * the column grid, the banner and the header job list. It then taps a column and a header job and
 * reads the intents Robolectric recorded. It replaces the header jobs with a shorter list and
 * checks the row count. Last, it takes the network away, refreshes, and checks that the feed keeps
 * its rows.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.MainActivity;
import com.talvedor.sample.mvp.ui.activity.PosionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The home feed: refresh fills banners (with their pictures), columns, header jobs (no more than arrived) and
// the list; columns and jobs open their screens; offline the refresh ends with the connect_error message.
@RunWith(RobolectricTestRunner.class)
public class OptimizationFragmentTest {

    @Test
    public void refreshFillsFeedAndOpensColumnsAndJobs() throws Exception {
        StandIns.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView columns = main.findViewById(R.id.ry_gridview);
        RecyclerView header = main.findViewById(R.id.rv_header);
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.ry_optimization)).getAdapter();
        // Both conditions must hold at once; the six feed rows and the five grid cells may arrive
        // separately.
        StandIns.await(() -> feed.getData().size() == 6 && columns.getChildCount() == 5);

        // The test relies on the XBanner's first child being its ViewPager.
        ViewPager banner = (ViewPager) ((XBanner) main.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // the banner's picture, loaded over http from the backend
        StandIns.await(() -> banner.getChildCount() > 0
                && ((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // The first and last cells are awaited before all five are asserted, since icons load
        // after the titles.
        StandIns.await(() -> icon(columns, 0) != null && icon(columns, 4) != null);
        String[] titles = {"优选岗位", "宅家赚钱", "优先上岗", "技能", "品牌"};
        for (int i = 0; i < 5; i++) {
            // Child index stands for position here, which holds only while all five cells are laid
            // out on screen.
            View cell = columns.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.tv_src)).getText().toString());
            assertTrue(icon(columns, i) != null);
        }
        assertEquals("餐厅服务员", ((TextView) header.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("超市促销员", ((TextView) header.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        columns.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own intent.
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(PosionActivity.class.getName(), column.getComponent().getClassName());
        // The extras are keyed by these exact strings, so renaming a key in the fragment breaks
        // the column screen.
        assertEquals("1", column.getStringExtra("1000"));
        assertEquals("rijie", column.getStringExtra("PIN_YIN"));
        assertEquals("日结兼职", column.getStringExtra("TITLE_1"));
        assertEquals("优选岗位", column.getStringExtra("1001"));

        header.getChildAt(1).performClick();
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), job.getComponent().getClassName());
        // The header job at index 1 opens the browser with that job's id in the URL fragment.
        assertEquals("https://jobs.example#/jobDetail?jid=102", job.getStringExtra("url"));
        // fewer header jobs than two rows: only those show
        BaseQuickAdapter<OptimizationEntity.Joblist, ?> headerJobs = (BaseQuickAdapter<OptimizationEntity.Joblist, ?>) header.getAdapter();
        // The first pager page is the home fragment; the job passed to it is copied out of
        // subList, which is a view backed by the header adapter's current data.
        ViewPager pager = main.findViewById(R.id.vp_main);
        ((OptimizationFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0))
                .showHeaderJobs(new ArrayList<>(headerJobs.getData().subList(0, 1)));
        // Only the one job passed is shown, even though the layout leaves room for two rows.
        assertEquals(1, header.getAdapter().getItemCount());

        // With no active NetworkInfo, ConnectivityManager reports the device offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartRefresh);
        refresh.autoRefresh();
        // The message is checked without waiting, so it is shown synchronously from autoRefresh.
        assertEquals(main.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        assertTrue(refresh.isRefreshing());
        // Advancing the main looper 100 ms lets the refresh finish; before that it still counts as
        // refreshing.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(refresh.isRefreshing());
        // The failed refresh keeps the six rows from the first load.
        assertEquals(6, feed.getData().size());
        // its fragments leave the event bus
        controller.destroy();
    }

    /**
     * Returns the icon drawable of the grid cell at child index i, or null while it is not yet
     * loaded.
     */
    private static Object icon(RecyclerView columns, int i) {
        return ((ImageView) columns.getChildAt(i).findViewById(R.id.iv_avatar)).getDrawable();
    }
}
