/*
 * Shows the discovery screen: a pull-to-refresh page with a horizontal row of featured jobs, a
 * vertical list of pinned jobs, a sponsored job list and a row of recommended job cards built by
 * hand. The Dagger component passes this fragment to FoundModule as the view. A lazy first load,
 * or a city event with result code 1, starts a refresh, and the refresh listener asks the
 * presenter for data. The presenter hands the lists back through the show methods, which refill
 * the adapters and close the refresh header. Category ids arrive through the setters and go out as
 * extras when the two section headers are clicked, and job item clicks open a browser screen on a
 * job-detail address keyed by the item's jid.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.FoundComponent;
import com.talvedor.sample.di.module.FoundModule;
import com.talvedor.sample.app.base.BaseLazyFragment;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.app.utils.NetworkUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.FoundContract;
import com.talvedor.sample.mvp.model.entity.FoundEntity;
import com.talvedor.sample.mvp.model.entity.RetrnCityEntity;
import com.talvedor.sample.mvp.presenter.FoundPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.OfficeActivity;
import com.talvedor.sample.mvp.ui.activity.SeachActivity;
import com.talvedor.sample.mvp.ui.widget.GlideRoundTransform;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * description: 发现界面
 */
public class FoundFragment extends BaseLazyFragment<FoundPresenter> implements FoundContract.View {

    /**
     * Root layout, used as the title bar by the immersion bar and as the scope for finding the
     * recommend row in showRecommend.
     */
    @BindView(R.id.ll_found_root)
    AutoLinearLayout rootView;
    @BindView(R.id.fresh)
    SmartRefreshLayout smartRefreshLayout;
    //精选推荐
    @BindView(R.id.ry_horizontal)
    RecyclerView mRecycleView;
    //置顶工作
    @BindView(R.id.ry_top)
    RecyclerView mRecycleTop;
    //精彩赞助
    @BindView(R.id.ry_simple)
    RecyclerView mRySimple;
    /**
     * Injected by Dagger in setupFragmentComponent, but each list in initData is given its own new
     * manager instead.
     */
    @Inject
    LinearLayoutManager layoutManager;
    //传值的id
    private String categoryId, typeId, topCategory, jingxuanCategory,currentAcid;

    /**
     * Background images for recommended cards, indexed 0 to 2 by the card's place in a cycle of
     * three (see showRecommend).
     */
    private int[] bannerDrawables = {R.drawable.ic_found_bj1, R.drawable.ic_found_bj2, R.drawable.ic_found_hot_03};
    /**
     * Tag images paired one-to-one with bannerDrawables by the same index.
     */
    private int[] tagDrawables = {R.drawable.ic_found_tag1, R.drawable.ic_found_tag2, R.drawable.ic_found_tag3};
    /**
     * 1-based card positions: first collects 1, 4, 7…, second 2, 5, 8…, third 3, 6, 9…; they are
     * fields, so each showRecommend call appends the same values again and the membership tests
     * give the same answers.
     */
    private List<Integer> firstPositions = new ArrayList<>();
    private List<Integer> secondPositions = new ArrayList<>();
    private List<Integer> thirdPositions = new ArrayList<>();


    /**
     * Extra keys used in onClick: EXTRA_FIRST carries a category id and EXTRA_SECOND the section,
     * "1" for featured and "2" for pinned.
     */
    public static final String EXTRA_FIRST = "1000";
    public static final String EXTRA_SECOND = "1001";

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    /**
     * @param appComponent
     * @return void
     * @explain 关联component
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view in FoundModule, then injects this
        // fragment's @Inject fields.
        FoundComponent
                .builder()
                .appComponent(appComponent)
                .foundModule(new FoundModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text over the status colour, with rootView treated as the title bar.
        mImmersionBar.titleBar(rootView).statusBarColor(R.color.status_color).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_found, container, false);
    }

    @TargetApi(23)
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh header with a 12 title size and a 15 arrow.
        ClassicsHeader classicsHeader = new ClassicsHeader(getHostActivity());
        classicsHeader.setTextSizeTitle(12.0f);
        classicsHeader.setDrawableArrowSize(15.0f);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        //精选推荐适配器
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // bindToRecyclerView sets the adapter and gives BaseQuickAdapter a handle on the
        // RecyclerView; the sponsored list uses plain setAdapter.
        bannerAdapter.bindToRecyclerView(mRecycleView);
        //精彩赞助适配器
        mRySimple.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mRySimple.setAdapter(simpleAdapter);
        //置顶招聘适配器
        ArmsUtils.configRecyclerView(mRecycleTop, new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        topAdapter.bindToRecyclerView(mRecycleTop);
        //刷新数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The network check only runs while attached; with a null context it is skipped
                // and the request is still sent.
                if (getContext() != null) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.show(getContext(), getResources().getString(R.string.connect_error));
                        // Closes the header after 100 ms, so a pull without network does not spin
                        // with no request behind it.
                        smartRefreshLayout.finishRefresh(100);
                        return;
                    }
                }
                // The presenter answers through showBanners, showTopJobs, showSimpleJobs and
                // showRecommend.
                mPresenter.requestData();
            }
        });

        // With no network at start, fills the featured row with three empty banners as placeholder
        // cards; bindBanner turns an empty title or price into "".
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            List<FoundEntity.banner2> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                list.add(new FoundEntity.banner2());
            }
            bannerAdapter.setNewData(list);
            // Appends five empty pinned jobs directly to the adapter's backing list rather than
            // through setNewData.
            List<FoundEntity.Joblist2> listData = topAdapter.getData();
            for (int i = 0; i < 5; i++) {
                listData.add(new FoundEntity.Joblist2());
            }
        }

    }

    @Override
    protected void refreshData() {
        // autoRefresh fires the listener set in initData, so this refresh goes through the same
        // network check.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * These three ids get their click listeners in FoundFragment_ViewBinding.
     */
    @OnClick(value = {R.id.ly_seach, R.id.rl_jingxuan, R.id.rl_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_seach:
                launchActivity(new Intent(getContext(), SeachActivity.class));
                break;
            case R.id.rl_jingxuan:
                // If the presenter has not yet called setJingxuanCategory, the extra carries null.
                launchActivity(new Intent(getActivity(), OfficeActivity.class)
                        .putExtra(EXTRA_FIRST, jingxuanCategory)
                        .putExtra(EXTRA_SECOND, "1"));
                break;
            case R.id.rl_top:
                launchActivity(new Intent(getActivity(), OfficeActivity.class)
                        .putExtra(EXTRA_FIRST, topCategory)
                        .putExtra(EXTRA_SECOND, "2"));
                break;
            default:

                break;

        }
    }

    /**
     * 精彩赞助
     */
    private BaseQuickAdapter<FoundEntity.Joblist2, BaseViewHolder> simpleAdapter = new BaseQuickAdapter<FoundEntity.Joblist2, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder helper, FoundEntity.Joblist2 item) {
            bindSimpleItem(helper, item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.item_simple_found);
        }

        /**
         * 绑定Item
         *
         * @param helper         普通的item
         * @param joblist            招聘信息实体
         */
        protected void bindSimpleItem(BaseViewHolder helper, FoundEntity.Joblist2 joblist) {
            helper.setText(R.id.tv_title, joblist.title);
            helper.setText(R.id.tv_price, joblist.price);
            helper.setText(R.id.tv_unit, joblist.priceunit);
            // An empty settlement method hides the view so no blank label is shown.
            if (TextUtils.isEmpty(joblist.settlementmethod)) {
                helper.getView(R.id.tv_way).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_way).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_way, joblist.settlementmethod);
            }
            // Without a tag URL the default new tag is loaded, and visibility is left as the
            // recycled holder had it.
            if (TextUtils.isEmpty(joblist.tagurl)){
                Glide.with(getHostActivity()).load(R.drawable.ic_tag_new)
                    .into((ImageView) helper.getView(R.id.iv_tag));
            }else {
                helper.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
                // The tag URL's https scheme is rewritten to http and trimmed before loading.
                Glide.with(getActivity()).load(joblist.tagurl.replace("https://","http://")
                        .trim())
                        .into((ImageView) helper.getView(R.id.iv_tag));
            }
           //跳转招聘详情页面
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getHostActivity(), BrowserActivity.class);
                    // The detail address embeds the jid through String.format, so a null jid
                    // becomes the text "null".
                    intent.putExtra(BrowserActivity.URL, String.format("https://mobile.example#/jobDetail?jid=%s", joblist.jid));
                    launchActivity(intent);
                }
            });
        }
    };




    /**
     * 打开Banner详情
     */
    private void openBannerDetail(FoundEntity.banner2 item, View view) {
        // Reports the click to the presenter before opening the detail page.
        mPresenter.reportBannerClick(item.jid);
        Intent intent = new Intent(getHostActivity(), BrowserActivity.class);
        intent.putExtra(BrowserActivity.URL, String.format("https://mobile.example#/jobDetail?jid=%s", item.jid));
        launchActivity(intent);
    }

    /**
     * 精选招聘
     */
    private BaseQuickAdapter<FoundEntity.banner2, BaseViewHolder> bannerAdapter = new BaseQuickAdapter<FoundEntity.banner2, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder helper, FoundEntity.banner2 item) {
            bindBanner(helper, item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.item_found_hot);
        }

        protected void bindBanner(BaseViewHolder helper, FoundEntity.banner2 item) {
            // Alternates card backgrounds by adapter position: odd positions use bg1, even ones
            // bg0, so 0→bg0, 1→bg1, 2→bg0.
            helper.getView(R.id.found_back).setBackground(ContextCompat.getDrawable(getContext(), helper.getAdapterPosition() % 2 == 1 ?
                    R.drawable.item_found_bg1 : R.drawable.item_found_bg0));
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? "" : item.title);
            // Joins method, price and unit as "method/priceunit", e.g. method "day", price "" and
            // unit "/h" give "day//h"; a null method or unit is concatenated as "null".
            helper.setText(R.id.tv_way, "" + item.settlementmethod + "/" + (TextUtils.isEmpty(item.price) ? "" : item.price) + item.priceunit);
            helper.setText(R.id.tv_price, TextUtils.isEmpty(item.price) ? "" : item.price);
            helper.setText(R.id.tv_unit, item.priceunit);
            // Rounds the loaded image's corners with a 5 px radius.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
            Glide.with(getActivity()).load(item.imgurl)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_status, item.term);
            helper.setText(R.id.tv_sex, item.sexrestriction);
            helper.setText(R.id.tv_company, item.companyname);
            helper.itemView.setOnClickListener((view) -> openBannerDetail(item, view));
        }
    };


    /**
     * 置顶招聘
     */
    private BaseQuickAdapter<FoundEntity.Joblist2, BaseViewHolder> topAdapter = new BaseQuickAdapter<FoundEntity.Joblist2, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder helper, FoundEntity.Joblist2 item) {
            bindTopItem(helper, item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

            return createBaseViewHolder(parent, R.layout.item_found_top);
        }

        protected void bindTopItem(BaseViewHolder helper, FoundEntity.Joblist2 item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_price, item.price);
            helper.setText(R.id.tv_unit, item.priceunit);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
            // Pinned items load tagurl as the main image, while the sponsored list puts tagurl in
            // iv_tag.
            Glide.with(getActivity()).load(item.tagurl)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_status, item.term);
            helper.setText(R.id.tv_way, item.settlementmethod);
            helper.setText(R.id.tv_sex, item.sexrestriction);
            helper.setText(R.id.tv_company, item.companyname);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getHostActivity(), BrowserActivity.class);
                    // Pinned jobs also pass their acid to the browser under the key "acid".
                    intent.putExtra("acid", item.acid);
                    intent.putExtra(BrowserActivity.URL, String.format("https://mobile.example#/jobDetail?jid=%s", item.jid));
                    launchActivity(intent);
                }
            });
        }
    };

    @Subscriber(mode = ThreadMode.MAIN)
    public void pushUi(RetrnCityEntity bean) {
        // Delivered on the main thread (ThreadMode.MAIN); any result code other than 1 is ignored.
        if (bean.resultcode == 1) {
            reloadData(false);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation at once.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        // Starts the activity through ArmsUtils rather than through the fragment.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handleResult(@Nullable Object object) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns null while detached, and the Intent and Glide calls that use it receive that
        // null as is.
        return getActivity();
    }

    @Override
    public void showTopJobs(List<FoundEntity.Joblist2> jobs) {
        // Closes the refresh header at once, while showBanners waits 100 ms.
        smartRefreshLayout.finishRefresh();
        topAdapter.setNewData(jobs);
    }

    @Override
    public void showSimpleJobs(List<FoundEntity.Joblist2> jobs) {
        // Replaces the sponsored list; this method does not close the refresh header.
        simpleAdapter.setNewData(jobs);
    }

    @Override
    public void showBanners(List<FoundEntity.banner2> banners) {
        // Closes the header after a 100 ms delay, then replaces the featured row.
        smartRefreshLayout.finishRefresh(100);
        bannerAdapter.setNewData(banners);
    }

    /**
     * @param recommendlist
     * 精选推荐
     */
    @Override
    public void showRecommend(List<FoundEntity.Joblist> recommendlist) {

        // Any exception, such as a null list or a detached activity, is swallowed and leaves the
        // row with the cards added so far.
        try {
            ViewGroup recommendRow = rootView.findViewById(R.id.ll_recommend);
            // Clears earlier cards so repeated calls rebuild the row instead of stacking cards.
            recommendRow.removeAllViews();
            for (int i = 0; i < recommendlist.size(); i++) {
                // Inflated with no parent, so the layout params of the item's root element are not
                // applied.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_found_recommend, null);
                ImageView iv_recommend = v.findViewById(R.id.iv_recommend);
                ImageView iv_tag = v.findViewById(R.id.iv_tag);
                TextView tv_date = v.findViewById(R.id.tv_date);
                TextView tv_unit = v.findViewById(R.id.tv_unit);
                TextView tv_way = v.findViewById(R.id.tv_way);
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_collection = v.findViewById(R.id.tv_collection);
                TextView tv_city = v.findViewById(R.id.tv_city);
                tv_title.setText(recommendlist.get(i).title);
                // acid goes on the title's tag and jid on the card's tag; neither tag is read in
                // this class.
                tv_title.setTag(recommendlist.get(i).acid);
                tv_date.setText(recommendlist.get(i).price);
                tv_unit.setText(recommendlist.get(i).priceunit);
                tv_collection.setText(recommendlist.get(i).collectionnumber + "人已收藏");
                tv_way.setText(recommendlist.get(i).settlementmethod);
                tv_city.setText(recommendlist.get(i).location);
                // The same rounded transform with radius 10 is applied to both the background and
                // the tag.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(10));
                //每隔两个找出相应的位置
                firstPositions.add(3 * (i + 1) - 2);
                secondPositions.add(3 * (i + 1) - 1);
                thirdPositions.add(3 * (i + 1));
                if (firstPositions.contains((i + 1))) {
                    Glide.with(getActivity()).load(bannerDrawables[0]).apply(options).into(iv_recommend);
                    Glide.with(getActivity()).load(tagDrawables[0]).apply(options).into(iv_tag);
                } else if (secondPositions.contains((i + 1))) {
                    Glide.with(getActivity()).load(bannerDrawables[1]).apply(options).into(iv_recommend);
                    Glide.with(getActivity()).load(tagDrawables[1]).apply(options).into(iv_tag);
                } else if (secondPositions.contains((i))) {
                    Glide.with(getActivity()).load(bannerDrawables[2]).apply(options).into(iv_recommend);
                    Glide.with(getActivity()).load(tagDrawables[2]).apply(options).into(iv_tag);
                }
                // A non-empty imgurl replaces the cycle background, with https rewritten to http.
                if (!TextUtils.isEmpty(recommendlist.get(i).imgurl)) {
                    Glide.with(getActivity()).load(recommendlist.get(i).imgurl
                            .replace("https://", "http://").trim())
                            .apply(options).into(iv_recommend);
                }
                currentAcid = recommendlist.get(i).acid;
                v.setTag(recommendlist.get(i).jid);
                recommendRow.addView(v);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void setTopCategory(String topCategory) {
        this.topCategory = topCategory;
    }

    @Override
    public void setJingxuanCategory(String jingxuanCategory) {
        this.jingxuanCategory = jingxuanCategory;
    }

    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        // Registers with the event bus so pushUi receives city results.
        return true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first lazy load starts the pull-to-refresh, which runs the listener and requests
        // data.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {

    }
}
