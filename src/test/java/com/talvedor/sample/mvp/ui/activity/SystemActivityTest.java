/*
 * Exercises SystemActivity's message list for a signed-in user and for a guest. Opening a message
 * goes through startActivityForResult. The test builds MessageDetailActivity from that intent and
 * hands its result code back with receiveResult, and that handoff is what makes the list reload.
 * Read marks and deletions are checked both in the list rows and in the JSON state that
 * StandIns.state() returns.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.sample.R;
import com.talvedor.sample.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// System messages: the list with its unread dots, opening one (read, detail, reload on back), long-press delete;
// a guest coming back from one gets the empty state below the title bar.
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    /**
     * Returns the text of a TextView found by id under the given view; it fails if the id is
     * absent or the view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns true when the row has no bound view holder, so an unbound row counts as showing its
     * dot. Asserting false therefore needs the row to be bound and its dot not VISIBLE.
     */
    private static boolean dotShown(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null || row.itemView.findViewById(R.id.v_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listOpenReadAndDelete() throws Exception {
        StandIns.start();
        StandIns.signIn(Robolectric.setupActivity(Activity.class), "13600000000");
        SystemActivity system = Robolectric.setupActivity(SystemActivity.class);
        RecyclerView list = system.findViewById(R.id.ry_message);
        // Waits until three rows are laid out, since the list fills asynchronously.
        StandIns.await(() -> list.getChildCount() == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统通知", text(first, R.id.tv_title));
        assertEquals("感谢您报名【欢迎加入岗位请主动联系企业", text(first, R.id.tv_content));
        assertTrue(dotShown(list, 0));

        first.performClick();
        IntentForResult open = shadowOf(system).getNextStartedActivityForResult();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open.intent).setup().get();
        assertEquals("完善简历，更容易被录用。", text(detail.getWindow().getDecorView(), R.id.tv_content));
        // The detail screen records the read in state on its own, under user 3 and message 1, but
        // the list has not changed yet.
        StandIns.await(() -> StandIns.state().getAsJsonObject("read").getAsJsonObject("3").has("1"));
        // The dot is still shown because the list only refreshes once the result comes back.
        assertTrue(dotShown(list, 0));
        // Feeds the detail screen's result code back to SystemActivity. That triggers the reload,
        // which clears row 0's dot while row 1 keeps its own.
        shadowOf(system).receiveResult(open.intent, shadowOf(detail).getResultCode(), null);
        StandIns.await(() -> !dotShown(list, 0));
        assertTrue(dotShown(list, 1));

        View last = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("感谢您报名【周末专场岗位请主动联系企业", text(last, R.id.tv_content));
        // A long press asks for confirmation. The positive button then deletes message 3 from the
        // list (3 rows down to 2) and from state.
        last.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.await(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(StandIns.state().getAsJsonObject("messages").has("3"));
    }

    @Test
    public void guestBackFromMessageSeesEmptyStateBelowTitleBar() throws Exception {
        StandIns.start();
        // Nobody is signed in here, so the screen runs as a guest, yet it still lists three
        // messages at first.
        SystemActivity system = Robolectric.setupActivity(SystemActivity.class);
        RecyclerView list = system.findViewById(R.id.ry_message);
        StandIns.await(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        IntentForResult open = shadowOf(system).getNextStartedActivityForResult();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open.intent).setup().get();
        shadowOf(system).receiveResult(open.intent, shadowOf(detail).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = system.findViewById(android.R.id.content);
        // The empty-state view is taken as the child added last to the content frame, not as a
        // view inside the list.
        TextView empty = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(empty.isShown());
        assertEquals(system.getString(R.string.status_empty), empty.getText().toString());
        View back = system.findViewById(R.id.toolbar_back);
        // The parent of toolbar_back is taken as the title bar; a bottom edge above 0 shows that
        // it was laid out.
        View bar = (View) back.getParent();
        assertTrue(back.isShown() && bar.getBottom() > 0);
        // The empty view must start at or below the bar's bottom edge, so the two never overlap.
        assertTrue(empty.getTop() >= bar.getBottom());

        // a guest's pull to refresh empties the list and ends
        SmartRefreshLayout refresh = system.findViewById(R.id.fresh);
        refresh.autoRefresh();
        // For a guest, autoRefresh must end at once, so isRefreshing is already false without
        // idling.
        assertFalse(refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
