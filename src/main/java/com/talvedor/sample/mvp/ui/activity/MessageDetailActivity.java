/*
 * Fills the title, content and formatted date from the passed message, and sets RESULT_OK as soon
 * as the screen opens.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;

// One system message (extra "BEAN_KEY"); answers RESULT_OK so the list reloads its read state.
public class MessageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息详情");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        // The extra must be present. A missing "BEAN_KEY" gives null, and the first field read
        // then fails.
        MyMessageEntity item = (MyMessageEntity) getIntent().getSerializableExtra("BEAN_KEY");
        ((TextView) findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) findViewById(R.id.tv_content)).setText(item.content);
        ((TextView) findViewById(R.id.tv_time)).setText(ToastUtils.formatDate(item.createdate));
        // Set in onCreate, so the result is OK however the screen is left, including with the back
        // arrow.
        setResult(RESULT_OK);
    }
}
