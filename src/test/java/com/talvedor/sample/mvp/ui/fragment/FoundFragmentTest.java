/*
 * Opens MainActivity's discover tab and waits for its featured RecyclerView and its recommended
 * container to fill. The recommended container is then emptied and a RetrnCityEntity is posted on
 * the default EventBus, to show that a city change reloads it. The open helper clicks a view and
 * returns the intent that started; it reads the main field, so it only works once main is set. The
 * controller is destroyed at the end.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.mvp.model.entity.RetrnCityEntity;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.MainActivity;
import com.talvedor.sample.mvp.ui.activity.OfficeActivity;
import com.talvedor.sample.mvp.ui.activity.SeachActivity;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The discover tab: refresh (and a city change) fills featured, top, sponsored and recommended jobs; search, featured and top
// open their screens with their extras; a featured (banner) click is reported to the server.
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    /**
     * Set by the test before open is used, because open reads it.
     */
    private MainActivity main;

    @Test
    public void refreshFillsListsAndOpensScreens() throws Exception {
        StandIns.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_found).performClick();
        RecyclerView featured = main.findViewById(R.id.ry_horizontal);
        ViewGroup recommended = main.findViewById(R.id.ll_recommend);
        // Both counts are awaited together because the lists load asynchronously: 6 recommended
        // rows and 2 featured cards.
        StandIns.await(() -> recommended.getChildCount() == 6 && featured.getChildCount() == 2);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.ry_top)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.ry_simple)).getAdapter().getItemCount());
        assertEquals("餐厅服务员", text(featured.getChildAt(0), R.id.tv_title));
        assertEquals("日结/150元/天", text(featured.getChildAt(0), R.id.tv_way));
        assertEquals("快递分拣员", text(recommended.getChildAt(3), R.id.tv_title));
        assertEquals("5人已收藏", text(recommended.getChildAt(3), R.id.tv_collection));
        // a city change reloads the tab
        recommended.removeAllViews();
        EventBus.getDefault().post(new RetrnCityEntity(1));
        StandIns.await(() -> recommended.getChildCount() == 6);

        assertEquals(SeachActivity.class.getName(), open(R.id.ly_seach).getComponent().getClassName());
        // Featured and top both pass two string extras under FoundFragment.EXTRA_FIRST and
        // EXTRA_SECOND: "event" and "1" here, "part" and "2" for top.
        Intent jingxuan = open(R.id.rl_jingxuan);
        assertEquals(OfficeActivity.class.getName(), jingxuan.getComponent().getClassName());
        assertEquals("event", jingxuan.getStringExtra(FoundFragment.EXTRA_FIRST));
        assertEquals("1", jingxuan.getStringExtra(FoundFragment.EXTRA_SECOND));
        Intent top = open(R.id.rl_top);
        assertEquals("part", top.getStringExtra(FoundFragment.EXTRA_FIRST));
        assertEquals("2", top.getStringExtra(FoundFragment.EXTRA_SECOND));

        // The second featured card is job 103. Its click opens the browser with that job's detail
        // URL and reports the click, which shows up as a clicks field on job 103 in state.
        featured.getChildAt(1).performClick();
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("https://mobile.example#/jobDetail?jid=103", job.getStringExtra("url"));
        StandIns.await(() -> StandIns.state().getAsJsonObject("jobs").getAsJsonObject("103").has("clicks"));
        // its fragments leave the event bus
        controller.destroy();
    }

    private Intent open(int id) {
        main.findViewById(id).performClick();
        // lets the debounced click listeners take the next click
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each open call sees only the screen that
        // its own click started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
