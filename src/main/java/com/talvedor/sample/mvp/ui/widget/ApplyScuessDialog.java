/*
 * Shows a dialog with a masked contact or a QR code image, and acts on that contact when its
 * action button is pressed. A caller constructs it and shows it, so onCreate binds the views and
 * sizes the window. It then calls setContent with a contact type code, an open type code and the
 * contact value; setContent stores these three and sets the labels and which views are visible.
 * onClick later reads the same three fields to dial, copy or launch, after passing jid to the
 * presenter's confirmApply and notifying the optional listener. saveBitmap is a separate static
 * helper that writes a bitmap to app storage and, when permission is held, adds it to the gallery.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.MaskUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApplyScuessDialog extends Dialog {
    @BindView(R.id.tv_defaText)
    TextView mtvdefaText;
    @BindView(R.id.tv_desc)
    TextView mtvdesc;
    @BindView(R.id.tv_phone)
    TextView mtvphone;
    @BindView(R.id.copy_jump)
    TextView mCopyJump;
    @BindView(R.id.cloce)
    ImageView cloce;
    @BindView(R.id.tv_imageView)
    ImageView mtvimageView;
    @BindView(R.id.loading)
    LinearLayout mtvloading;
    /**
     * Static, so every constructor overwrites one value shared by all instances. onClick,
     * setContent and saveBitmap read it, so they use the context of the most recently constructed
     * dialog.
     */
    private static Context mContext;

    /**
     * These three are set only by setContent. openType "1" or "2" picks the button label and
     * whether the action only copies or also opens an app. contectType picks the kind of contact,
     * and contect holds the value itself, which is an image source for types "5" and "6".
     */
    private String openType;
    private String contectType;
    private String contect;
    /**
     * Set only by the constructor that takes a presenter. onClick calls confirmApply on it for
     * every press of the action button, so showing that button needs a dialog built with that
     * constructor.
     */
    BrowserPresenter browserPresenter;
    String jid;

    /**
     * Delegates to the themeResId constructor, which ignores its theme argument, so the dialog
     * gets the alert_dialog style and no presenter is set.
     */
    public ApplyScuessDialog(@NonNull Context context, String jid) {
        this(context, 0);
        mContext = context;
        this.jid = jid;
    }

    public ApplyScuessDialog(@NonNull Context context, BrowserPresenter presenter, String jid) {
        this(context, 0);
        mContext = context;
        browserPresenter = presenter;
        this.jid = jid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_dialog);
        // Views are bound only here, and Dialog runs onCreate on the first show or create, so
        // setContent must not be called before then.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Stretches the window to the full screen width with content height, pins it to the top
        // and moves it 80dp down. getWindow can return null, and the block is skipped in that
        // case.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ArmsUtils.getScreenWidth(getContext());
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.TOP;
            windowParams.y = ToastUtils.dp2px(getContext(), 80);
            window.setAttributes(windowParams);
        }
    }

    /**
     * Ignores themeResId and always uses R.style.alert_dialog; the two constructors above rely on
     * this through this(context, 0).
     */
    public ApplyScuessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.alert_dialog);
        mContext = context;
    }

    /**
     * Uses the given cancel settings with the platform's default theme, and leaves presenter, jid
     * and listener null.
     */
    protected ApplyScuessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Notified only after the action button is pressed, never on the close icon. setOnclickLinster
     * replaces it.
     */
    private ApplyScuessDialog.OnCloseListener listener;

    /**
     * Uses the given theme as is, unlike the themeResId constructor; jid and presenter stay null.
     */
    public ApplyScuessDialog(Context context, int theme, ApplyScuessDialog.OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
    }

    /**
     * Both views dismiss first. The action button then reports jid to the presenter, calls the
     * listener, and only then acts on the contact stored by setContent.
     */
    @OnClick({R.id.cloce, R.id.copy_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloce:
                this.dismiss();
                break;
            case R.id.copy_jump:
                this.dismiss();
                // confirmApply runs before the contact action, so the confirmation has already
                // gone out if dialing or launching throws afterwards.
                browserPresenter.confirmApply(jid);
                if (listener != null) {
                    listener.onClick(this);
                }
                // Codes 5, 6 and 8 have no case because setContent hides this button for them. As the
                // button's label says, openType "1" copies and "2" copies and contacts; any other does
                // nothing.
                switch (contectType) {
                    // A null contectType makes this switch throw NullPointerException before any
                    // case runs, so setContent must run before the button can be pressed.
                    case "1":
                        // The phone type dials for either openType. ACTION_DIAL only opens the
                        // dialer with the number filled in, so it needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contect));
                        mContext.startActivity(intent);
                        break;
                    // Types "2" and "7" copy the value and then pass that same value to launchApp.
                    case "2":
                        if (openType.equals("1")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                        } else if (openType.equals("2")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                            ToastUtils.launchApp(mContext, contect);
                        }
                        break;
                    // Types "3" and "4" copy the value and then open WeChat without passing the
                    // value to it.
                    case "3":
                        if (openType.equals("1")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                        } else if (openType.equals("2")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                            ToastUtils.openWeChat(mContext);
                        }
                        break;
                    case "4":
                        if (openType.equals("1")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                        } else if (openType.equals("2")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                            ToastUtils.openWeChat(mContext);
                        }
                        break;
                    case "7":
                        if (openType.equals("1")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                        } else if (openType.equals("2")) {
                            ToastUtils.copyToClipboard(mContext, contect);
                            ToastUtils.launchApp(mContext, contect);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Replaces any listener given to a constructor; passing null stops notifications.
     */
    public void setOnclickLinster(ApplyScuessDialog.OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog that has just been dismissed.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    /**
     * Writes bmp as a PNG into the app's external pictures folder under a time-based name such as
     * 12345code.png. If opening or writing the file fails, the stack trace is printed and the
     * method returns before any gallery step.
     */
    public static void saveBitmap(Context context, Bitmap bmp) {
        // 首先保存图片
        String name = System.currentTimeMillis() + "code.png";
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(appDir.getPath() + "/" + name);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            Log.e("写入成功！位置目录", appDir.getPath() + "/" + name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Permission is checked against the static mContext, not the context parameter, and the
        // request casts mContext, so it must be an Activity. Without permission the file stays in
        // app storage, nothing is inserted, and a later call is needed once request code 1 is
        // answered.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
        } else {
            // 其次把文件插入到系统图库
            try {
                // insertImage copies the saved file into the media store with name as its title. A
                // missing file is only logged, and the scan broadcast and toast still follow.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run after onCreate has bound the views. Types "5" and "6" show the QR image and hide
     * the action button, with a 15dp top padding. All other types show the button with an 89dp
     * padding. For "1" to "4" and "7" the contact is masked for display, and openType "1" or "2"
     * picks the button label; any other openType leaves the label unchanged.
     */
    public void setContent(String contectType, String openType, String contect) {
        this.contectType = contectType;
        this.openType = openType;
        this.contect = contect;
        if (contectType.equals("5") || contectType.equals("6")) {
            mCopyJump.setVisibility(View.GONE);
            mtvimageView.setVisibility(View.VISIBLE);
            mtvloading.setPadding(0, ToastUtils.dp2px(mContext, 15), 0, 0);
        } else {
            mCopyJump.setVisibility(View.VISIBLE);
            mtvimageView.setVisibility(View.GONE);
            mtvloading.setPadding(0, ToastUtils.dp2px(mContext, 89), 0, 0);
        }
        switch (contectType) {
            case "1":
                // Phone numbers pass mask arguments 4, 4, while the other text types pass 3, 2.
                mtvphone.setText("电话：" + MaskUtils.mask(contect, 4, 4));
                if (openType.equals("1")) {
                    mCopyJump.setText("拨打");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "2":
                mtvphone.setText("QQ：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "3":
                mtvphone.setText("微信：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "4":
                mtvphone.setText("公众号：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "5":
                mtvdesc.setText("请截图保存微信二维码 ，通过微信识别二维码添加");
                mtvphone.setText("如遇问题，请在“在线聊天”留言");
                // Glide loads contect as an image source into the QR view, which the block above
                // made visible.
                Glide.with(mContext)
                        .load(contect)
                        .into(mtvimageView);
                break;
            case "6":
                mtvdesc.setText("请截图保存支付宝二维码 ，通过支付宝识别二维码添加");
                mtvphone.setText("如遇问题，请在“在线聊天”留言");
                Glide.with(mContext)
                        .load(contect)
                        .into(mtvimageView);
                break;
            case "7":
                mtvphone.setText("QQ群：" + MaskUtils.mask(contect, 3, 2));
                if (openType.equals("1")) {
                    mCopyJump.setText("复制");
                } else if (openType.equals("2")) {
                    mCopyJump.setText("复制并联系");
                }
                break;
            case "8":
                // Type "8" hides again the button that the block above showed, so this dialog only
                // informs. Its hint goes in tv_phone, which is made multi-line, red and 12sp.
                mCopyJump.setVisibility(View.GONE);
                mtvdesc.setText("企业将收到你的申请，请等待联系");
                mtvphone.setTextSize(12);
                mtvphone.setTextColor(Color.RED);
                mtvphone.setSingleLine(false);
                mtvphone.setText("\n提示：\n凡涉及到工作内容不符，收费、违法信息传播的工作，请您警惕并收集关联证据向我们举报。");
                break;
        }
    }
}
