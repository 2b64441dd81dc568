/*
 * Runs the user's profile screen: a header with name, description, avatar and up to three tags, a
 * personalized-push switch, and a grid of entries that open other screens. Dagger injects the
 * presenter in setupFragmentComponent, initData wires the views and the tag adapter, and
 * onLazyLoad asks the presenter to load data. Each onResume either shows the logged-out
 * placeholders or calls refreshUserInfo, which reads the current user from UserManager and, when
 * logged in, starts loadMineTime to fetch a text on a worker thread and post it into mineTime.
 * Entries that need an account start the login flow instead of navigating when nobody is logged
 * in. The "personalizedpush" and "TARGETS" preference keys are read and written by several methods
 * here.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.DaggerFragmentComponent;
import com.talvedor.sample.di.module.FragmentModule;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.base.BaseLazyFragment;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.MineContract;
import com.talvedor.sample.mvp.model.entity.BannerEntity;
import com.talvedor.sample.mvp.presenter.MinePresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.MyInfoActivity;
import com.talvedor.sample.mvp.ui.activity.MySendActivity;
import com.talvedor.sample.mvp.ui.activity.MycollectionActivity;
import com.talvedor.sample.mvp.ui.activity.OpinionActivity;
import com.talvedor.sample.mvp.ui.activity.SettingActivity;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseLazyFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.ry_tag)
    RecyclerView mRecycleHorizontal;
    @BindView(R.id.ll_mine_root)
    View rootView;

    @BindView(R.id.tv_login)
    TextView mTvLogin;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.iv_header)
    ImageView mHearder;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    @BindView(R.id.tv_mine_time)
    TextView mineTime;

    @BindView(R.id.cy_info)
    ConstraintLayout mCyInfo;
    @BindView(R.id.switch_individualization)
    SwitchCompat mSwitchIndividualization;

    @BindView(R.id.rl_push)
    RelativeLayout pushRelativeLayout;

    public static Fragment newInstance() {
        return new MineFragment();
    }

    /**
     * Starts with null data and is filled later through setNewData from refreshUserInfo or
     * onResume. Only adapter positions 0 to 2 show their tag; with five tags, positions 3 and 4
     * are set to GONE, so at most three tags appear on screen.
     */
    private BaseQuickAdapter<String, BaseViewHolder> tagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(null) {
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_mine_tag, which must contain cy_item_mine_tag and
            // tv_advantage1 for convertTag to work.
            BaseViewHolder holder = createBaseViewHolder(parent, R.layout.item_mine_tag);
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertTag(helper, item);
        }
        protected void convertTag(BaseViewHolder helper, String item) {
            // Visibility is decided by the row's adapter position, not by the tag text, so the
            // same tag can be shown or hidden depending on where it lands in the list.
            switch (helper.getAdapterPosition()) {
                case 0:
                case 1:
                case 2:
                    helper.getView(R.id.cy_item_mine_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_advantage1, item);
                    break;
                default:
                    helper.getView(R.id.cy_item_mine_tag).setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_mine, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component is built from the app-wide AppComponent plus a FragmentModule bound to
        // this fragment, and inject fills mPresenter. This must happen before onLazyLoad and
        // onClick, which both call mPresenter.
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // super runs first so that mImmersionBar exists before it is configured. titleBar(rootView)
        // keeps the root content clear of the status bar.
        mImmersionBar.titleBar(rootView).
                statusBarColor(R.color.status_color).
                statusBarDarkFont(true, 0.2f).
                init();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false lets the root's layout params resolve against
        // the parent without adding the view to it.
        return inflater.inflate(R.layout.fragment_layout_mine, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null mTitleBar is skipped, so the screen then has no title text.
        if (mTitleBar != null) {
            mTitleBar.setLeftText("我的");
            mTitleBar.setLeftGoneArrow();
            mTitleBar.setLeftTextStyleBold();
            mTitleBar.setLeftTextSize(21);
        }
        // The banner starts hidden, and showBanner leaves it unchanged.
        mIvBanner.setVisibility(View.GONE);
        mCyInfo.setOnClickListener(v -> onInfoClick(v));
        mRecycleHorizontal.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Binding the adapter to the RecyclerView means later setNewData calls redraw the list
        // directly.
        tagAdapter.bindToRecyclerView(mRecycleHorizontal);
        // The switch is restored from the stored value, defaulting to off. This is done before the
        // listener is attached below, so restoring the state does not write it back.
        mSwitchIndividualization.setChecked(SpUtils.getBoolean("personalizedpush", false));
        mSwitchIndividualization.setOnCheckedChangeListener((buttonView, isChecked) -> onPushSwitchChanged(buttonView,isChecked));
    }

    /**
     * Logged-out users get the login flow; logged-in users open MyInfoActivity.
     */
    private void onInfoClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
        } else {
            launchActivity(new Intent(getHostActivity(), MyInfoActivity.class));
        }
    }

    /**
     * The only effect is saving the switch state under the same key that initData reads.
     */
    private static void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        SpUtils.putBoolean("personalizedpush", isChecked);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Relies on mPresenter having been injected by setupFragmentComponent.
        mPresenter.loadData();
    }

    @OnClick({R.id.rl_my_collection, R.id.ly_resum, R.id.rl_repayment, R.id.rl_us, R.id.rl_about, R.id.ly_apply, R.id.ly_admit, R.id.ly_onduty, R.id.ly_finish, R.id.rl_seting,R.id.rl_weigui,R.id.rl_zizhi,R.id.iv_close_btu})
    public void onClick(View view) {
        Intent intent;
        // Three kinds of entry: web pages opened in BrowserActivity through its URL extra, which
        // need no login; account entries that check the login first and return without navigating
        // when logged out; and the close button.
        switch (view.getId()) {
            case R.id.rl_about:
                intent = new Intent(getHostActivity(), BrowserActivity.class);
                intent.putExtra(BrowserActivity.URL, "https://h5.service.example#/aboutUs");
                launchActivity(intent);
                break;
            case R.id.rl_us:
                intent = new Intent(getHostActivity(), BrowserActivity.class);
                intent.putExtra(BrowserActivity.URL, "https://h5.service.example#/business");
                launchActivity(intent);
                break;
            case R.id.rl_weigui:
                intent = new Intent(getHostActivity(), BrowserActivity.class);
                intent.putExtra(BrowserActivity.URL, "https://img.service.example/index.html");
                launchActivity(intent);
                break;
            case R.id.rl_my_collection:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), MycollectionActivity.class));
                break;
            case R.id.rl_zizhi:
                intent = new Intent(getHostActivity(), BrowserActivity.class);
                intent.putExtra(BrowserActivity.URL, "https://common.partner.example/#/qualification");
                launchActivity(intent);
                break;
            case R.id.rl_seting:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ly_resum:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                // This entry refreshes the presenter's data in place instead of opening a screen.
                mPresenter.refreshData();
                break;
            case R.id.rl_repayment:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), OpinionActivity.class));
                break;
            case R.id.ly_apply:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                // The four entries below share MySendActivity and differ only in the MINEKEY
                // string extra: apply "0", admit "1", onduty "2", finish "3".
                startActivity(new Intent(getContext(), MySendActivity.class).putExtra("MINEKEY", "0"));
                break;
            case R.id.ly_admit:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), MySendActivity.class).putExtra("MINEKEY", "1"));
                break;
            case R.id.ly_onduty:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), MySendActivity.class).putExtra("MINEKEY", "2"));
                break;
            case R.id.ly_finish:
                if (!UserManager.getInstance().isLogin()) {
                    SampleLoginRep.getInstence(getContext()).loginAuth(getActivity());
                    return;
                }
                startActivity(new Intent(getContext(), MySendActivity.class).putExtra("MINEKEY", "3"));
                break;
            case R.id.iv_close_btu:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
                default:
                   break;
        }
    }

    public void refreshUserInfo() {
        // TextUtils.isEmpty treats null and "" alike, so a user whose nickname is null or empty is
        // shown by phone number instead.
        mTvLogin.setText(TextUtils.isEmpty(UserManager.getInstance().getUser().getNickname()) ? UserManager.getInstance().getUser().getPhone() : UserManager.getInstance().getUser().getNickname());
        // An empty self-description falls back to the sign_name resource string.
        mTvDesc.setText(TextUtils.isEmpty(UserManager.getInstance().getUser().getAboutme()) ? getString(R.string.sign_name) : UserManager.getInstance().getUser().getAboutme());
        // Tags come from the user record when it has any, otherwise from the stored "TARGETS"
        // string; both go through ToastUtils.parseTags.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getTargets())) {
            tagAdapter.setNewData(ToastUtils.parseTags(SpUtils.getString("TARGETS", "")));
        } else {
            tagAdapter.setNewData(ToastUtils.parseTags(UserManager.getInstance().getUser().getTargets()));
        }

        // The avatar is loaded only when a portrait URL is present, trimmed and circle-cropped.
        // Otherwise mHearder keeps whatever image it had.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getPortraitureurl())) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(getActivity())
                    .load(UserManager.getInstance().getUser().getPortraitureurl().trim())
                    .apply(options)
                    .into(mHearder);
        }
        // Only a logged-in user gets the server time text, and the push row is hidden for them.
        if (UserManager.getInstance().isLogin()) {
                loadMineTime();
            pushRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-out path resets the header to placeholders and shows the push row again.
        if (!UserManager.getInstance().isLogin()) {
            mTvDesc.setText(getString(R.string.sign_name));
            mTvLogin.setText("立即登录");
            mineTime.setVisibility(View.GONE);
            pushRelativeLayout.setVisibility(View.VISIBLE);
            // Stored tags replace the list only when the stored string is non-empty; otherwise the
            // previous list stays on screen.
            if (!TextUtils.isEmpty(SpUtils.getString("TARGETS", ""))) {
                tagAdapter.setNewData(ToastUtils.parseTags(SpUtils.getString("TARGETS", "")));
            }
            mHearder.setImageResource(R.drawable.ic_heard_deflut);
        } else {
            refreshUserInfo();
        }
    }

    // 显示横幅
    @Override
    public void showBanner(BannerEntity banner) {

    }

    // 获取宿主
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers such as the Intent
        // constructors receive null then.
        return getActivity();
    }

    @Override
    public ImageView getBannerView() {
        return mIvBanner;
    }

    @Override
    public void onRequestResult(boolean success, String message) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here; a non-null one is toasted only while the fragment is
        // attached.
        Preconditions.checkNotNull(message);
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), message);
        }

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent is rejected before it is passed on to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showData(Object o) {

    }

    // 后台线程请求用户信息，成功后在主线程显示到 mineTime
    public void loadMineTime() {
        // mineTime is shown before the request finishes, so it displays its previous text until
        // the response arrives.
        mineTime.setVisibility(View.VISIBLE);
        final TextView timeView = mineTime;
        OkHttpClient okHttpClient = new OkHttpClient();
        // The request URL ends with the current user's id.
        String url = "https://appapi.backend.example/api/User/MyInfo/" + UserManager.getInstance().getUserId();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        // call.execute() blocks, so it runs on a separate thread. The view is updated only through
        // its post, which runs nothing once the screen is gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    String res = response.body().string();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(res);
                        // Only a response whose "code" is 200 changes the view; any other code is
                        // ignored and mineTime keeps its old text.
                        int code = (int) jsonObject.get("code");
                        if (code == 200) {
                            // getString throws JSONException when "result" is absent, which the
                            // catch below handles by leaving the view unchanged.
                            String resultText = jsonObject.getString("result");
                            timeView.post(new Runnable() {
                                @Override
                                public void run() {
                                timeView.setText(resultText);
                                    Log.d("aaaa  ", resultText);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; nothing reaches the user.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // Network and read failures are likewise only printed, and mineTime keeps its
                    // earlier text.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean useEventBus() {

        return false;
    }
}
