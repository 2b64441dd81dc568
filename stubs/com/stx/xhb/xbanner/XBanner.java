// Stand-in for XBanner 1.x: a ViewPager with one ImageView per model, filled by the XBannerAdapter.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private List<?> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ViewPager in this stub, with no auto-play, which XBanner turns on by default.
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<?> models) {
        data = models == null ? new ArrayList<>() : models;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setmAdapter(XBannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Every page is rebuilt on a data or adapter change.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object model = data.get(position);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(XBanner.this, model, v, position);
                }
            });
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, image, position);
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
