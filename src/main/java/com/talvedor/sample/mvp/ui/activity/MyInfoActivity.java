/*
 * Loads the stored user from UserManager into three edit boxes. On save it sends the trimmed
 * values, with the user id, through ApiService. The request runs on an IO thread. On success, the
 * user the server returns replaces the stored one and the screen closes. On failure the screen
 * stays open and the toast subscriber handles the error.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Edits the signed-in user's nickname, about-me and tags; saves them on the server and locally.
public class MyInfoActivity extends AppCompatActivity {
    private EditText nickname, aboutme, targets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个人信息");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        nickname = findViewById(R.id.et_nickname);
        aboutme = findViewById(R.id.et_aboutme);
        targets = findViewById(R.id.et_targets);
        // The getters are called on the stored user without a null check, so a signed-in user is
        // assumed.
        UserEntity user = UserManager.getInstance().getUser();
        nickname.setText(user.getNickname());
        aboutme.setText(user.getAboutme());
        targets.setText(user.getTargets());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // ApiService comes from the app component on each save. The server's answer, not the typed
        // text, is what gets stored.
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ApiService.class)
                .updateUser(UserManager.getInstance().getUserId(), nickname.getText().toString().trim(),
                        aboutme.getText().toString().trim(), targets.getText().toString().trim())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BaseEntity<UserEntity>>(this, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> result) {
                        UserManager.getInstance().saveUser(result.getData());
                        // Finishes only after the local copy is updated, so the stored user
                        // already holds the new values when this screen closes.
                        finish();
                    }
                });
    }
}
