/*
 * Hosts the four main pages in a ViewPager and keeps the tab bar colors and the stored
 * "SELE_TAB_KEY" value in step with the page on screen. A tab click moves the pager, and the
 * pager's page-change callback then calls selectTab. selectTab stores the new position and
 * recolors the tabs.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.mvp.ui.adapter.MainPagerAdapter;
import com.talvedor.sample.mvp.ui.fragment.FoundFragment;
import com.talvedor.sample.mvp.ui.fragment.MineFragment;
import com.talvedor.sample.mvp.ui.fragment.MyMessageFragment;
import com.talvedor.sample.mvp.ui.fragment.OptimizationFragment;

import java.util.ArrayList;
import java.util.List;

// Main screen: four pages (home, found, messages, mine) under a tab bar.
public class MainActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The home feed refreshes itself only while "SELE_TAB_KEY" names its tab ("0").
        SpUtils.putString("SELE_TAB_KEY", "0");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OptimizationFragment.newInstance());
        fragments.add(FoundFragment.newInstance());
        fragments.add(MyMessageFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        viewPager = findViewById(R.id.vp_main);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate the other
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // The order must match the fragment list, because tab i shows page i.
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_found),
                findViewById(R.id.tab_message), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // Switches pages without the slide animation; the page-change callback still does the
            // recoloring.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Called by hand because adding the listener does not fire it for the page already shown.
        selectTab(0);
    }

    /**
     * Stores the position as a string (page 2 stores "2"), then gives the selected tab the first
     * color and every other tab the second.
     */
    private void selectTab(int position) {
        SpUtils.putString("SELE_TAB_KEY", String.valueOf(position));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
        }
    }
}
