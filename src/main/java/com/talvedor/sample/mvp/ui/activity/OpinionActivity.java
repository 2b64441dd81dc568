/*
 * Lets the user type feedback and send it with their user id. The submit button reads the text at
 * click time and rejects it when blank. Otherwise it posts the text on an io thread and handles
 * the reply on the main thread. Only a successful reply thanks the user and closes the screen;
 * failures go to ToastSubscriber with the app's error handler.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Feedback form: sends the text, thanks the user and closes.
public class OpinionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        // Trimmed here, so text made only of spaces counts as empty in submit.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit(content.getText().toString().trim()));
    }

    private void submit(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Retrofit service and the error handler both come from the app component that this
        // context leads to.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ApiService.class)
                .feedback(UserManager.getInstance().getUserId(), text)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BaseEntity<Object>>(this, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                        Toast.makeText(OpinionActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        // finish is called only here, so after a failed send the form and its
                        // typed text stay open for another try.
                        finish();
                    }
                });
    }
}
