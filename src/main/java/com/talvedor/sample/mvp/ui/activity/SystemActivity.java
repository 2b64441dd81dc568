/*
 * Pull-to-refresh list of system messages for the current user. onCreate builds the views by hand,
 * asks the presenter for messages and wires the refresh header; the presenter answers through
 * showMessageList, which ends the refresh and fills the adapter. Each row reports its message as
 * read and opens MessageDetailActivity for a result, and a long press asks before deleting it.
 * When the detail screen returns RESULT_OK the list is loaded again, or an empty state is shown if
 * the user is no longer logged in.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvedor.sample.R;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.NetworkUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.di.component.MessageComponent;
import com.talvedor.sample.di.module.MessageModule;
import com.talvedor.sample.mvp.contract.MessageContract;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;
import com.talvedor.sample.mvp.presenter.MyMessagePresenter;

import java.util.ArrayList;
import java.util.List;

public class SystemActivity extends BaseViewActivity<MyMessagePresenter> implements MessageContract.MyMessageContractView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Request code for the detail screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_DETAIL = 0x65;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here and its views found with findViewById, without field binding.
        setContentView(R.layout.activity_system);
        refreshLayout = findViewById(R.id.fresh);
        ImageView mToolbarBack = findViewById(R.id.toolbar_back);
        TextView mCenterTitle = findViewById(R.id.title);
        mCenterTitle.setText("系统消息");
        mToolbarBack.setOnClickListener(v -> onBackClicked(v));
        recyclerView = findViewById(R.id.ry_message);
        mPresenter.loadMessages();
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setTextSizeTitle(12.0F);
        classicsHeader.setDrawableArrowSize(15.0F);
        refreshLayout.setRefreshHeader(classicsHeader);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // adapter is assigned in a field initializer, which runs at construction, so it already
        // exists when it is attached here.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offline: show the connection error and close the header after a 100 ms delay
                // without asking the presenter.
                if (!NetworkUtils.isNetworkConnected(SystemActivity.this)) {
                    ArmsUtils.makeText(SystemActivity.this, getResources().getString(R.string.connect_error));
                    SystemActivity.this.refreshLayout.finishRefresh(100);
                    return;
                }
                // Logged in, the header stays open until showMessageList calls finishRefresh;
                // logged out, the list is emptied and the header closed at once.
                if (UserManager.getInstance().isLogin()) {
                    mPresenter.loadMessages();
                } else {
                    adapter.setNewData(null);
                    SystemActivity.this.refreshLayout.finishRefresh();
                }
            }
        });

    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MessageComponent.builder().appComponent(appComponent).messageModule(new MessageModule(this)).build().inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessageList(List<MyMessageEntity> datas) {
        // Closes the refresh header on every call, null included.
        refreshLayout.finishRefresh();
        if (datas != null) {
            adapter.setNewData(datas);
        } else {
            // A null list still goes to setNewData, so the adapter drops the items it showed
            // before.
            adapter.addData(new ArrayList<>());
            adapter.setNewData(datas);
        }
    }

    /**
     * Created with no data; rows always use item_all_message through onCreateDefViewHolder,
     * whatever layout id the base passes.
     */
    private BaseQuickAdapter<MyMessageEntity, BaseViewHolder> adapter = new BaseQuickAdapter<MyMessageEntity, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder helper, MyMessageEntity item) {
            bindItem(helper, item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int layoutResId) {
            return createBaseViewHolder(parent, R.layout.item_all_message);
        }


        // Any exception while binding is swallowed by the outer catch, leaving the row only partly
        // filled.
        protected void bindItem(BaseViewHolder helper, MyMessageEntity item) {
            try {
                helper.setText(R.id.tv_title, item.name);
                // Content text is set only when the item has a title.
                if (!TextUtils.isEmpty(item.title)) {
                    helper.setText(R.id.tv_content, "感谢您报名【" + item.title + "岗位请主动联系企业");
                }
                String time;
                try {
                    // A date that ToastUtils.formatDate cannot handle shows an empty time instead
                    // of failing the row.
                    time = ToastUtils.formatDate(item.createdate);
                } catch (Exception e) {
                    time = "";
                }
                helper.setText(R.id.tv_time, time);
                View pointview = helper.getView(R.id.v_point);
                // isreading "1" hides the unread dot and uses the default text colour; "0" shows
                // it with the highlight colour; any other value leaves both as they were.
                if (TextUtils.equals(item.isreading, "1")) {
                    pointview.setVisibility(View.INVISIBLE);
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.default_text_color));
                } else if (TextUtils.equals(item.isreading, "0")) {
                    pointview.setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.common_color));
                }
                if (!TextUtils.isEmpty(item.logourl)) {
                    String logoUrl = item.logourl;
                    if (logoUrl.contains("https://")) {
                        logoUrl = logoUrl.replace("https://", "http://");
                    }
                    Glide.with(SystemActivity.this).load(logoUrl.trim()).into((ImageView) helper.getView(R.id.iv_avatar));
                }


                helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The read is reported with the user id, or "0" when logged out, before
                        // the detail screen opens with the item under BEAN_KEY.
                        mPresenter.readMessage(item.jid, UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserId() : "0");
                        startActivityForResult(new Intent(SystemActivity.this, MessageDetailActivity.class).putExtra("BEAN_KEY", item), REQUEST_DETAIL);
                    }
                });
                // Returning true consumes the long press, so the normal click does not fire as
                // well.
                helper.getView(R.id.ll_root).setOnLongClickListener(v -> onItemLongClick(item, v));
            } catch (Exception e) {

            }

        }

        private boolean onItemLongClick(MyMessageEntity item, View v) {
            // Deletion happens only after the dialog's positive button; the presenter then removes
            // the message by its jid.
            new DialogUtils().setPositiveListener(() -> deleteMessage(item)).show(SystemActivity.this, "温馨提示：", "确认删除么？");
            return true;
        }

        private void deleteMessage(MyMessageEntity item) {
            mPresenter.removeMessage(item.jid);
        }

    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or non-OK results leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_DETAIL) {
            if (!UserManager.getInstance().isLogin()) {
                // Logged out: the empty state is shown instead of loading again.
                mStatusLayoutManager.showEmptyData();
                return;
            }
            if (mPresenter != null) {
                mPresenter.loadMessages();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
