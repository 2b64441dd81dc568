/*
 * Runs a one-to-one chat screen between the local user and one customer conversation, over an IM
 * TCP client plus two HTTP endpoints. initData reads the customer and job ids, connects to the IM
 * server, logs in, and then requests the history. It also fetches the canned phrases and asks the
 * presenter for company details. Background threads never touch views directly: they post Message
 * objects to messageHandler, which switches on msg.what and updates the shared messages list and
 * the panels on the main thread. Every chat line, whether sent, received or from history, is
 * appended to messages, and ChatAdapter is notified of the new last position.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.DaggerActivityComponent;
import com.talvedor.sample.di.module.ActivityModule;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.utils.FileUtils;
import com.talvedor.sample.app.utils.JsonUtils;
import com.talvedor.sample.app.utils.SpUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.ImOftenContract;
import com.talvedor.sample.mvp.model.entity.BaseCommoundEntity;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.CarmarEntity;
import com.talvedor.sample.mvp.model.entity.ChatModel;
import com.talvedor.sample.mvp.model.entity.HistoryContentEntity;
import com.talvedor.sample.mvp.model.entity.HistoryMessageEntity;
import com.talvedor.sample.mvp.model.entity.ImOftenEntity;
import com.talvedor.sample.mvp.model.entity.MessageUserEntity;
import com.talvedor.sample.mvp.model.entity.UserMessageEntity;
import com.talvedor.sample.mvp.presenter.ImOftenPresenter;
import com.talvedor.sample.mvp.ui.adapter.ChatAdapter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jim.aim.client.ImClient;
import org.jim.aim.client.ImClientListener;
import org.jim.aim.common.base.ClientConfig;
import org.jim.aim.common.base.Packet;
import org.jim.aim.common.packets.ChatBody;
import org.jim.aim.common.packets.Command;
import org.jim.aim.common.packets.LoginReqBody;
import org.jim.aim.common.packets.MessageReqBody;
import org.jim.aim.common.tcp.TcpCodec;
import org.jim.aim.common.tcp.TcpPacket;

public class SendMessageActivity extends BaseViewActivity<ImOftenPresenter> implements ImOftenContract.View {
    /**
     * Backing list of ChatAdapter. Rows are only appended, on the main thread, and each append is
     * paired with notifyItemInserted at the new last index.
     */
    List<ChatModel> messages = new ArrayList<>();
    private String jid;
    private String customerId;
    private String userId;
    private String token;
    /**
     * Set by showCompanyInfo. 1, 2 and 3 select phone, QQ and WeChat wording in the common-word
     * reply and the contact label; null or any other value adds nothing.
     */
    private Integer contactType;
    private String contact;
    RecyclerView chatRecyclerView;

    private TextView titleText;
    ChatAdapter chatAdapter;
    private RecyclerView oftenRecyclerView;
    private ImageView logoImage;
    private TextView toolbarTitle;
    private LinearLayout carmearLayout;
    /**
     * Holds the picker panel's visibility as read just before the camera icon toggles it.
     */
    private boolean carmearVisible=false;

    /**
     * Filled from the canned-phrase HTTP response (what 200). Until then it is null, and the log
     * in the often button only prints that.
     */
    private List<ImOftenEntity.ResultDTO> commonWords;

    /**
     * Handler created with the no-argument constructor while the activity is built, so it is bound
     * to the main looper and all its branches run on the UI thread. Codes: 1 is a live incoming
     * chat, 10 shows the canned phrases, 20 is history, 200 is the canned-phrase list, and 101 is
     * an upload result. Messages with any other what, including the default 0, fall through and do
     * nothing.
     */
    private Handler messageHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 在这里处理接收到的消息
            if (msg.what == 1) {
                // The payload is the raw JSON string put into msg.obj by onReceive. Its data
                // carries both the text or image content and the msgType that ChatAdapter uses to
                // render it.
                UserMessageEntity entity = JsonUtils.fromJson((String)msg.obj, UserMessageEntity.class);
                String content = entity.getData().getContent();
                int msgType = entity.getData().getMsgType();
                showIncomingMessage(content,msgType);
            }else if (msg.what == 10){
                // Opening the canned-phrase list always closes the image picker panel, so only one
                // of the two panels is shown at a time.
                oftenRecyclerView.setVisibility(View.VISIBLE);
                carmearLayout.setVisibility(View.GONE);
            }else if (msg.what ==20){
                // History comes back as a map of conversations. Only the entry keyed by this
                // peer's id is used; for customerId "7" and jid "3" the key is "customer-7-3". A
                // missing entry shows nothing.
                HistoryMessageEntity historyMessageEntity = JsonUtils.fromJson((String) msg.obj, HistoryMessageEntity.class);
                List<HistoryContentEntity> friends = historyMessageEntity.getData().getFriends().get("customer-" + customerId + "-" + jid);
                if (friends == null) {
                    return;
                }
                for (int i = 0; i < friends.size(); i++) {
                    int msgType = friends.get(i).getMsgType();
                    String content = friends.get(i).getContent();
                    // Each history item is placed on the right or the left by comparing its sender
                    // with this user's IM id ("user-" + userId). Replaying in list order keeps the
                    // server's ordering in the chat.
                    if (friends.get(i).getFrom().equals("user-" + userId)) {
                        showOutgoingMessage(content,msgType);
                    } else {
                        showIncomingMessage(content,msgType);
                    }
                }
            } else if (msg.what==200){
                // The adapter is attached here rather than at setup. This response is handled
                // after initData has returned, so oftenRecyclerView has already been assigned.
                ImOftenEntity imOftenEntity = JsonUtils.fromJson((String) msg.obj, ImOftenEntity.class);
                commonWords = imOftenEntity.getResult();
                commonWordsAdapter.setNewData(commonWords);
                oftenRecyclerView.setAdapter(commonWordsAdapter);
            }else if (msg.what==101){
                 // The upload response's result string is sent as a chat message with msgType 1,
                 // the type used for images. Text messages elsewhere in this code use 0.
                 CarmarEntity carmerImage = JsonUtils.fromJson((String) msg.obj, CarmarEntity.class);
                 String result = carmerImage.getResult();
                 SendMessageActivity.this.sendMessage(result,1);
            }
        }
    };
    /**
     * Adapter for the canned-phrase list. It starts with null data and is refilled by the what 200
     * branch; each row shows the phrase text and sends it when tapped.
     */
    private BaseQuickAdapter<ImOftenEntity.ResultDTO, BaseViewHolder> commonWordsAdapter = new BaseQuickAdapter<ImOftenEntity.ResultDTO, BaseViewHolder>(null) {
        @Override
        protected void convert(BaseViewHolder holder, ImOftenEntity.ResultDTO item) {
            holder.setText(R.id.name, item.getContents());
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }


        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.item_message_often);
        }

        // 发送选中的常用语，并回复商家的联系方式
        private void onItemClick(ImOftenEntity.ResultDTO item, View v) {
            // After the phrase is sent, a reply containing the company contact is shown as an
            // incoming line. It is only added locally and is never sent to the server. It needs
            // showCompanyInfo to have set contactType and contact first; otherwise nothing is
            // added.
            sendMessage(item.getContents(), 0);
            if (contactType != null) {
                if (contactType == 1) {
                    showIncomingMessage("您好，恭喜报名成功，请主动添加商家联系方式，沟通工作细节。手机号：" + contact, 0);
                } else if (contactType == 2) {
                    showIncomingMessage("您好，恭喜报名成功，请主动添加商家联系方式，沟通工作细节。QQ号：" + contact, 0);
                } else if (contactType == 3) {
                    showIncomingMessage("您好，恭喜报名成功，请主动添加商家联系方式，沟通工作细节。weixi :" + contact, 0);
                }
            }
        }
    };

    private ImClient imClient;

    /**
     * Only delegates to the base class; the screen setup happens in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and an ActivityModule for this
        // activity, then injects into this instance.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Started first, but its result is handled only after initData returns, because it reaches
        // the UI through messageHandler.
        loadCommonWords();
        customerId = getIntent().getStringExtra("acid");
        jid = getIntent().getStringExtra("jid");
        String contect_title = getIntent().getStringExtra("CONTECT_TITLE");
        Log.i("接受到的消息", "用户id" + customerId);
        // 初始化IM Client
        imClient = ImClient.getInstance();
        // userId and token must be read before connectIm. The login and history requests sent from
        // the connection callback build their ids from these fields and from customerId and jid.
        userId = SpUtils.getString("userid", "");
        token = SpUtils.getString("token", "");
        connectIm();
        ImageView sendBtn = findViewById(R.id.send_btn);
        EditText contentInput = findViewById(R.id.content_input);
        logoImage=findViewById(R.id.image_logo);
        carmearLayout = findViewById(R.id.lin_carmear);
        titleText = findViewById(R.id.title);
        ImageView carmer = findViewById(R.id.carmear);
        LinearLayout phone = findViewById(R.id.phone);
        initRecyclerViews();
        //相册图片选择
        carmearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is opened only if storage write permission is already granted.
                // Otherwise a permission request is made under PERMISSION_REQUEST and the picker
                // is not opened in this click.
                if ((ContextCompat.checkSelfPermission(SendMessageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(SendMessageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                } else {
                    pickImage();
                }
            }
        });

        // Gaining focus hides both the canned-phrase list and the picker panel. Losing focus
        // changes nothing.
        contentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    oftenRecyclerView.setVisibility(View.GONE);
                    carmearLayout.setVisibility(View.GONE);
                }
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentInput.getText().toString();
                // Empty input is ignored. Otherwise focus is cleared, the text is sent as type 0,
                // and the field is reset.
                if (!content.isEmpty()) {
                    contentInput.clearFocus();
                    sendMessage(content,0);
                    contentInput.setText("");


                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is picked by comparing the label text that showCompanyInfo wrote.
                // "手机" opens the dialer with contact, "微信" copies contact and opens WeChat, and
                // "QQ" copies contact and opens QQ. Any other label does nothing.
                String contactLabel = titleText.getText().toString();
                if (contactLabel.equals("手机")) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact));
                    startActivity(phoneIntent);
                } else if (contactLabel.equals("微信")) {
                    ToastUtils.copyToClipboard(SendMessageActivity.this, contact);
                    ToastUtils.openWeChat(SendMessageActivity.this);
                } else if (contactLabel.equals("QQ")) {
                    ToastUtils.copyToClipboard(SendMessageActivity.this, contact);
                    ToastUtils.openQq(SendMessageActivity.this, contact);
                }
            }
        });
        carmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The canned-phrase list is always hidden, while the picker panel flips between
                // visible and gone depending on its state at the moment of the click.
                oftenRecyclerView.setVisibility(View.GONE);
                carmearVisible = carmearLayout.getVisibility() == View.VISIBLE;
                if (carmearVisible){
                    carmearLayout.setVisibility(View.GONE);
                }else {
                    carmearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Requests the company details. They arrive later through showCompanyInfo, which fills
        // contactType, contact and the toolbar title.
        mPresenter.getMessageUser(contect_title, this, jid);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Acts only on ACTION_DOWN when an EditText holds focus. A touch outside its on-screen
            // rectangle dismisses the keyboard. The event is still passed on through super, so the
            // touched view receives it normally.
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                // 此部分代码作用是判断点击的地方是不是输入框
                // 就是说如果点击的不是输入框，则焦点移除，输入框失去焦点
                if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // 特殊情况：为了避免输入框正在输入内容的时候，焦点丢失，输入框不可编辑的情况。
                    v.setFocusable(false);
                    // setFocusableInTouchMode(true) also makes the view focusable again. The field
                    // therefore loses focus from the call above but can be focused by the next
                    // tap.
                    v.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initRecyclerViews() {
        // The list is cleared before the adapter is built, so the chat starts empty and is filled
        // by history and new messages.
        messages.clear();
        chatRecyclerView = findViewById(R.id.my_recyclerView);
        Button oftenButton = findViewById(R.id.btn_often);
        toolbarTitle = findViewById(R.id.toolbar_title);
        LinearLayout zhiweiLayout = findViewById(R.id.zhiwei);
        oftenRecyclerView = findViewById(R.id.rv_often);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        oftenRecyclerView.setLayoutManager(linearLayoutManager);
        oftenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only posts what 10, which shows the canned-phrase list and hides the
                // picker panel on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 10;
                        messageHandler.sendMessage(msg);
                        Log.i("数据", commonWords + "");
                    }
                }).start();
            }
        });
        zhiweiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessageActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(messages, this);
        chatRecyclerView.setAdapter(chatAdapter);
    }


    //    与IM后台建立连接
    public void connectIm() {
        // 初始化配置
        ClientConfig config = new ClientConfig();
        // The configuration is applied and the listener is registered before connect() is called.
        // Login and the history request are then driven from onConnected.
        config.host = "im.example";
        config.port = 8888;
        config.codec = new TcpCodec();

        // 应用配置
        imClient.setConfig(config);

        // 登录并发送20请求历史消息
        imClient.setListener(new ImClientListener() {
            @Override
            public void onConnected() {
                // 连接成功后的回调
                byte[] loginBody = new LoginReqBody("user-" + userId, token).toByte();
                TcpPacket packet = new TcpPacket(Command.COMMAND_LOGIN_REQ, loginBody);
                // History is requested only when the login packet was handed off successfully. A
                // failed send leaves the chat without history.
                boolean issucess = imClient.send(packet);
                Log.i("接受到的消息", issucess + "");
                if (issucess) {
                    requestHistory();
                }
            }

            @Override
            public void onReceive(Packet packet) {
                // 接收到消息的回调
                Message msg = Message.obtain(); // 创建一个Message对象

                // The packet body is decoded as UTF-8 JSON and routed by its command field. Chat
                // requests become what 1 and message responses become what 20. Any other command,
                // or a decoding failure, still posts a message with the default what 0, which the
                // handler ignores.
                try {
                    String result = new String(packet.getBody(), "utf-8");
                    Log.i("接受到的消息", result + "");
                    BaseCommoundEntity baseCommoundEntity = JsonUtils.fromJson(result, BaseCommoundEntity.class);
                    Integer command = baseCommoundEntity.getCommand();
                    if (command == Command.COMMAND_CHAT_REQ.getNumber()) {
                        Log.i("接受到的消息", result + "");
                        msg.what = 1; // 设置消息的what属性
                        msg.obj = result; // 设置消息的数据
                    } else if (command == Command.COMMAND_GET_MESSAGE_RESP.getNumber()) {
                        msg.what = 20; // 设置消息的what属性
                        msg.obj = result; // 设置消息的数据
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                messageHandler.sendMessage(msg); // 发送消息到主线程
            }
        });

        // 连接到IM服务器
        imClient.connect();
    }

    //    获取聊天记录并展示
    public void requestHistory() {
        // Sends a request for stored messages between this user ("user-" + userId) and the peer
        // ("customer-" + customerId + "-" + jid). It runs on a worker thread, and the reply
        // arrives through onReceive as what 20.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 创建消息请求包
                MessageReqBody messageReqBody = new MessageReqBody();
                messageReqBody.setFromUserId("customer-" + customerId + "-" + jid);
                messageReqBody.setUserId("user-" + userId);
                messageReqBody.setType(1);
                TcpPacket packet = new TcpPacket(Command.COMMAND_GET_MESSAGE_REQ, messageReqBody.toByte());

                // 发送消息
                imClient.send(packet);

            }
        }).start();
    }

    /**
     * The ChatBody is built and sent on a worker thread with chatType 2, from this user to the
     * peer. The line is appended locally right away without waiting for the send to finish, so it
     * shows on the right even if the send fails. It must be called on the main thread because it
     * changes messages and the views.
     */
    public void sendMessage(String content,int msgType) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 创建消息请求包
                ChatBody chatBody = new ChatBody.Builder().from("user-" + userId).to("customer-" + customerId + "-" + jid)
                        .msgType(msgType).chatType(2).content(content)
                        .build();
                // 发送消息
                imClient.send(chatBody);


            }
        }).start();
        ChatModel newMessage = new ChatModel(R.drawable.icon_remen, "金城武", content, 0,msgType);
        messages.add(newMessage);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        chatRecyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * The fourth ChatModel argument is 1 for incoming rows and 0 for outgoing rows; the adapter
     * uses it to choose the side.
     */
    void showIncomingMessage(String content, int msgType) {
        Log.i("接受的图片", msgType + "");
        ChatModel newMessage = new ChatModel(R.drawable.icon_remen, "邱淑贞", content, 1, msgType);
        messages.add(newMessage);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        chatRecyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Builds the same row as the local append in sendMessage but does not send anything. It is
     * used when replaying this user's own history lines.
     */
    void showOutgoingMessage(String content, int msgType) {
        ChatModel newMessage = new ChatModel(R.drawable.icon_remen, "金城武", content, 0, msgType);
        messages.add(newMessage);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        chatRecyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Logout runs on a worker thread after the base teardown, using the same user id that the
        // login used.
        if (imClient != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    imClient.logout("user-" + userId);
                }
            }).start();

        }


    }

    public void loadCommonWords() {
        // Fetches the canned phrases with a blocking OkHttp call on a worker thread and posts the
        // raw body as what 200. On IOException it only prints the stack trace, so the list stays
        // empty.
        String url = "https://api.example/parttime/imCommonWords/list?companyId=71";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    String result = response.body().string();
                    Message msg = Message.obtain(); // 创建一个Message对象
                    msg.what = 200; // 设置消息的what属性
                    msg.obj = result; // 设置消息的数据
                    messageHandler.sendMessage(msg); // 发送消息到主线程
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    @Override
    public void showCompanyInfo(BaseEntity<MessageUserEntity> entity) {
        // Fills the toolbar title with the company's short name and stores contactType and contact
        // for later use. Types 1, 2 and 3 all use the same icon and differ only in the label text
        // that the phone button matches.
        String shortname = entity.getData().getCompany().getShortname();
        toolbarTitle.setText(shortname);
        contactType = entity.getData().getContacttype();
        contact = entity.getData().getContact();
        if (contactType != null) {
            if (contactType == 1) {
                logoImage.setImageResource(R.drawable.icon_phone);
                titleText.setText("手机");
            } else if (contactType == 2) {
                logoImage.setImageResource(R.drawable.icon_phone);
                titleText.setText("QQ");
            } else if (contactType == 3) {
                logoImage.setImageResource(R.drawable.icon_phone);
                titleText.setText("微信");
            }
        }
    }

    /**
     * showMessage and the loading, launch and kill callbacks required by the view contract are
     * left as no-ops.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_send_message;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public Activity getActivity() {
        // Returns this activity; onActivityResult passes it to FileUtils.getPath as the context.
        return this;
    }

    // 选择图片的请求码
    private static final int PICK_IMAGE_REQUEST = 100;
    /**
     * Request code passed to the storage permission request in the picker panel's click handler.
     */
    private static final int  PERMISSION_REQUEST = 101;

    /**
     * Before KitKat the generic ACTION_PICK image chooser is used. From KitKat on,
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the choice to image documents whose
     * content can be opened. Both report back under PICK_IMAGE_REQUEST.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image URI is converted to a file path and uploaded off the main thread. Any
        // exception on the way, such as a missing URI, is logged and the message is not sent.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // 当选择器没有返回数据时，直接返回
                return;
            }

            try {
                // 获取当前选择的图片的 URI
                Uri currentUri = data.getData();
                System.out.println(currentUri.toString());
                String filePath = FileUtils.getPath(getActivity(), currentUri);
                Log.i("图片路径", filePath + "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImage(filePath);
                    }
                }).start();


            } catch (Exception e) {
                // 发生异常时，调用 Log 类的 e 方法打印错误信息
                Log.e("Exception", e.getMessage(), e);
            }
        } else if (requestCode == PERMISSION_REQUEST && resultCode == Activity.RESULT_OK){
            if (data==null || data.getData()==null){
                //当选择器没有返回数据时，直接返回
                return;
            }else{
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = extras.getParcelable("data");
                }
            }
        }
    }

    /**
     * Posts the file as multipart form data: a "file" part with its original name and a "biz"
     * field holding today's date as yyyyMMdd. If the path does not exist, the method returns
     * without a request. The response body is posted as what 101, which sends it as an image
     * message.
     */
    public void uploadImage(String filePath) {
        String format = "yyyyMMdd";
        String bizDate = new SimpleDateFormat(format).format(new Date(System.currentTimeMillis()));
        OkHttpClient client = new OkHttpClient();

        // 创建上传文件的请求
        File file = new File(filePath);
        if (!file.exists()) {
            // 文件不存在，无法上传
            return;
        }

        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
        RequestBody imageBody = RequestBody.create(MEDIA_TYPE_IMAGE, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), imageBody)
                .addFormDataPart("biz", bizDate)
                .build();

        Request request = new Request.Builder()
                .url("https://api.example/sys/common/app/upload")
                .post(requestBody)
                .build();

        Call call = client.newCall(request);
        // The blocking execute call runs on another new worker thread. On IOException nothing is
        // posted, so the image is never sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    String result = response.body().string();
                    Message msg = Message.obtain(); // 创建一个Message对象
                    msg.what = 101; // 设置消息的what属性
                    msg.obj = result; // 设置消息的数据
                    messageHandler.sendMessage(msg); // 发送消息到主线程
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
