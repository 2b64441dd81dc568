/*
 * Shows a pull-to-refresh job feed: a header holding a banner carousel, a grid of up to five
 * category cells and up to two highlighted jobs, above a list of job rows into which native
 * express ads can be spliced. A refresh asks the presenter for home data and the job list, and the
 * presenter's results arrive through showBanners, showColumns, showHeaderJobs and showJobs.
 * showJobs stages the jobs in items and calls checkAdSwitch; refreshFeed then either shows the
 * staged jobs as plain rows or starts an ad load. onADLoaded inserts ads into items by job count
 * and rebuilds the adapter, and onNoAD shows the jobs alone. items is the state these steps share,
 * and adPositions lets onADClosed find the row of a closed ad.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.stx.xhb.xbanner.XBanner;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.FragmentComponentBuilder;
import com.talvedor.sample.di.module.FragmentModule2;
import com.talvedor.sample.app.base.BaseLazyFragment;
import com.talvedor.sample.app.global.AppGlobalConfig;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.app.utils.AnalyticsUtils;
import com.talvedor.sample.app.utils.NetworkUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.OptimizationContract;
import com.talvedor.sample.mvp.model.entity.MultiItemWrapper;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;
import com.talvedor.sample.mvp.model.entity.RetrnCityEntity;
import com.talvedor.sample.mvp.presenter.OptimizationPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.PosionActivity;
import com.talvedor.sample.mvp.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 优选岗位
 */

public class OptimizationFragment extends BaseLazyFragment<OptimizationPresenter>
        implements NativeExpressAD.NativeExpressADListener, OptimizationContract.View {

    /**
     * Icons for the category cells, matched by index to tabTitles; both arrays have five entries,
     * and that caps how many cells columnAdapter fills in.
     */
    private int[] tabIcons = new int[]{
            R.drawable.ic_home_form01,
            R.drawable.ic_home_form02,
            R.drawable.ic_home_form03,
            R.drawable.ic_home_form04,
            R.drawable.ic_home_form05};
    private String[] tabTitles = {"优选岗位", "宅家赚钱", "优先上岗", "技能", "品牌"};
    /**
     * Static, so one value is shared by every instance; pushUi compares it with the stored
     * "SELE_TAB_KEY" preference to decide whether this fragment refreshes itself.
     */
    public static String selectedTab = "0";
    private List<NativeExpressADView> adViews;
    /**
     * Replaced on every loadNativeAd call; this fragment is its listener, so results come back
     * through onADLoaded or onNoAD.
     */
    private NativeExpressAD nativeAd;
    /**
     * Filled in mainAdapter.convert with each ad view's adapter position, which counts the header
     * view; onADClosed subtracts one to get the data index.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * Set only by newInstance(int) and stored as the root view's tag; it stays zero with the
     * no-argument factory.
     */
    private int tabIndex;

    private RecyclerView headerRecycler;
    /**
     * Last mode given to refreshFeed; showJobs reads it, but both of its branches copy the jobs
     * into items the same way.
     */
    private boolean adMode;
    /**
     * Passed to loadAD as the number of ads to request; onADLoaded uses at most the first two it
     * gets.
     */
    public final static int adInsertPosition = 5;
    @BindView(R.id.ry_optimization)
    RecyclerView mRyoptimization;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Grid adapter for the category cells, built with null data; showColumns supplies the list,
     * already cut to at most five entries.
     */
    private BaseQuickAdapter<OptimizationEntity.Column, BaseViewHolder> columnAdapter = new BaseQuickAdapter<OptimizationEntity.Column, BaseViewHolder>(null) {
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.item_op_form);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OptimizationEntity.Column item) {
            // Titles, icons and the click listener come from the fixed arrays indexed by adapter
            // position, one entry for each of the up to five cells that showColumns allows.
            if (helper.getAdapterPosition() < tabTitles.length) {
                helper.setText(R.id.tv_src, tabTitles[helper.getAdapterPosition()]);
                Glide.with(mContext).load(tabIcons[helper.getAdapterPosition()]).
                        into((ImageView) helper.getView(R.id.iv_avatar));
                helper.itemView.setOnClickListener(view -> onColumnClick(item, helper, view));
            }
        }

        private void onColumnClick(OptimizationEntity.Column item, BaseViewHolder helper, View view) {
            // Extras carry the column's id, pinyin key and first title plus the cell's fixed
            // title; the keys are plain strings, so they have to match what PosionActivity reads.
            Intent intent = new Intent(getContext(), PosionActivity.class).
                    putExtra("1000", item.acid).
                    putExtra("PIN_YIN", item.columpinyin).
                    putExtra("TITLE_1", item.title1).
                    putExtra("1001", tabTitles[helper.getAdapterPosition()]);
            // launchActivity checks the intent for null and starts it through ArmsUtils, not
            // through the fragment itself.
            launchActivity(intent);
        }
    };
    List<OptimizationEntity.Banner> banners;
    List<OptimizationEntity.Column> columns;
    List<OptimizationEntity.Joblist> jobs;
    /**
     * Working list shared by showJobs, onADLoaded, rebuildMainList, refreshFeed and onNoAD; it
     * holds Joblist and NativeExpressADView objects side by side and is cleared only in showJobs.
     */
    List<Object> items = new ArrayList<>();
    /**
     * The same list showJobs received; onADLoaded reads its size to choose where ads go, while the
     * edits themselves go into items.
     */
    public List<OptimizationEntity.Joblist> currentJobs;
    /**
     * Adapter for the highlighted jobs in the header; showHeaderJobs sets its data, and
     * getItemCount limits it to two rows.
     */
    private BaseQuickAdapter<OptimizationEntity.Joblist, BaseViewHolder> headerAdapter = new BaseQuickAdapter<OptimizationEntity.Joblist, BaseViewHolder>(null) {
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

            return createBaseViewHolder(parent, R.layout.home_header_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OptimizationEntity.Joblist item) {

            // The loaded job image gets rounded corners with a radius of 5 pixels.
            RoundedCorners roundedCorners = new RoundedCorners(5);
            //通过RequestOptions扩展功能
            RequestOptions options =
                    RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(getActivity()).load(item.tagurl).apply(options).into((ImageView) helper.getView(R.id.image));
            // Rank label from layout position: the first row reads "top1" and the second "top2".
            helper.setText(R.id.top, "top" + (helper.getLayoutPosition() + 1));
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_status, item.term);
            helper.setText(R.id.tv_way, item.settlementmethod);
            helper.setText(R.id.tv_sex, item.sexrestriction);
            helper.setText(R.id.tv_price, item.price);
            helper.setText(R.id.tv_unit, item.priceunit);
            helper.setText(R.id.tv_company, item.companyname);
            // Hides the divider on the second row, the last one getItemCount allows.
            if (helper.getLayoutPosition() == 1) {
                helper.getView(R.id.v_line3).setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(view -> onHeaderJobItemClick(item, view));
        }

        private void onHeaderJobItemClick(OptimizationEntity.Joblist item, View view) {
            Intent intent = new Intent(getHostActivity(), BrowserActivity.class);
            intent.putExtra("acid", item.acid);
            // The detail page URL puts the job's jid into the fragment part of the address;
            // BrowserActivity receives it under its URL key, and "zhiwei" carries a fixed flag
            // value.
            intent.putExtra(BrowserActivity.URL, String.format("https://jobs.example#/jobDetail?jid=%s", item.jid));
            intent.putExtra("zhiwei", "visibliy");
            launchActivity(intent);
        }

        @Override
        public int getItemCount() {
            // At most two header job rows, and no more than the jobs that arrived.
            return Math.min(2, getData().size());
        }
    };
    /**
     * View type for ad rows; any other type, including the 2 used for job rows, gets the job
     * layout in onCreateDefViewHolder and the default branch of convert.
     */
    private static final int TYPE_H5_AD = 0x00FF1203;
    /**
     * Main feed adapter; every row is a MultiItemWrapper whose type picks the layout and how data
     * is cast.
     */
    private BaseMultiItemQuickAdapter<MultiItemWrapper, BaseViewHolder> mainAdapter = new BaseMultiItemQuickAdapter<MultiItemWrapper, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder helper, MultiItemWrapper item) {
            switch (item.type) {
                case TYPE_H5_AD:
                    NativeExpressADView adView = (NativeExpressADView) item.data;
                    // Updated on every bind, so the map holds the latest position of each ad for
                    // onADClosed.
                    adPositions.put(adView, helper.getAdapterPosition());
                    // When the container already holds this exact ad view, the bind stops, so a
                    // rebound row does not add or render the same ad twice.
                    if (helper.<FrameLayout>getView(R.id.express_ad_container).getChildCount() > 0
                            && helper.<FrameLayout>getView(R.id.express_ad_container).getChildAt(0) == adView) {
                        return;
                    } else {
                        Log.e("tag", helper.<FrameLayout>getView(R.id.express_ad_container).getChildCount() + "");
                        // A view can have only one parent, and addView throws
                        // IllegalStateException if it already has one, so the ad is first detached
                        // from any earlier container, such as a recycled holder's.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        helper.<FrameLayout>getView(R.id.express_ad_container).addView(adView);
                        // render draws the ad into the container; onRenderSuccess or onRenderFail
                        // reports the outcome.
                        adView.render();
                    }
                    break;
                default:
                    RoundedCorners roundedCorners = new RoundedCorners(3);
                    // The cast holds because every non-ad row is built from a Joblist in items.
                    OptimizationEntity.Joblist job = (OptimizationEntity.Joblist) item.data;
                    //通过RequestOptions扩展功能
                    RequestOptions options =
                            RequestOptions.bitmapTransform(roundedCorners);
                    Glide.with(getActivity()).load(job.tagurl).apply(options).into((ImageView) helper.getView(R.id.image));
                    helper.setText(R.id.tv_title, job.title);
                    helper.setText(R.id.tv_price, job.price);
                    helper.setText(R.id.tv_unit, job.priceunit);
                    helper.setText(R.id.tv_company, job.companyname);
                    helper.itemView.setOnClickListener(view -> onJobItemClick(job, view));
                    break;
            }
        }

        private void onJobItemClick(OptimizationEntity.Joblist item, View view) {
            Intent intent = new Intent(getHostActivity(), BrowserActivity.class);
            intent.putExtra("acid", item.acid);
            intent.putExtra("zhiwei", "visibliy");
            intent.putExtra(BrowserActivity.URL, String.format("https://jobs.example#/jobDetail?jid=%s", item.jid));
            launchActivity(intent);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // The layout is chosen by view type: ad rows get a FrameLayout container and all
            // others the job row layout.
            switch (viewType) {
                case TYPE_H5_AD:
                    return createBaseViewHolder(parent, R.layout.item_express_ad);
                default:
                    return createBaseViewHolder(parent, R.layout.item_all_list);

            }
        }
    };
    int pageIndex;
    WaveSwipeHeader waveHeader;
    View headerView;
    private XBanner headerBanner;

    public static OptimizationFragment newInstance() {
        OptimizationFragment fragment = new OptimizationFragment();
        return fragment;
    }

    public static OptimizationFragment newInstance(int tabIndex) {
        OptimizationFragment fragment = new OptimizationFragment();
        fragment.tabIndex = tabIndex;
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment passed to FragmentModule2 and injects this
        // fragment's dependencies from it.
        FragmentComponentBuilder.builder().appComponent(appComponent).fragmentModule2(new FragmentModule2(this)).build().inject(OptimizationFragment.this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optimization, container, false);
        // Tags the root view with tabIndex so the tab can be read back from the view alone.
        view.setTag(tabIndex);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRyoptimization.setLayoutManager(new LinearLayoutManager(getActivity()));
        ClassicsHeader classicsHeader = new ClassicsHeader(getHostActivity());
        classicsHeader.setTextSizeTitle(12f);
        classicsHeader.setDrawableArrowSize(15f);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        // The adapter is set first and the header added next; the header takes adapter position 0,
        // which shifts every job and ad row down by one.
        mRyoptimization.setAdapter(mainAdapter);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_op_header, null);
        initHeaderViews(headerView);
        mainAdapter.addHeaderView(headerView);
        // Offline, a refresh shows a toast and closes after 100 ms; online, it sends both requests
        // and schedules a close after 10 seconds, while showJobs, refreshFeed and hideLoading
        // usually close it sooner.
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                    if (getContext() != null)
                        ToastUtils.showToast(getContext(), getResources().getString(R.string.connect_error));
                    smartRefreshLayout.finishRefresh(100);
                } else {
                    mPresenter.requestHomeData();
                    mPresenter.requestJobList();
                    smartRefreshLayout.finishRefresh(10000);
                }
            }
        });
        // A single empty Banner with an adapter that always loads the default drawable lets the
        // carousel show something until showBanners replaces both data and adapter.
        List<OptimizationEntity.Banner> list = new ArrayList<>();
        list.add(new OptimizationEntity.Banner());
        headerBanner.setBannerData(list);
        headerBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(10));
                Glide.with(getActivity()).load(R.drawable.ic_defult).apply(options).into((ImageView) view);
            }
        });

        // Posts resultcode 1 on the default bus; subscribers such as pushUi, when this fragment is
        // registered, get it on the main thread.
        org.simple.eventbus.EventBus.getDefault().post(new RetrnCityEntity(1));
    }

    /**
     * Must run before initData touches headerBanner, because the banner field is assigned only
     * here.
     */
    private void initHeaderViews(View view) {
        headerBanner = view.findViewById(R.id.xbanner);
        headerRecycler = view.findViewById(R.id.rv_header);
        RecyclerView gridView = view.findViewById(R.id.ry_gridview);
        // A three-column grid, so five cells fill rows of three and two.
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gridView.setAdapter(columnAdapter);
        headerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerRecycler.setAdapter(headerAdapter);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void pushUi(RetrnCityEntity entity) {
        // Only resultcode 1 is handled. For example, a stored tab of "0" with selectedTab "0"
        // auto-refreshes and marks the tab selected, while the "" default never matches and marks
        // it unselected.
        if (entity.resultcode == 1) {
            // only refresh when this tab is the selected one
            if (SpUtils.getString("SELE_TAB_KEY", "").equals(selectedTab)) {
                smartRefreshLayout.autoRefresh();
                setTabSelected(true);
            } else {
                setTabSelected(false);
            }
        }
    }

    @Override
    public void hideLoading() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showBanners(List<OptimizationEntity.Banner> list) {
        banners = list;
        headerBanner.setBannerData(list);
        headerBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (!TextUtils.isEmpty(list.get(position).imgurl)) {
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideRoundTransform(10));
                    Glide.with(getActivity())
                            .load(list.get(position).imgurl.replace("https://", "http://").trim()).apply(options).into((ImageView) view);
                }
            }
        });

        headerBanner.setOnItemClickListener((xBanner, model, view, position) -> onBannerClick(xBanner, model, view, position));
    }

    private void onBannerClick(XBanner xBanner, Object model, View view, int position) {
        // The placeholder Banner from initData also passes this check.
        if (model instanceof OptimizationEntity.Banner) {
            OptimizationEntity.Banner banner = (OptimizationEntity.Banner) model;
            HashMap<String, String> props = new HashMap<>();
            props.put("channelid", AppGlobalConfig.getInstance().getChannelId());
            props.put("apid", banner.apid);
            // The click is logged with the channel id and the banner's apid before the presenter
            // handles it.
            AnalyticsUtils.onEvent(getActivity(), "android-chumang-ad-click", props);

            mPresenter.handleBannerClick(banner.jid, banner);
        }
    }

    @Override
    public void showColumns(List<OptimizationEntity.Column> list) {
        // With eight columns, for example, subList(0, 5) gives a view of the first five, matching
        // the five titles and icons.
        columns = list;
        if (list.size() > 5) {
            columns = list.subList(0, 5);
            columnAdapter.setNewData(columns);
        } else {
            columnAdapter.setNewData(list);
        }
    }

    @Override
    public void showJobs(List<OptimizationEntity.Joblist> list) {
        jobs = list;
        currentJobs = list;
        // A null list ends the refresh and leaves items and the adapter as they were.
        if (list == null) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        // Earlier jobs and ad views are dropped before the new list is staged.
        items.clear();
        if (adMode) {
            if (items != null) {
                items.addAll(list);
            }
        } else if (list != null) {
            items.addAll(list);
        }
        // The adapter is not touched here; rows appear only when refreshFeed, onADLoaded or onNoAD
        // runs afterwards.
        mPresenter.checkAdSwitch();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showHeaderJobs(List<OptimizationEntity.Joblist> list) {
        if (list != null)
            headerAdapter.setNewData(list);
    }

    @Override
    public void refreshFeed(boolean adMode) {
        // On SDK levels above 29 the parameter is forced to false, so ads are never requested
        // there and the plain list is shown.
        if (Build.VERSION.SDK_INT > 29) {
            adMode = false;
        }
        try {
            this.adMode = adMode;
            if (adMode) {
                loadNativeAd();
            } else {
                List<MultiItemWrapper> data = new ArrayList<>();
                // With nothing staged, the refresh closes and the adapter keeps its previous rows.
                if (items != null && items.size() == 0) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    // Type 2 is not TYPE_H5_AD, so every row here gets the job layout.
                    data.add(new MultiItemWrapper(2, items.get(i)));
                }
                mainAdapter.setNewData(data);
                smartRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // autoRefresh shows the header and fires the refresh listener set in initData.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Returning false turns off the base class's lazy loading.
        return false;
    }

    /**
     * 加载广告数据后回调
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        try {
            if (currentJobs == null && ads == null) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            // insert the ads among the job items depending on how many jobs there are
            if (currentJobs == null) {
                // Without a job list, the feed shows only the first one or two ads.
                List<MultiItemWrapper> list = new ArrayList<>();
                if (ads != null && ads.size() == 0) {
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                items.add(ads.get(0));
                if (ads.size() > 1)
                    items.add(ads.get(1));
                list.add(new MultiItemWrapper(TYPE_H5_AD, items.get(0)));
                if (ads.size() > 1)
                    list.add(new MultiItemWrapper(TYPE_H5_AD, items.get(1)));
                mainAdapter.setNewData(list);
                smartRefreshLayout.finishRefresh();
            } else if (currentJobs.size() > 5 && currentJobs.size() < 10) {
                items.add(5, ads.get(0));
                if (ads.size() > 1)
                    items.add(ads.get(1));
                rebuildMainList();
            } else if (currentJobs.size() == 5) {
                items.add(ads.get(0));
                if (ads.size() > 1)
                    items.add(ads.get(1));
                rebuildMainList();
            } else if (currentJobs.size() == 10) {
                items.add(5, ads.get(0));
                if (ads.size() > 1)
                    items.add(ads.get(1));
                rebuildMainList();
            } else if (currentJobs.size() < 5) {
                items.add(ads.get(0));
                if (ads.size() > 1)
                    items.add(ads.get(1));
                rebuildMainList();
            } else if (currentJobs.size() > 10) {
                items.add(5, ads.get(0));
                if (ads.size() > 1)
                    items.add(10, ads.get(1));
                rebuildMainList();
            }
        } catch (Exception e) {
            smartRefreshLayout.finishRefresh();
        }
    }

    public void rebuildMainList() {
        // Each item's row type comes from its runtime class, so ads inserted anywhere in items get
        // the ad layout.
        List<MultiItemWrapper> newlist = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NativeExpressADView) {
                newlist.add(new MultiItemWrapper(TYPE_H5_AD, items.get(i)));
            } else {
                newlist.add(new MultiItemWrapper(2, items.get(i)));
            }
        }
        mainAdapter.setNewData(newlist);
        smartRefreshLayout.finishRefresh();
    }

    // NativeExpressADView的展示监听
    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.e(TAG, "onRenderFail: " + adView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.e(TAG, "onRenderSuccess: " + adView.toString() + ", adInfo: " + describeAdInfo(adView));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.e(TAG, "onADExposure: " + adView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.e(TAG, "onADClicked: " + adView.toString());
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Example: the header sits at position 0 and an ad bound at position 6 is removed as data
        // index 5; the stored Integer is unboxed here.
        int postion = adPositions.get(adView);
        mainAdapter.remove(postion - 1);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.e(TAG, "onADLeftApplication: " + adView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.e(TAG, "onADOpenOverlay: " + adView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.e(TAG, "onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            List<MultiItemWrapper> data = new ArrayList<>();
            // With no ads, the staged jobs are shown as plain rows; when items is empty it returns
            // without finishing, leaving the listener's 10-second close to end the refresh.
            if (items != null && items.size() == 0) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                data.add(new MultiItemWrapper(2, items.get(i)));
            }
            mainAdapter.setNewData(data);
            smartRefreshLayout.finishRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before the toast is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    /**
     * 根据配置值和当前是否连接WIFI返回视频广告的播放策略
     */
    public static int getVideoPlayPolicy(int config, Context context) {
        // Config 1 gives 1, 2 gives 2, and any value other than 0, 1 or 2 gives 0. With config 0
        // the result is 1 on connected Wi-Fi and otherwise 2, so on mobile data it is 2.
        if (config == 1) {
            return 1;
        } else if (config == 0) {
            NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo can return null, for example on a device without Wi-Fi, and that case
            // is treated as not connected.
            if (wifiInfo == null || !wifiInfo.isConnected()) {
                return 2;
            } else {
                return 1;
            }
        } else if (config == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    private String describeVideo(AdData.VideoPlayer videoPlayer) {
        // Returns null when no player is given; the caller then appends "null" to its text.
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:" + videoPlayer.getCurrentPosition();
        }
        return null;
    }

    private String describeAdInfo(NativeExpressADView adView) {
        // Used only to build log text in onRenderSuccess; it returns null when no data is bound to
        // the ad.
        AdData adData = adView.getBoundData();
        if (adData != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("title:")
                    .append(adData.getTitle())
                    .append(",")
                    .append("desc:")
                    .append(adData.getDesc())
                    .append(",")
                    .append("patternType:")
                    .append(adData.getAdPatternType());
            // Only pattern type 2 gets the VideoPlayer property appended.
            if (adData.getAdPatternType() == 2) {
                sb.append(", video info: ").append(describeVideo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    private void loadNativeAd() {
        // Asks for ads as wide as the container, with their height set by the ad content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // A new ad object for every load, with this fragment as its listener.
        nativeAd = new NativeExpressAD(getHostActivity(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        nativeAd.setMaxVideoDuration(10);//设置所请求的视频广告的最大时长
        // Config 1 always gives 1, so the Wi-Fi check in getVideoPlayPolicy is never reached from
        // here.
        nativeAd.setVideoPlayPolicy(getVideoPlayPolicy(1, getHostActivity()));//本次拉回的视频广告，在用户看来是否为自动播放的
        // Requests adInsertPosition ads, that is five; the results arrive in onADLoaded or onNoAD.
        nativeAd.loadAD(adInsertPosition);
    }
}
