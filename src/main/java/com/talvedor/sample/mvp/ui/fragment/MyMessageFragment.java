/*
 * Runs the messaging tab: a title bar, a web view showing a chat-list page keyed by the logged-in
 * user's id and token, a service label, and a friend list filled from an instant-messaging socket
 * connection. When the tab becomes visible to a logged-in user, startIm connects the client. Its
 * listener logs in and then asks for the user list on a worker thread. Every received packet goes
 * through the main-thread handler, which reloads the page and, for user-list responses, replaces
 * the adapter's data. Hiding the tab or opening a chat from a friend row logs the client out.
 * initData sets the shared fields url, userId, token and imClient, so it must run before startIm.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.sample.R;
import com.talvedor.sample.app.base.BaseLazyFragment;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.JsonUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.di.component.MessageComponent;
import com.talvedor.sample.di.module.MessageModule;
import com.talvedor.sample.mvp.contract.MyMessageContract;
import com.talvedor.sample.mvp.model.entity.BaseCommoundEntity;
import com.talvedor.sample.mvp.model.entity.FriendsEntity;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;
import com.talvedor.sample.mvp.presenter.MyMessagePresenter;
import com.talvedor.sample.mvp.ui.activity.SendMessageActivity;
import com.talvedor.sample.mvp.ui.activity.SystemActivity;
import com.talvedor.sample.mvp.ui.widget.X5WebView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.jim.aim.client.ImClient;
import org.jim.aim.client.ImClientListener;
import org.jim.aim.common.base.ClientConfig;
import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.Command;
import org.jim.aim.common.packets.LoginReqBody;
import org.jim.aim.common.packets.MessageReqBody;
import org.jim.aim.common.tcp.TcpCodec;
import org.jim.aim.common.tcp.TcpPacket;

/*
*  消息
 */
public class MyMessageFragment extends BaseLazyFragment<MyMessagePresenter> implements MyMessageContract.MyMessageContractView {


    @BindView(R.id.ll_message_root)
    AutoLinearLayout rootView;
    @BindView(R.id.x5_web_view)
    public X5WebView mWebView;
    @BindView(R.id.tv_serservice)
    TextView mTvService;
    @BindView(R.id.system)
    LinearLayout system;
    /**
     * Only request code acted on in onActivityResult; any other code is ignored.
     */
    private static final int REQUEST_CODE_LOGIN = 101;
    /**
     * Current page address: built in initData and overwritten on each in-page navigation, so the
     * handler's reload returns to the last visited page.
     */
    String url;
    /**
     * Singleton client shared by startIm, its listener, logoutIm and the adapter's click handler.
     */
    private ImClient imClient;
    /**
     * Both default to an empty string when not stored; userId is prefixed with "user-" for login,
     * request and logout, e.g. "42" becomes "user-42".
     */
    private String userId;
    private String token;

    public static MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(rootView).statusBarColor(R.color.status_color)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_message, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleBar.setLeftGoneArrow();
        mTitleBar.setLeftText("消息");
        mTitleBar.setLeftTextStyleBold();
        mTitleBar.setLeftTextSize(21);
        mTitleBar.setRightImage(R.drawable.ic_prompt);
        // These must be assigned before setUserVisibleHint calls startIm, which uses imClient
        // without a null check.
        imClient = ImClient.getInstance();
        userId = SpUtils.getString("userid", "");
        token = SpUtils.getString("token", "");
        mTitleBar.getRightIcon().setOnClickListener(view -> {
            showPromptDialog(view);
        });
        system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SystemActivity.class));
            }
        });
        // With no stored value the label shows only its fixed prefix and a space.
        String customerserviceQQ = SpUtils.getString("customerserviceQQ", "");
        mTvService.setText("QQ " + customerserviceQQ);
        RecyclerView friends = rootView.findViewById(R.id.rv_friends);
        friends.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter was built with null data, so the list stays empty until the handler delivers
        // a user-list response.
        adapter.bindToRecyclerView(friends);
        // uid and token come from UserManager, not from the preference values read above, and both
        // become "0" when no user is logged in.
        url = String.format("https://chat.example/#/chat-list?uid=%s&token=%s", UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserId() : "0", UserManager.getInstance().isLogin() ? UserManager.getInstance().getToken() : "0");
        initWebView();
    }

    private void showPromptDialog(View view) {
        DialogUtils.getInstance().showPromptDialog(getActivity());
    }

    private void initWebView() {
        WebSettings mSettings = mWebView.getSettings();
//设置可以运行JavaScript
        mSettings.setJavaScriptEnabled(true);
//设置可以自动打开窗口
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress indicator once a page finishes, including pages reached through
            // shouldOverrideUrlLoading.
            mWebView.hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Storing the target first lets the handler's reload keep the user on this page;
            // returning true keeps navigation inside this view.
            MyMessageFragment.this.url=url;
            view.loadUrl(url);
            return true;
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing; on success with the login code, data is reloaded if a
        // user is now logged in, otherwise the empty state is shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    if (UserManager.getInstance().isLogin()) {
                        if (mPresenter != null) {
                            mPresenter.requestData();
                        }
                    } else {
                        mStatusLayoutManager.showEmptyData();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.loadData();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        if (getActivity() != null)
            ToastUtils.show(getActivity(), message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void refreshData() {
        mPresenter.requestData();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * packets from the client's thread are handled there before touching views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including those with what 0 for other commands, so each
            // incoming packet reloads the current page.
            mWebView.loadUrl(url);
            super.handleMessage(msg);

            // 18: friend list response
            if (msg.what == 18) {
                // obj holds the raw JSON string set in onReceive; the parsed private-friend list
                // replaces the adapter's whole data set.
                FriendsEntity entity = JsonUtils.fromJson((String) msg.obj, FriendsEntity.class);
                adapter.setNewData(entity.getData().getPrivateFriends());
            }

        }
    };

    @Override
    public void setMessageList(List<MyMessageEntity> list) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When no user is logged in, visibility changes neither connect nor disconnect the client.
        if (UserManager.getInstance().isLogin()) {
            if (isVisibleToUser) {//对用户可见,且已登录
                startIm();
            } else//对用户不可见
            {
                // The null check guards against a hint arriving before initData has fetched the
                // client.
                if (imClient != null) {
                    logoutIm();
                }
            }
        }
    }

    /**
     * Configures host, port and TCP codec, registers the listener, then connects; the listener
     * fires later, so login happens only after the connection is up.
     */
    public void startIm() {
        ClientConfig clientConfig = new ClientConfig();
        clientConfig.host = "im.example";
        clientConfig.port = 8888;
        clientConfig.codec = new TcpCodec();
        imClient.setConfig(clientConfig);
        imClient.setListener(new ImClientListener() {

            @Override
            public void onConnected() {
                LoginReqBody entity = new LoginReqBody("user-" + userId, token);
                byte[] body = entity.toByte();
                TcpPacket loginPacket = new TcpPacket(Command.COMMAND_LOGIN_REQ, body);
                boolean loginSent = imClient.send(loginPacket);
                // The user-list request (type 2) is sent only when the client accepted the login
                // packet, and it runs on a new thread rather than the connect callback.
                if (loginSent) {//发送登录包成功
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MessageReqBody message = new MessageReqBody();
                            message.setUserId("user-" + userId);
                            message.setType(2);
                            TcpPacket sendPacket = new TcpPacket(Command.COMMAND_GET_USER_REQ, message.toByte());
                            imClient.send(sendPacket);
                        }
                    }).start();
                }


            }

            @Override
            public void onReceive(Packet packet) {
                // A pooled message starts with what 0, so packets that are not user-list responses
                // still reach the handler, only without data.
                Message msg = Message.obtain();
                try {
                    String json = new String(packet.getBody(), "utf-8");
                    // The body is decoded as UTF-8 and parsed here only to read its command
                    // number; the handler parses the same string again into FriendsEntity.
                    if (JsonUtils.fromJson(json, BaseCommoundEntity.class).getCommand() == Command.COMMAND_GET_USER_RESP.getNumber()) {
                        Log.i("接受消息", json + "");
                        msg.what = 18;
                        msg.obj = json;
                    }
                } catch (UnsupportedEncodingException e) {
                    // On a decoding failure the message is still sent with what 0.
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        });
        imClient.connect();
    }

    /**
     * Logout runs on a new thread and returns at once, so the client may still be connected when
     * this method ends.
     */
    public void logoutIm() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                imClient.logout("user-" + userId);
            }
        }).start();
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects into this
        // fragment, which supplies mPresenter.
        MessageComponent.builder().appComponent(appComponent).messageModule(new MessageModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


    /**
     * Every row uses friends_layout whatever the view type; convert delegates to bindItem.
     */
    private BaseQuickAdapter<FriendsEntity.DataDT.PrivateFriendsDT, BaseViewHolder> adapter = new BaseQuickAdapter<FriendsEntity.DataDT.PrivateFriendsDT, BaseViewHolder>(null) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, FriendsEntity.DataDT.PrivateFriendsDT item) {

            bindItem(holder, item);

        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.friends_layout);
        }

        protected void bindItem(@NonNull BaseViewHolder holder, FriendsEntity.DataDT.PrivateFriendsDT item) {
            String userID = item.getUserId();
            // The first nine characters are compared to the prefix, e.g. "customer-12-34" gives
            // prefix "customer-" and rest "12-34"; ids shorter than nine characters never match.
            String prefix = userID.length() < 9 ? userID : userID.substring(0, 9);
            String rest = userID.substring(prefix.length(), userID.length());
            final String[] split;
            // Rows whose id lacks this prefix get no avatar, title or click listener.
            if (prefix.equals("customer-")) {


                ImageView iv = holder.getView(R.id.iv_avatar);


                Glide.with(getActivity())
                        .load(item.getAvatar())
                        .into(iv);
                split = rest.split("-");
                holder.setText(R.id.tv_title, item.getNick());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For rest "12-34" the split gives "12" as the acid extra and "34" as the
                        // jid extra.
                        String agence = split[0];
                        String id = split[1];
                        Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                        intent.putExtra("acid", agence);
                        intent.putExtra("jid", id);
                        intent.putExtra("CONTECT_TITLE", "");
                        startActivity(intent);
                        // The client is logged out right after the chat screen starts.
                        logoutIm();
                    }
                });

            }


        }
    };

}
