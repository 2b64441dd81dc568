/*
 * Shows a web page in an X5WebView and, for job-detail links, surrounds it with native collection,
 * sign-up and contact controls. initData reads the intent's URL. A link carrying "jid=" is rebuilt
 * into a job-detail page with device and user parameters, its job status is requested from the
 * presenter, and a bottom panel is shown. Panel taps ask the page, through goToJs, to send its
 * native object; the resulting WebDetailEntity arrives in onReceVice and is either submitted or
 * shown as contact details. The presenter reports back through Apply, Collection, isFloat and
 * flushJid, which set the flags that the click and back handlers read.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.AppComponentBuilder;
import com.talvedor.sample.di.module.ActivityModule2;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.global.AppGlobalConfig;
import com.talvedor.sample.app.global.SampleJavascript;
import com.talvedor.sample.app.utils.AnalyticsUtils;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.LogUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.browser.BrowserView;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.widget.AdIsShowRap;
import com.talvedor.sample.mvp.ui.widget.ApplyScuessDialog;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

public class BrowserActivity extends BaseViewActivity<BrowserPresenter> implements BrowserView {
    public static final int JID_KRY = 101001;
    /**
     * Request code for a contact pick; onActivityResult hands a successful result for it to the
     * presenter.
     */
    public static final int CONTACT_RESPONSE_CODE = 1638; // 联系人选取标示
    /**
     * Intent extra keys read in initData: TITLE for the toolbar text, URL for the page,
     * NEED_UPDATE to return RESULT_OK on exit, and CONTECT_TITLE for the title parameter of a
     * rebuilt job URL.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String NEED_UPDATE = "need_update";
    public static final String CONTECT_TITLE = "CONTECT_TITLE";
    /**
     * Request code that links openImageChooserActivity to the file-chooser branch of
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    @BindView(R.id.x5_web_view)
    public X5WebView mWebView;
    /**
     * The latest entity received in onReceVice; Apply reads its contact fields, so it must be set
     * before a successful sign-up is reported with isFout on.
     */
    public WebDetailEntity applyInfoEntity;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sw_layout)
    SmartRefreshLayout swLayout;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ly_suspension)
    LCardView lySuspension;
    /**
     * Comes from the intent and is put into the job URL's title parameter, or left empty when
     * blank.
     */
    public String contactTitle = "";
    private boolean needUpdate;
    private String url;
    /**
     * Set only by Collection; onClick uses it to decide between cancelling and adding the
     * collection.
     */
    private boolean collectionTag; // false 未收藏
    /**
     * Set only by Apply; it blocks repeated sign-up taps and changes what the back key does.
     */
    private boolean applyTag; // true 已报名
    /**
     * Set by isFloat; when true, Apply opens the success dialog after a sign-up.
     */
    private boolean isFout;
    private boolean isResum;// 是否简历是否完善
    private String jid;
    private String acid;

    /**
     * The last in-site URL loaded; pull-to-refresh reloads this rather than the original url, so
     * the page currently shown is the one refreshed.
     */
    String loadUrl;

    /**
     * isHint marks that the next entity from the page should open the contact dialog instead of
     * being submitted; onReceVice sets it back to false.
     */
    boolean isHint,isCommitBtn;
    ApplyScuessDialog applyScuessDialog;
    /**
     * Pending WebView file-chooser callbacks, one for the single-Uri form and one for the
     * Uri-array form. Each is cleared after its result is delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    boolean isServiceDialogTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen tag together with the application context when the activity is created.
        LogUtils.log("Z-BrowserActivity",getApplicationContext());
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this activity as its module argument and injects into this
        // activity.
        AppComponentBuilder.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    public BrowserActivity() {
        // Set at construction, before any lifecycle callback runs.
        isCommitBtn=true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource for this screen.
        return R.layout.activity_browser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The panel starts hidden and is shown later only when the final URL is a job-detail page.
        lySuspension.setVisibility(View.GONE);
        mWebView.setPadding(0,0,0,0);
        mWebView.setVerticalScrollBarEnabled(false);
        contactTitle = getIntent().getStringExtra(CONTECT_TITLE);
        acid = getIntent().getStringExtra("acid");
        url = getIntent().getStringExtra(URL);
        // A missing extra becomes an empty string, so the contains and equals checks below never
        // see null; the empty case is reported further down.
        if (url == null) url = "";
        // Chat-host links can also carry jid, but they are loaded as given and are not treated as
        // job links.
        if (url.contains("jid=")&&!url.startsWith("https://chat.app-one.example")) {
            String[] jidParts = url.split("jid=");
            // Takes the text between the first and second "jid=", so a link ending in "?jid=42"
            // gives jid "42".
            jid = jidParts[1];
            // Starts the status request before the page loads; the answer comes back through Apply
            // and Collection.
            mPresenter.loadJobStatus(jid);
            // Replaces the incoming link with the job-detail page and appends channel, title, OS,
            // device ids, app version, a stored value sent as "age", and the uid, which is "0"
            // when logged out.
            url = "https://web.app-one.example#/yibangJobDetail?jid=" + jid + "&channelid=" +
                    AppGlobalConfig.getInstance().getChannelId()
                    + "&title=" + (TextUtils.isEmpty(contactTitle) ? "" : contactTitle)+
                    "&os=" + AppGlobalConfig.getInstance().getOs() + "&imei=" + AppGlobalConfig.getInstance().getImei() + "&idfa=&uuid=" +
                    ToastUtils.getUuid(this)+"&appVersion="+AppGlobalConfig.getAppVersion(this)+"&appid="+"5"
            +"&age="+SpUtils.getString("SEX_KEY", "")+"&uid="+(UserManager.getInstance().isLogin()?UserManager.getInstance().getUid():"0");
            if (url.contains("yibangCompanyDetail")) {
                lySuspension.setVisibility(View.GONE);
            }
            // This check runs after the company check, and the rebuilt URL always names the
            // job-detail page, so the panel ends up visible on this path.
            if (url.contains("yibangJobDetail")) {
                lySuspension.setVisibility(View.VISIBLE);
            }
            HashMap<String,String> eventParams=new HashMap<>();
            eventParams.put("channelid", AppGlobalConfig.getInstance().getChannelId());
            eventParams.put("jid",jid);
            // Records a job-view analytics event carrying the channel and the parsed jid.
            AnalyticsUtils.onEvent(getActivity(),"android-zhaitu-job-view",eventParams);
        }
        // Fixed pages keep the panel hidden and get a fixed toolbar title. A TITLE extra, if
        // present, replaces that title further down.
        if ((TextUtils.equals(url,"https://web.app-one.example#/yibangAboutus"))){
            lySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("关于我们");
        }
        if ((url.equals("https://web.app-one.example#/yibangBusiness"))){
            lySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("商务合作");
        }
        if ((url.equals("https://static.app-one.example/index.html"))){
            lySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("违规处理");
        }
        if ((url.equals("https://www.partner-two.example/#/honghuzz"))){
            lySuspension.setVisibility(View.GONE);
            toolbarTitle.setText("资质");
        }
        // Chat pages, including those opened from the contact button, never show the panel.
        if (url.startsWith("https://chat.app-one.example")){
        lySuspension.setVisibility(View.GONE);
        }


        needUpdate = getIntent().getBooleanExtra(NEED_UPDATE, false);
        // With no URL, only a message is shown: the WebView is never loaded and pull-to-refresh is
        // never set up.
        if (TextUtils.isEmpty(url)) {
            showMessage(getString(R.string.webview_load_error));
            return;
        }
        String title = getIntent().getStringExtra(TITLE);
        toolbarTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // Runs after jid is parsed, because the JavaScript bridge is created with the jid held at
        // that moment.
        initWebView();
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextSizeTitle(12.0F);
        classicsHeader.setDrawableArrowSize(15.0F);
        swLayout.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is used; there is no load-more.
        swLayout.setEnableLoadMore(false);
        swLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Reloads the latest in-site URL and closes the header at once instead of waiting
                // for the page to finish.
                mWebView.loadUrl(loadUrl);
                swLayout.finishRefresh();
            }
        });
        try {
            //同步View滚动状态
            mWebView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                }
            });
            mWebView.setOnScrollChanged(new X5WebView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    // Refresh is allowed only when the page sits at its top (t == 0); with any
                    // other scroll position, a downward drag scrolls the page instead of pulling
                    // the header.
                    if (t==0){
                        swLayout.setEnableRefresh(true);
                    }else {
                        swLayout.setEnableRefresh(false);
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled because sign-up works by calling page functions and by the page
        // calling back through the "common" object.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // Exposes a bridge named "common" to the page, built with this activity, the presenter and
        // the current jid.
        mWebView.addJavascriptInterface(new SampleJavascript(this,mPresenter,jid), "common");
        // Seeds loadUrl so a refresh before any in-page navigation reloads the first page.
        loadUrl = url;
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.rl_collection, R.id.tv_contect, R.id.tv_apply, R.id.toolbar_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_collection: // 收藏
                // The action depends on the last state reported to Collection, not on the label
                // text.
                if (collectionTag) {
                    mPresenter.cancelCollection(jid);
                } else {
                    mPresenter.addCollection(jid);
                }
                break;
            case R.id.tv_apply: // 报名
                // Fast repeat taps are dropped, and once applyTag is true the button does nothing.
                if (ToastUtils.isFastClick()) return;
                if (applyTag) {
                    return;
                }
                // The page is asked to send its sign-up data; the entity then reaches onReceVice
                // and is submitted there.
                goToJs();
                break;
            case R.id.toolbar_left_text:
                // The toolbar's left button always returns RESULT_OK and closes, without going
                // through the WebView history.
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.tv_contect:
                // A logged-out user is sent to login and nothing else happens; because of this
                // early return, the uid and token ternaries below always take their logged-in
                // branch.
                if (!UserManager.getInstance().isLogin()){
                    SampleLoginRep.getInstence(this).loginAuth(getActivity());
                    return;
                }
                // The label text set by Apply decides the path: once signed up, a new
                // BrowserActivity opens the chat page for this job; otherwise the user is first
                // asked to sign up.
                if (tvApply.getText().toString().equals("已报名")){
                    Intent intent=new Intent(getActivity(), BrowserActivity.class) ;
                    String url="https://chat.app-one.example/#/chat-content/?uid=%s&jid=%s&token=%s";
                    url=String.format(url,UserManager.getInstance().isLogin()?UserManager.getInstance().getUid():"0",jid,UserManager.getInstance().isLogin()?UserManager.getInstance().getToken():"0");
                    intent.putExtra(URL,url);
                    launchActivity(intent);
                }else {
                    SingupDialog(this);
                }
                break;
        }
    }

    /**
     * 接收检测简历状态返回
     *
     * @param isResum
     */
    @Override
    public void isResumStatus(boolean isResum) {
        // Stores the reported resume state; nothing else in this class reads it.
        this.isResum = isResum;
    }

    /**
     * 调用js 去报名
     */
    public void goToJs() {
        // Posted to the WebView's thread so the call runs on the UI thread even when triggered
        // from another thread.
        mWebView.post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later the function is called with evaluateJavascript and its
                // return value is ignored. Older versions use a javascript: URL instead.
                mWebView.evaluateJavascript("sendAndoridNativeObj()", value -> {
                        }
                );
            } else {
                mWebView.loadUrl("javascript:sendAndoridNativeObj()");
            }
        });
    }

    public void SingupDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.alert_dialog);
        dialog.setContentView(R.layout.dialog_singup);
        Button confirm_button = dialog.findViewById(R.id.confirm_button);
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the button's guards because state can change while the dialog is open; a
                // blocked tap leaves the dialog showing.
                if (ToastUtils.isFastClick()) return;
                if (applyTag) {
                    return;
                }
                // Dismissal happens only after the page has been asked to send its data.
                goToJs();
                dialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openImageChooserActivity() {
        // Lets the user pick a single openable image through a chooser; the result comes back
        // under FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contact results are forwarded only when the user did not cancel.
        if (resultCode == Activity.RESULT_OK && requestCode == CONTACT_RESPONSE_CODE) {
            mPresenter.handleContactResult(data);
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending callback, a chooser result has nowhere to go and is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null for a cancelled pick or missing data. The single-Uri callback receives this
            // value, and the array path works out its own.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes priority; each callback is cleared after use so the page
            // can open the chooser again.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-item ClipData fills one Uri per item, in order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the ClipData list with that single Uri; so
                // a result with both gives one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Called even when the pick was cancelled, with null, so the page's file input is always
        // answered.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar once loading ends, as a fallback to the progress callback
            // below.
            mWebView.hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load on an invalid certificate
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These two app schemes are handed to ToastUtils helpers and are never loaded in the
            // WebView.
            if (url.startsWith("weixin://")) {
                ToastUtils.openWeixin(BrowserActivity.this);
                return true;
            }
            if (url.startsWith("mqq://")) {
                ToastUtils.openQq(BrowserActivity.this);
                return true;
            }
            // a page of another site opens outside, away from the "common" bridge
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BrowserActivity.this.url).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // For same-host links, loadUrl is updated before loading so a pull-to-refresh reloads
            // this page.
            loadUrl=url;
            view.loadUrl(url);
            return true;
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title replaces any toolbar title set in initData.
            toolbarTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                // The WebView may already be null after onDestroy, so the late callback stops
                // here.
                if (mWebView == null) {
                    return;
                }
                mWebView.hideProgress();
            } else {
                mWebView.showProgress();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps the callback until onActivityResult answers it; returning true tells the
            // WebView that the callback will be invoked.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        // These have no @Override; they match the older single-Uri file-chooser signature and go
        // through the same image chooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

    };

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws instead of showing an empty toast.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        if (getActivity() != null)
            ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        // Launches through the framework's ArmsUtils after a null check; the contact button uses
        // this to open the chat page.
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public X5WebView getWebView() {
        return mWebView;
    }

    /**
     * 更新报名UI
     *
     * @param data
     */
    @Override
    public void Apply(String data) {
        // Only the exact string "True" counts as signed up; for example, "true" or null takes the
        // else branch and resets the button.
        if (TextUtils.equals(data, "True")) {
            tvApply.setBackground(getResources().getDrawable(R.drawable.shape_apply_ed));
            tvApply.setText("已报名");
            tvApply.setTextColor(Color.parseColor("#C1C0D6"));
            applyTag = true;
            if (isFout) {
                applyScuessDialog = new ApplyScuessDialog(this, mPresenter, jid);
                applyScuessDialog.show();
                // The contact type is passed only when AdIsShowRap reports true; otherwise a fixed
                // code is passed. The open type and contact come from applyInfoEntity.
                applyScuessDialog.setContent(AdIsShowRap.getInstance().isShowRap() ? applyInfoEntity.getContacttype() + "" : "8", applyInfoEntity.getOpentype() + "", applyInfoEntity.getContact());
                // Tells the page that sign-up succeeded.
                mWebView.loadUrl("javascript:changeSignUpStatus()");
            }
        } else {
            applyTag = false;
            tvApply.setText("确认报名");
            tvApply.setTextColor(getResources().getColor(R.color.white));
            tvApply.setBackground(getResources().getDrawable(R.drawable.shape_login_btn));
        }

    }

    /**
     * 更新收藏UI
     *
     * @param data
     */
    @Override
    public void Collection(String data, int showToast) {
        // Same exact "True" rule as Apply. The toast appears only when showToast is 1, and any
        // other value updates silently.
        if (TextUtils.equals(data, "True")) {
            ivStart.setImageResource(R.drawable.ic_star_sel);
            tvCollection.setText("已收藏");
            tvCollection.setTextColor(getColor(R.color.common_color));
            collectionTag = true;
            if (showToast == 1)
                showMessage("已收藏");
        } else {
            tvCollection.setTextColor(Color.parseColor("#8c8c8c"));
            collectionTag = false;
            tvCollection.setText("收藏");
            ivStart.setImageResource(R.drawable.ic_star_nor);
            if (showToast == 1)
                showMessage("取消收藏");
        }
    }

    @Override
    public void isFloat(boolean isFout) {
        this.isFout = isFout;
    }

    @Override
    public void getResumInfo(UserResumeEntity userResumeEntityResponse) {

    }

    @Override
    public void flushJid(String jid) {
        // Replaces the jid used afterwards by collection, chat and dialog calls.
        this.jid = jid;
    }

    @Override
    protected void onBackClick() {
        // The toolbar back action follows the same path as the hardware back key.
        onBackKeyPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackKeyPressed always returns true, so the default back handling never runs; other
        // keys go straight to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK ? onBackKeyPressed() || super.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }


    public boolean onBackKeyPressed() {
        // In-page history is used only while the panel is hidden; when it is visible, back goes to
        // the exit branch.
        if (mWebView.canGoBack() && lySuspension.getVisibility() == View.GONE) {
            mWebView.goBack();
            // This checks the activity's starting url, so on a job page every in-page back shows
            // the panel again.
            if (url.contains("yibangJobDetail")) {
                sowBottomDiag();
            }
        } else {
            // Needs RESULT_OK to be set before finishing so the caller is told to refresh.
            if (needUpdate) {
                setResult(Activity.RESULT_OK);
            }
            if (UserManager.getInstance().isLogin()){
                if (applyTag){
                    // A logged-in, signed-up user is not closed here. Instead the page is asked
                    // for its data and isHint is set, so onReceVice shows the contact dialog
                    // rather than submitting.
                    goToJs();
                    isHint=true;
                }else {
                    killMyself();
                }
            }else {
                killMyself();
            }
        }
        return true;
    }

    public void hideBottomDiag() {
        // Resets the padding along with hiding the panel.
        mWebView.setPadding(0,0,0,0);
        lySuspension.setVisibility(View.GONE);
    }

    public void loadWebPageUrl(String pageUrl) {
        try {
            // Checks for null because the WebView is cleared in onDestroy; any failure while
            // loading is swallowed.
            if (mWebView != null) {
                mWebView.loadUrl(pageUrl);
            }
        } catch (Exception e) {
        }
    }

    public void sowBottomDiag() {
        lySuspension.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The clients are detached first so no page callback reaches this activity while the
            // WebView is torn down.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                // The WebView is taken out of its parent before destroy, which a WebView needs
                // before it is destroyed.
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            // Cleared so the null checks in the progress callback and loadWebPageUrl catch late
            // calls.
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can open dialogs and call the presenter directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceVice(WebDetailEntity webDetailEntity) {
        if (webDetailEntity!=null){
            applyInfoEntity=webDetailEntity;
            // One entity is handled in one of two ways: after a back press it shows contact
            // details once, otherwise it is submitted as a sign-up.
            if (isHint){
                DialogUtils.getInstance().showContactDialog( this, applyInfoEntity.getContacttype() + "", applyInfoEntity.getOpentype() + "", applyInfoEntity.getContact());
                isHint=false;
            }else {
                mPresenter.submitApply(webDetailEntity);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 with the storage-write permission first is handled; a grant
            // shows the dialog created by Apply, and a denial tells the user to enable the storage
            // permission in settings.
            case 1:
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        applyScuessDialog.show();
                    } else {
                        Toast.makeText(this, "在设置-应用-" + getString(R.string.app_name) + "-权限 中开启存储权限，才能正常使用保存图片功能", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

}
