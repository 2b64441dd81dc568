/*
 * Settings screen that shows the app version and cache size, and for a logged-in user also shows
 * resume-visibility and recommendation switches plus logout and account cancellation. initData
 * reads UserManager to decide which controls are shown and to set the switches' starting states.
 * The resume switch goes through the presenter. The recommendation switch and account cancellation
 * call HTTP endpoints directly with OkHttp on new threads and post results back with
 * runOnUiThread. Row clicks arrive through onClick, wired by the generated view binding, and cache
 * size is measured in bytes via CacheUtils and shown as kilobytes with two decimals.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.global.GlobalConfig;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.CacheUtils;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.di.component.SettingComponent;
import com.talvedor.sample.di.module.SettingModule;
import com.talvedor.sample.mvp.contract.SettingContract;
import com.talvedor.sample.mvp.model.entity.UserEntity;
import com.talvedor.sample.mvp.presenter.SettingPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseViewActivity<SettingPresenter> implements SettingContract.SettingContractView {

    /**
     * Resume-visibility switch; its state mirrors the stored user's resumestate, "1" checked and
     * "0" unchecked.
     */
    @BindView(R.id.switch_tog)
    SwitchCompat mSwitchCompat;
    /**
     * Recommendation switch; it has no checked-change listener, so setChecked from the network
     * callbacks only changes what it shows and sends nothing.
     */
    @BindView(R.id.switch_individualization)
    SwitchCompat mSwitchIndividualization;
    @BindView(R.id.tv_show_clean)
    TextView mTvShowClean;
    @BindView(R.id.btn_logout)
    TextView mBtn;
    /**
     * Shown only for a logged-in user, together with mBtn, line and line1; initData toggles all
     * four as a group.
     */
    @BindView(R.id.out_app)
    AutoRelativeLayout outApp;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line1)
    View line1;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SettingComponent.builder().appComponent(appComponent).settingModule(new SettingModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The version label comes from a string literal, not from the package info.
        mTvVersion.setText(String.format("v%s", "1.0.0"));
        // getCacheSize already formats to two decimals and leaves off the unit, so 1536 bytes of
        // cache shows "1.50KB".
        mTvShowClean.setText(getCacheSize() + "KB");
        // Logged out: hide the logout button, the cancellation row and their divider lines, and
        // skip every listener and request below, so neither switch is wired.
        if (!UserManager.getInstance().isLogin()) {
            mBtn.setVisibility(View.GONE);
            outApp.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);

        } else {
            mBtn.setVisibility(View.VISIBLE);
            outApp.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            // Any resumestate other than "1" or "0", null included, leaves the switch at its
            // layout default.
            String resumeState = UserManager.getInstance().getUser().getResumestate();
            if (TextUtils.equals(resumeState, "1")) {
                mSwitchCompat.setChecked(true);
            } else if (TextUtils.equals(resumeState, "0")) {
                mSwitchCompat.setChecked(false);
            }
            // Registered after the initial setChecked so that setting the starting state does not
            // itself send a change through updateResumeState.
            mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> updateResumeState(buttonView, isChecked));

            // 个性推荐开关接口
            OkHttpClient okHttpClient = new OkHttpClient();
            // GET with the user id as a query parameter; the response is read as JSON with an
            // integer "code" and a boolean "result".
            Request request = new Request.Builder()
                    .url("https://api.sample.example/app/appUserRecommendSwitch/get?uid=" + UserManager.getInstance().getUserId())
                    .get()
                    .build();


            Call call = okHttpClient.newCall(request);
            // call.execute blocks, so it runs on a fresh thread, and views are only touched inside
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // body().string() reads the whole response; a network failure lands in the
                        // IOException branch and the switch keeps its current state.
                        String result = call.execute().body().string();
                        try {
                            final JSONObject object = new JSONObject(result);
                            int code = (int) object.get("code");
                            // Only code 200 updates the switch; any other code or a JSONException
                            // leaves it as it is, with the error only printed.
                            if (code == 200) {
                                final boolean recommendOn = object.getBoolean("result");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSwitchIndividualization.setChecked(recommendOn);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            // A click listener rather than a checked-change one: the switch toggles itself on tap,
            // then updateRecommendSwitch asks the server and overwrites the state with the
            // server's answer.
            mSwitchIndividualization.setOnClickListener(v -> updateRecommendSwitch(v));
        }
    }

    /**
     * Sends the new state to the presenter and writes the same value as "1" or "0" into the cached
     * user, so the next initData sets the switch from it without a request.
     */
    private void updateResumeState(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPresenter.changeResumeState(1);
            UserEntity userEntity = UserManager.getInstance().getUser();
            userEntity.setResumestate("1");
            UserManager.getInstance().saveUser(userEntity);
        } else {
            mPresenter.changeResumeState(0);
            UserEntity userEntity = UserManager.getInstance().getUser();
            userEntity.setResumestate("0");
            UserManager.getInstance().saveUser(userEntity);
        }
    }

    /**
     * PUT carrying only the uid; the body holds no wanted state, so the returned "result" decides
     * the checked value finally shown.
     */
    private void updateRecommendSwitch(View v) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("uid", UserManager.getInstance().getUserId()).build();
        Request request = new Request.Builder()
                .url("https://api.sample.example/app/appUserRecommendSwitch/update")
                .put(body)
                .build();

        Call call = okHttpClient.newCall(request);
        // Same pattern as the GET in initData: a blocking call on a worker thread, with the switch
        // updated on the UI thread only when code is 200.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = call.execute().body().string();
                    try {
                        final JSONObject object = new JSONObject(result);
                        int code = (int) object.get("code");
                        if (code == 200) {
                            final boolean recommendOn = object.getBoolean("result");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSwitchIndividualization.setChecked(recommendOn);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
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

    /**
     * getActivity returns this, so the toast is shown whenever this runs; a null message makes
     * Preconditions throw first.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * One handler for every row wired in the view binding; the view id picks the action.
     */
    @OnClick({R.id.rl_clear_cache, R.id.rl_authority, R.id.rl_privacy, R.id.rl_scoring, R.id.out_app, R.id.btn_logout, R.id.rl_user_prcy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                // Recomputes the size for the dialog text at click time, so it includes files
                // written since initData.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                double value = CacheUtils.getFolderSize(new File(CacheUtils.getCacheDirectory(getApplicationContext())));//字节
                String cacheSize = decimalFormat.format((float) (value / 1024));//KB
                DialogUtils
                        .getInstance()
                        .setPositiveListener(new DialogUtils.PositiveListener() {
                            @Override
                            public void pos() {
                                // Runs only when the user confirms; the label is then set to zero
                                // directly instead of being measured again.
                                CacheUtils.deleteFolder(CacheUtils.getCacheDirectory(getApplicationContext()), false);
                                showMessage("清除成功～~");
                                mTvShowClean.setText("0.00KB");
                            }
                        })
                        .show(getActivity(), "提示", String.format(getApplicationContext().getString(R.string.dialog_cc_content), cacheSize));
                break;
            case R.id.rl_authority:
                // Opens the system Settings screen through the ACTION_SETTINGS intent.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
            case R.id.rl_privacy:
                // Both policy rows open BrowserActivity with the page address passed under
                // BrowserActivity.URL.
                launchActivity(new Intent(this, BrowserActivity.class).putExtra(BrowserActivity.URL, "https://h5.demo.example#/yibangPice"));
                break;
            case R.id.rl_scoring:
                showMessage("请到应用市场给我们打分哦～");
                break;
            case R.id.out_app:
                // Account cancellation: after confirmation, a GET with the user id in the path is
                // sent on a worker thread, and the response is checked by "status", not "code".
                DialogUtils
                        .getInstance()
                        .setPositiveListener(new DialogUtils.PositiveListener() {
                            @Override
                            public void pos() {
                                OkHttpClient okHttpClient = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .get()
                                        .url("https://api.demo.example/api/Login/LogOff/" + UserManager.getInstance().getUserId())
                                        .build();

                                Call call = okHttpClient.newCall(request);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String result = call.execute().body().string();
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                int status = (int) object.get("status");
                                                // On status 1 the stored userid and token are
                                                // blanked, the global login flag and the UserManager
                                                // user are cleared, MainActivity is started and
                                                // IS_FIRSRT is set true, all on the UI thread; any
                                                // other status or error changes nothing.
                                                if (status == 1) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            SpUtils.putString("userid", "");
                                                            SpUtils.putString("token", "");
                                                            GlobalConfig.LoginState.loggedIn = false;
                                                            UserManager.getInstance().clearUser();
                                                            Intent intent = new Intent(getActivity(), MainActivity.class);
                                                            getActivity().startActivity(intent);
                                                            SpUtils.putBoolean("IS_FIRSRT", true);
                                                        }
                                                    });

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        })
                        .show(getActivity(), "提示", "是否账号注销");
                break;
            case R.id.btn_logout:
                DialogUtils
                        .getInstance()
                        .setPositiveListener(new DialogUtils.PositiveListener() {
                            @Override
                            public void pos() {
                                // Logout is handed to the presenter, while cancellation calls its
                                // endpoint from this class.
                                mPresenter.logout();
                            }
                        })
                        .show(getActivity(), "提示", "是否退出登录");

                break;
            case R.id.rl_user_prcy:
                launchActivity(new Intent(this, BrowserActivity.class).putExtra(BrowserActivity.URL, "https://h5.demo.example#/yibangAgreement"));
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the resume switch, not the recommendation one; if initData attached its listener, a
     * state change here also runs updateResumeState.
     */
    @Override
    public void setRecommendChecked(boolean isChecked) {
        if (isChecked) {
            mSwitchCompat.setChecked(true);
        } else {
            mSwitchCompat.setChecked(false);
        }
    }

    /**
     * Sums the cache directory in bytes, divides by 1024 and formats with pattern "0.00": 2048
     * bytes gives "2.00", 1536 gives "1.50" and an empty folder "0.00". Callers append the unit.
     */
    public String getCacheSize() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double value = CacheUtils.getFolderSize(new File(CacheUtils.getCacheDirectory(this)));//字节
        String cacheSize = decimalFormat.format((float) (value / 1024));
        return cacheSize;
    }

    /**
     * Clears the cache directory through CacheUtils, then measures again so the label shows the
     * size actually left, and shows a toast.
     */
    public void clearCache() {
        CacheUtils.deleteFolder(CacheUtils.getCacheDirectory(this), false);
        mTvShowClean.setText(getCacheSize() + "KB");
        ToastUtils.show(getActivity(), "清理缓存成功~");
    }

}
