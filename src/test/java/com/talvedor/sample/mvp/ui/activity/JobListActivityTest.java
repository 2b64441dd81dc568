/*
 * Opens each list screen with Robolectric against the running StandIns backend and compares its
 * toolbar title and the titles of its loaded rows with the seed data. open turns its varargs into
 * intent extras as key/value pairs, and assertList waits for the rows or the empty view before
 * reading them. Screens that need a user sign in as user 3 first, and the feedback and profile
 * checks read the saved values back from StandIns.state().
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;
import com.talvedor.sample.app.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The navigation targets: collections, applications by MINEKEY, category, column and search lists, feedback, my info.
@RunWith(RobolectricTestRunner.class)
public class JobListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test; every screen below loads from it.
        StandIns.start();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        // Extras come as key/value pairs; an odd count throws an index exception on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs create, start and resume, so the screen starts loading at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // the screen's title and the job titles of its rows once loaded ("暂无数据" shown for none)
    private static void assertList(Activity screen, String title, String... jobs) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        View empty = screen.findViewById(R.id.tv_empty);
        // With no jobs expected it waits for the empty view, otherwise for exactly that many child
        // rows.
        StandIns.await(() -> jobs.length == 0 ? empty.isShown() : list.getChildCount() == jobs.length);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_title));
        }
        // The title sits in the toolbar, so it is looked up from the decor view rather than from
        // the list.
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(Arrays.asList(jobs), rows);
    }

    @Test
    public void collectionsAndApplicationsOfTheUser() throws Exception {
        // Signs in from a bare activity as user 3, whose collections and applications are seeded.
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13600000000");
        Activity collections = open(MycollectionActivity.class);
        assertList(collections, "我的收藏", "初中数学家教");
        ((RecyclerView) collections.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // A row click opens the job in BrowserActivity with a url ending in its job id.
        Intent job = shadowOf(collections).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), job.getComponent().getClassName());
        assertTrue(job.getStringExtra("url").endsWith("jid=103"));
        // MINEKEY 0 to 3 selects the stage and the title with it; stages 2 and 3 have no jobs, so
        // assertList waits for the empty view.
        assertList(open(MySendActivity.class, "MINEKEY", "0"), "已报名", "超市促销员");
        assertList(open(MySendActivity.class, "MINEKEY", "1"), "已录取", "快递分拣员");
        assertList(open(MySendActivity.class, "MINEKEY", "2"), "已上岗");
        assertList(open(MySendActivity.class, "MINEKEY", "3"), "已结束");
    }

    @Test
    public void categoryColumnAndSearchLists() throws Exception {
        // OfficeActivity reads keys 1000 and 1001; part and event give different titles and lists.
        assertList(open(OfficeActivity.class, "1000", "part", "1001", "2"), "置顶招聘", "超市促销员", "快递分拣员");
        assertList(open(OfficeActivity.class, "1000", "event", "1001", "1"), "精选招聘", "展会礼仪");
        // The toolbar title comes from TITLE_1; 1001 is empty here.
        assertList(open(PosionActivity.class, "1000", "1", "PIN_YIN", "rijie", "TITLE_1", "日结兼职", "1001", ""),
                "日结兼职", "餐厅服务员", "快递分拣员");
        SeachActivity search = open(SeachActivity.class);
        // An empty keyword is refused with a toast.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.et_search)).setText("家教");
        search.findViewById(R.id.btn_search).performClick();
        assertList(search, "搜索", "初中数学家教");
        ((TextView) search.findViewById(R.id.et_search)).setText("无此职位");
        // A keyword with no match must show the empty view.
        search.findViewById(R.id.btn_search).performClick();
        assertList(search, "搜索");
    }

    @Test
    public void feedbackAndMyInfoAreSent() throws Exception {
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13600000000");
        OpinionActivity opinion = open(OpinionActivity.class);
        // Empty content toasts and keeps the screen open.
        opinion.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        ((TextView) opinion.findViewById(R.id.et_content)).setText("希望多些周末岗位");
        opinion.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the server accepts the feedback, so the test waits on
        // isFinishing.
        StandIns.await(opinion::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.state().get("feedback").toString().contains("希望多些周末岗位"));

        MyInfoActivity info = open(MyInfoActivity.class);
        TextView nickname = info.findViewById(R.id.et_nickname);
        // The profile screen fills the nickname from the signed-in user.
        assertEquals("张敏", nickname.getText().toString());
        nickname.setText("敏敏");
        ((TextView) info.findViewById(R.id.et_targets)).setText("收银,理货");
        info.findViewById(R.id.btn_save).performClick();
        StandIns.await(info::isFinishing);
        // Saving updates both the local user in UserManager and user 3's targets on the server.
        assertEquals("敏敏", UserManager.getInstance().getUser().getNickname());
        assertEquals("收银,理货", StandIns.state().getAsJsonObject("users").getAsJsonObject("3").get("targets").getAsString());
    }
}
