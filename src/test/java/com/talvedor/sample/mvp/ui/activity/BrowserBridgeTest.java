/*
 * Drives the SampleJavascript object registered as common on BrowserActivity's web view by calling
 * its methods directly, as page script would, and checks the intents, clipboard, toasts and dialog
 * that follow. openJob builds a page and rebinds the activity and bridge fields to it, so the
 * helpers always act on the latest page. Every page is kept in opened and destroyed after the
 * test. Tests that talk to the server start StandIns first and read its state back through
 * state().
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.app.global.SampleJavascript;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.mvp.ui.widget.AdIsShowRap;
import com.talvedor.sample.mvp.ui.widget.ApplyScuessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The job page's script bridge ("common" on BrowserActivity's web view) and the apply dialog, which shows the
// job's contact while the backend's ad switch, fetched by the home feed, is on.
@RunWith(RobolectricTestRunner.class)
public class BrowserBridgeTest {
    /**
     * Every page opened in this test, in order; the last one is the current activity.
     */
    private final List<ActivityController<BrowserActivity>> opened = new ArrayList<>();
    private BrowserActivity activity;
    private SampleJavascript bridge;

    private void openJob(String jid) {
        opened.add(Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("url", "https://jobs.example#/jobDetail?jid=" + jid)).setup());
        activity = opened.get(opened.size() - 1).get();
        // The bridge is fetched for each page, since each BrowserActivity registers its own
        // instance.
        bridge = (SampleJavascript) shadowOf(activity.mWebView).getJavascriptInterface("common");
    }

    // screens left open stay on the event bus; ButterKnife takes clicks again once the looper ran
    @After
    public void closeScreens() {
        ShadowLooper.idleMainLooper();
        opened.forEach(ActivityController::destroy);
    }

    private static String json(String text) {
        // Swaps single quotes for double quotes so JSON can be written in Java strings without
        // escapes; a value containing a single quote would be changed too.
        return text.replace('\'', '"');
    }

    private Intent next() {
        // Pops the next started intent, so each call uses one up; null means nothing started since
        // the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String clip() {
        // Reads the first item of the primary clip; it throws if nothing was ever copied.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Shows a dismissed dialog again and drains the looper so its views take clicks before the
     * caller sets new content.
     */
    private static ApplyScuessDialog reopen(ApplyScuessDialog dialog) {
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static JsonObject state(String... path) {
        // Walks the keys down from StandIns.state(); a missing middle key leaves object null and
        // the next lookup throws, which is rethrown as an AssertionError.
        try {
            JsonObject object = StandIns.state();
            for (String key : path) {
                object = object.getAsJsonObject(key);
            }
            return object;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageNavigatesWithinTheApp() {
        openJob("101");
        bridge.forwardPage(OtherBrowActivity.class.getName(), json("{'url':'https://w.example/a'}"));
        Intent forward = next();
        // resolveActivity proves the forwarded intent names a screen the app declares.
        assertNotNull(activity.getPackageManager().resolveActivity(forward, 0));
        assertEquals("https://w.example/a", forward.getStringExtra("url"));
        // Without the third argument, forwarding leaves the current page open.
        assertFalse(activity.isFinishing());
        // a screen outside the pages' list stays closed
        bridge.forwardPage(SettingActivity.class.getName(), json("{'url':'https://w.example/a'}"));
        // SettingActivity is not among the allowed targets, so nothing starts.
        assertNull(next());

        assertTrue(activity.lySuspension.isShown());
        // A banner payload hides the suspension layout and opens OtherBrowActivity with its result
        // as the url.
        bridge.showAndroid(json("{'name':'banner','result':'https://w.example/b'}"));
        assertFalse(activity.lySuspension.isShown());
        forward = next();
        assertEquals(OtherBrowActivity.class.getName() + "https://w.example/b",
                forward.getComponent().getClassName() + forward.getStringExtra("url"));
        // Shows the bottom layout again so the hiding done by clickCompany can be seen.
        activity.sowBottomDiag();
        bridge.clickCompany(json("{'name':'company'}"));
        assertFalse(activity.lySuspension.isShown());

        activity.sowBottomDiag();
        // Plain strings that are not JSON are ignored: nothing starts and the suspension layout
        // stays shown.
        bridge.showAndroid("banner");
        bridge.clickCompany("company");
        bridge.clickCopy("copy");
        assertNull(next());
        assertTrue(activity.lySuspension.isShown());

        // getLocalAge reads SEX_KEY from SpUtils and hands it to the page by loading a javascript:
        // url that calls sendLocalAge.
        SpUtils.putString("SEX_KEY", "2");
        bridge.getLocalAge();
        assertEquals("javascript:sendLocalAge(2)", shadowOf(activity.mWebView).getLastLoadedUrl());
        bridge.clickShowContact();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Passing true finishes the current page; a second page is then opened so close is checked
        // on its own.
        bridge.forwardPage(OtherBrowActivity.class.getName(), null, true);
        assertTrue(activity.isFinishing());
        openJob("102");
        bridge.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyActsByContactTypeAndIsReported() throws Exception {
        StandIns.start();
        openJob("101");
        // Contact type 1 with open type 1 dials the result through a tel: intent.
        bridge.clickCopy(json("{'name':'copy','result':'13700000001','opentype':'1','contacttype':'1'}"));
        assertEquals("tel:13700000001", next().getDataString());
        // Type 2 copies the number and opens a link whose data ends in uin= and the number.
        bridge.clickCopy(json("{'name':'copy','result':'700000002','opentype':'1','contacttype':'2'}"));
        assertEquals("700000002", clip());
        assertTrue(next().getDataString().endsWith("uin=700000002"));
        // Type 3 with open type 2 copies the id and launches the com.tencent.mm package.
        bridge.clickCopy(json("{'name':'copy','result':'wx_id','opentype':'2','contacttype':'3'}"));
        assertEquals("com.tencent.mm", next().getPackage());
        assertEquals("wx_id", clip());
        // Type 5 only copies; no intent starts.
        bridge.clickCopy(json("{'name':'copy','result':'qr','opentype':'1','contacttype':'5'}"));
        assertEquals("qr", clip());
        assertNull(next());
        // without a contact type it copies; without an open type it does nothing
        bridge.clickCopy(json("{'name':'copy','result':'no_type'}"));
        assertEquals("no_type", clip());
        // With no opentype the clipboard still holds the last value, so nothing was copied.
        bridge.clickCopy(json("{'name':'copy','result':'700000003','contacttype':'2'}"));
        assertEquals("no_type", clip());
        assertNull(next());
        // All six calls, including the two without types, are reported as copies of job 101;
        // reporting is asynchronous, hence the wait.
        StandIns.await(() -> state("jobs", "101").toString().contains("\"copied\":6"));
    }

    // the backend's ad switch, as the home feed fetches it
    private static void adSwitch(boolean on) throws Exception {
        // Flips the backend switch with a POST, then builds MainActivity so its feed fetch updates
        // the AdIsShowRap singleton, and waits until the singleton reports the new value.
        StandIns.backend("/standin/adswitch?on=" + on, "POST");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.await(() -> AdIsShowRap.getInstance().isShowRap() == on);
        main.destroy();
    }

    @Test
    public void pageDataSignsInThenAppliesAndTheDialogActsByContactType() throws Exception {
        StandIns.start();
        adSwitch(true);
        System.setProperty("signin.phone", "13800000000");
        openJob("101");
        String data = json("{'jid':'105','contacttype':'1','opentype':'1','contact':'13700000005'}");
        // Not signed in yet: the data call shows the sign-in toast and starts sign-in instead of
        // applying.
        bridge.showAndroidData(data);
        assertEquals("请先登录～", ShadowToast.getTextOfLatestToast());
        StandIns.await(() -> UserManager.getInstance().isLogin());

        // The job id is passed as a quoted JSON string, as the page would send it, before the data
        // call applies.
        bridge.getJid("\"105\"");
        bridge.showAndroidData(data);
        // The application goes through the server, so the test waits for the dialog field to be
        // set and showing.
        StandIns.await(() -> activity.applyScuessDialog != null && activity.applyScuessDialog.isShowing());
        assertEquals("已报名", activity.tvApply.getText().toString());
        // User 1's application for job 105 is stored with the contact from the page data.
        assertEquals("13700000005", state("applied", "1", "105").get("contact").getAsString());
        StandIns.assertProgressShownAndGone();
        ApplyScuessDialog dialog = activity.applyScuessDialog;
        TextView phone = dialog.findViewById(R.id.tv_phone);
        TextView button = dialog.findViewById(R.id.copy_jump);
        TextView desc = dialog.findViewById(R.id.tv_desc);
        // with ads on, the job's contact
        assertEquals("电话：1370***0005", phone.getText().toString());
        assertTrue(button.isShown());
        // Each row gives contact type, open type, contact, the expected start of the phone text,
        // and the expected start of the button text, or of the description when the button is
        // hidden.
        String[][] cases = {{"8", "1", "", "\n提示：", "企业将收到"},
                {"2", "2", "700000002", "QQ：700****02", "复制并联系"},
                {"3", "1", "wx_id_77", "微信：wx_***77", "复制"},
                {"4", "1", "gongzhong", "公众号：gon****ng", "复制"},
                {"7", "2", "123456789", "QQ群：123****89", "复制并联系"},
                {"5", "1", "", "如遇问题", "请截图保存微信"},
                {"6", "1", "", "如遇问题", "请截图保存支付宝"},
                {"1", "1", "13700000005", "电话：1370***0005", "拨打"}};
        for (String[] c : cases) {
            dialog.setContent(c[0], c[1], c[2]);
            assertTrue(phone.getText().toString().startsWith(c[3]));
            // The image view shows only for contact types 5 and 6.
            assertEquals(c[0].matches("[56]"), dialog.findViewById(R.id.tv_imageView).isShown());
            assertTrue((button.isShown() ? button : desc).getText().toString().startsWith(c[4]));
        }

        // the button confirms the application, then dials, or copies (and opens WeChat when it says so)
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("tel:13700000005", next().getDataString());
        // The confirmation reaches the server asynchronously, as a confirmed key on the
        // application.
        StandIns.await(() -> state("applied", "1", "105").has("confirmed"));
        // Type 3 with open type 1 only copies; with open type 2 it also launches com.tencent.mm.
        reopen(dialog).setContent("3", "1", "wx_id");
        button.performClick();
        assertEquals("wx_id", clip());
        assertNull(next());
        reopen(dialog).setContent("3", "2", "wx_id_2");
        button.performClick();
        assertEquals("com.tencent.mm", next().getPackage());
        assertEquals("wx_id_2", clip());

        // the close icon only dismisses
        reopen(dialog).findViewById(R.id.cloce).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());

        // with ads off, the "wait to be contacted" notice
        adSwitch(false);
        // A new page for job 106 is opened after the switch is turned off.
        openJob("106");
        bridge.getJid("\"106\"");
        bridge.showAndroidData(json("{'jid':'106','contacttype':'3','opentype':'1','contact':'tianxin_tea'}"));
        StandIns.await(() -> activity.applyScuessDialog != null && activity.applyScuessDialog.isShowing());
        // Even for contact type 3, the phone line shows the notice and the action button stays
        // hidden.
        assertTrue(((TextView) activity.applyScuessDialog.findViewById(R.id.tv_phone)).getText().toString().startsWith("\n提示："));
        assertFalse(activity.applyScuessDialog.findViewById(R.id.copy_jump).isShown());
    }
}
