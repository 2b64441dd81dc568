/*
 * Bridges a WebView page to its hosting Activity through methods the page calls from JavaScript:
 * closing the screen, opening whitelisted screens with JSON data turned into string extras,
 * reacting to JSON messages parsed into WEbEntity by their name field, posting detail data on
 * EventBus and calling back into the page. All methods act through mActivity, and several cast it
 * to BrowserActivity, so those calls require that host. clickCopy and getJid use presenter, and
 * clickCopy also uses jid; only the three-argument constructor sets them. View work is wrapped in
 * runOnUiThread because WebView invokes these methods on its own background thread, not the main
 * thread.
 */
package com.talvedor.sample.app.global;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.AnalyticsUtils;
import com.talvedor.sample.app.utils.JsonUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.model.entity.WEbEntity;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.activity.OfficeActivity;
import com.talvedor.sample.mvp.ui.activity.OtherBrowActivity;
import com.talvedor.sample.mvp.ui.activity.PosionActivity;
import com.talvedor.sample.mvp.ui.activity.TestActivity;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.simple.eventbus.EventBus;

/**
* @description h5回调处理类
**/
public class SampleJavascript {
    // the screens a page may open: web pages, job lists and the test page
    private static final List<String> FORWARD_PAGES = Arrays.asList(BrowserActivity.class.getName(),
            OtherBrowActivity.class.getName(), OfficeActivity.class.getName(), PosionActivity.class.getName(),
            TestActivity.class.getName());
    /**
     * Host screen that every bridge call starts activities from, finishes or casts.
     */
    Activity mActivity;
    BrowserPresenter presenter;
    /**
     * Id passed to the presenter and to the analytics params in clickCopy; it stays null when the
     * one-argument constructor is used.
     */
    String jid;
    /**
     * Leaves presenter and jid null, so a page using this instance must not call clickCopy or
     * getJid.
     */
    public SampleJavascript(Activity activity) {
        mActivity = activity;
    }
    public SampleJavascript(Activity activity,BrowserPresenter presenter,String jid) {
        mActivity = activity;
        this.presenter = presenter;
        this.jid = jid;
    }
    /**
    * @description 关闭页面
    **/
    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    /**
     * @description 用于页面跳转，activityName为完整类名
     **/
    @JavascriptInterface
    public void forwardPage(String activityName, String data) {
        // Delegates with isClose false, so the calling screen stays underneath the new one.
        forwardPage(activityName, data, false);
    }

    /**
     * @description 用于页面跳转，activityName为完整类名，限FORWARD_PAGES中的页面
     **/
    @JavascriptInterface
    public void forwardPage(String activityName, String data, boolean isClose) {
        // Whitelist check: the name is trimmed here and again when building the component, so "
        // com...BrowserActivity " is accepted, while null, empty or unlisted names return without
        // starting anything.
        if (TextUtils.isEmpty(activityName) || !FORWARD_PAGES.contains(activityName.trim())) {
            return;
        }
        Intent intent =new Intent();
        //存储传递的对象数据
        if (!TextUtils.isEmpty(data)) {
            // Gson reads untyped JSON numbers as Double, so {"id":5} becomes the extra "id" =
            // "5.0", and nested objects become their toString text. Malformed JSON throws from
            // Gson before any activity is started.
            Map<String, Object> map = new Gson().fromJson(data.trim(), Map.class);
            Iterator<Entry<String, Object>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, Object> entry = it.next();
                String key = entry.getKey().toString();
                Object obj = entry.getValue();
                intent.putExtra(key, obj == null ? "" : obj.toString());
            }
        }
        // The component is resolved inside this app's own package, so the class name must belong
        // to this app.
        intent.setComponent(new ComponentName(mActivity.getPackageName(), activityName.trim()));
        mActivity.startActivity(intent);
        // Finishing after startActivity lets the new screen replace the current one in the back
        // stack.
        if (isClose) {
            mActivity.finish();
        }

    }

    @JavascriptInterface
    public void showAndroid(final String result) {
        Log.e("taggg",result);
        // Anything that is not JSON is ignored without a message.
        if (!JsonUtils.isJson(result)) return;
        WEbEntity webEntity = JsonUtils.fromJson(result, WEbEntity.class);
        // Only a "banner" message acts: the bottom dialog is hidden on the UI thread, then
        // OtherBrowActivity opens with webEntity.result as its "url" extra.
        if (TextUtils.equals(webEntity.name,"banner")){
            mActivity.runOnUiThread(() -> ((BrowserActivity) mActivity).hideBottomDiag());
            mActivity.startActivity(new Intent(mActivity, OtherBrowActivity.class)
                                            .putExtra("url",webEntity.result));
        }
    }

    @JavascriptInterface
    public void clickCompany(final String result) {
        if (!JsonUtils.isJson(result)) return;
        WEbEntity webEntity = JsonUtils.fromJson(result, WEbEntity.class);
        // A "company" message only hides the bottom dialog; every other name does nothing.
        if (TextUtils.equals(webEntity.name,"company")){
            mActivity.runOnUiThread(() -> ((BrowserActivity) mActivity).hideBottomDiag());
        }
    }
    @JavascriptInterface
    public void clickCopy(final String result) {
        if (!JsonUtils.isJson(result)) return;
        WEbEntity webEntity = JsonUtils.fromJson(result, WEbEntity.class);
        if (TextUtils.equals(webEntity.name,"copy")){
            // Null opentype and contacttype are mapped to "", because a switch or equals on a null
            // String would throw NullPointerException.
            String opentype = webEntity.opentype == null ? "" : webEntity.opentype;
            String contact = webEntity.result;

            // The copy is recorded with the presenter and with analytics before any contact
            // action, so it is counted whatever contacttype holds.
            presenter.onContactCopied(jid);
            HashMap<String,String> params = new HashMap<>();
            params.put("channelid",AppGlobalConfig.getInstance().getChannelId());
            params.put("jid",jid);
            AnalyticsUtils.onEvent(mActivity,"android-zhaitu-job-copy",params);

            // contacttype "1" opens the dialer on "tel:" plus the contact; "2" copies and opens
            // chat; "3" and "4" copy and launch an app; any other value only copies. For "2" to
            // "4", opentype "1" copies first and "2" acts first; any other opentype does neither.
            switch (webEntity.contacttype == null ? "" : webEntity.contacttype) {
                case "1":
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + contact));
                    mActivity.startActivity(intent);
                    break;
                case "2":
                    if(opentype.equals("1")){
                        ToastUtils.copyText(mActivity, contact);
                        ToastUtils.openChat(mActivity, contact);
                    }else if(opentype.equals("2")){
                        ToastUtils.openChat(mActivity, contact);
                        ToastUtils.copyText(mActivity, contact);
                    }
                    break;
                case "3":
                    if(opentype.equals("1")){
                        ToastUtils.copyText(mActivity, contact);
                        ToastUtils.launchApp(mActivity);
                    }else if(opentype.equals("2")){
                        ToastUtils.launchApp(mActivity);
                        ToastUtils.copyText(mActivity, contact);
                    }
                    break;
                case "4":
                    if(opentype.equals("1")){
                        ToastUtils.copyText(mActivity, contact);
                        ToastUtils.launchApp(mActivity);
                    }else if(opentype.equals("2")){
                        ToastUtils.launchApp(mActivity);
                        ToastUtils.copyText(mActivity, contact);
                    }
                    break;
                default:
                    ToastUtils.copyText(mActivity, contact);
                    break;
            }
        }
    }

    @JavascriptInterface
    public void showAndroidData(final String result) {
        // Without a logged-in user the page data is dropped: a toast is shown and the login flow
        // starts instead.
        if (!UserManager.getInstance().isLogin()){
            ToastUtils.showToast(mActivity,"请先登录～");
            SampleLoginRep.getInstence(mActivity).loginAuth(mActivity);
            return;
        }
        mActivity.runOnUiThread(() -> {
            // Parsing and posting happen on the UI thread; the entity is posted on EventBus only
            // when the host is a BrowserActivity.
            WebDetailEntity detailEntity = JsonUtils.fromJson(result, WebDetailEntity.class);
            if (mActivity instanceof BrowserActivity)
            try {
                EventBus.getDefault().post(detailEntity);
            } catch (Exception e) {
            }
        });
    }

    @JavascriptInterface
    public void getJid(final String result) {
        // Hands the raw string to the presenter unchanged, so it needs the three-argument
        // constructor.
        presenter.handleJid(result);
    }
    @JavascriptInterface
    public void clickShowContact() {
        // The contact dialog is bound to the host's mWebView, so it is only built when the host is
        // a BrowserActivity.
        if (mActivity instanceof BrowserActivity) {
            DialogUtils.createContactDialog(mActivity,((BrowserActivity) mActivity).mWebView).show();
        }
    }

    @JavascriptInterface
    public void getLocalAge() {
        // Reads the stored SEX_KEY value, with "" as the default, and passes it to the page's
        // sendLocalAge through a javascript: URL; loading it has to happen on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String sex = SpUtils.getString("SEX_KEY","");
                ((BrowserActivity) mActivity).loadWebPageUrl("javascript:sendLocalAge(" + sex + ")");
            }
        });
    }

}
