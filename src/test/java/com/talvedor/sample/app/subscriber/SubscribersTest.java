/*
 * Exercises three response subscribers (toast, progress and status) by subscribing anonymous
 * subclasses to single-item or error observables and checking what they leave behind. setUp builds
 * one of each over a fresh Robolectric activity, all sharing one RxErrorHandler, and each
 * onSuccess records the data it is handed in the shared received list. The tests then check
 * toasts, the latest dialog, and the last child of the content view, which status() treats as the
 * status view.
 */
package com.talvedor.sample.app.subscriber;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.mvp.model.entity.BaseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The response subscribers, driven by Observable.just / Observable.error.
@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {
    private Activity activity;
    /**
     * Collects result.data from every onSuccess in subscription order; each onSuccess call adds
     * exactly one entry, so its size counts successes.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Index 0 is the toast, 1 the progress and 2 the status subscriber; the tests address them by
     * these positions.
     */
    private List<Observer<BaseEntity<String>>> subscribers;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The status manager wraps the activity's content view, with null for its other two
        // arguments; status() later reads the last child of that same content view.
        StatusLayoutManager status = new StatusLayoutManager(activity.findViewById(android.R.id.content), null, null);
        RxErrorHandler handler = new RxErrorHandler(activity);
        // Arrays.asList fixes the order; a dialog is already showing once setUp ends, as
        // successHandsOnTheData asserts before subscribing anything.
        subscribers = Arrays.asList(new ToastSubscriber<BaseEntity<String>>(activity, handler) {
            public void onSuccess(BaseEntity<String> result) { received.add(result.data); }
        }, new ProgressSubscriber<BaseEntity<String>>(activity, handler) {
            public void onSuccess(BaseEntity<String> result) { received.add(result.data); }
        }, new StatusSubscriber<BaseEntity<String>>(activity, handler, status) {
            public void onSuccess(BaseEntity<String> result) { received.add(result.data); }
        });
    }

    /**
     * Wraps one BaseEntity in Observable.just, so subscribing delivers onNext then onComplete
     * synchronously; the tests treat code 1 as success and 0 or 9101 as failures.
     */
    private static Observable<BaseEntity<String>> answer(int code, String errmsg, String data) {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.status = code;
        entity.errmsg = errmsg;
        entity.data = data;
        return Observable.just(entity);
    }

    // the status text shown, or null
    private String status() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the status view is the last child of the content view; a cast exception follows
        // if another view is last.
        TextView view = (TextView) content.getChildAt(content.getChildCount() - 1);
        // isShown needs the view and all its ancestors visible, so a hidden status returns null
        // rather than old text.
        return view.isShown() ? view.getText().toString() : null;
    }

    @Test
    public void successHandsOnTheData() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each subscriber gets its own observable, so all three succeed on their own and received
        // ends as job three times.
        subscribers.forEach(subscriber -> answer(1, "", "job").subscribe(subscriber));
        assertEquals(Arrays.asList("job", "job", "job"), received);
        // Success must also end the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(status());
        // no data: the empty state, nothing handed on
        answer(1, "", null).subscribe(subscribers.get(2));
        // Still 3, because null data is not passed to onSuccess.
        assertEquals(3, received.size());
        assertEquals(activity.getString(R.string.status_empty), status());
    }

    @Test
    public void failureShowsTheServersMessageOrTheDefaultButNothingFor9101() {
        for (Observer<BaseEntity<String>> subscriber : subscribers) {
            // Reset for each subscriber so the count of 2 below covers only this subscriber's two
            // failures.
            ShadowToast.reset();
            answer(9101, "silent", "x").subscribe(subscriber);
            // Status 9101 must give neither a toast nor a status.
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(status());
            answer(0, "职位已下架", "x").subscribe(subscriber);
            assertEquals("职位已下架", ShadowToast.getTextOfLatestToast());
            // A null errmsg falls back to the response_return_error string.
            answer(0, null, "x").subscribe(subscriber);
            assertEquals(activity.getString(R.string.response_return_error), ShadowToast.getTextOfLatestToast());
            assertEquals(2, ShadowToast.shownToastCount());
        }
        // After the loop, the status subscriber has left the empty state showing.
        assertEquals(activity.getString(R.string.status_empty), status());
        assertTrue(received.isEmpty());
    }

    @Test
    public void errorShowsTheNetworkOrEmptyStateAndEndsTheProgress() {
        // An IOException sent to the progress subscriber must close its dialog.
        Observable.<BaseEntity<String>>error(new IOException()).subscribe(subscribers.get(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Observable.<BaseEntity<String>>error(new IOException()).subscribe(subscribers.get(2));
        assertEquals(activity.getString(R.string.status_empty), status());
        // With no active network info, the next error shows the network error instead of the empty
        // state.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Observable.<BaseEntity<String>>error(new IOException()).subscribe(subscribers.get(2));
        assertEquals(activity.getString(R.string.status_network_error), status());
    }
}
