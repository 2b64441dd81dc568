/*
 * Searches jobs by keyword on the list screen with its search bar shown, and fetches only when the
 * search button is pressed with a non-blank keyword.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvedor.sample.R;
import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;

// Job search: the list's search bar, loaded on the search button.
public class SeachActivity extends JobListActivity {
    /**
     * Assigned only in onListReady, and request reads it, so request relies on onListReady having
     * run first.
     */
    private EditText keyword;

    @Override
    protected String getListTitle() {
        return "搜索";
    }

    @Override
    protected void onListReady() {
        findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        keyword = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            // Trimmed before the check, so a keyword of only spaces gets the prompt and no load.
            if (TextUtils.isEmpty(keyword.getText().toString().trim())) {
                Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
            } else {
                load();
            }
        });
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        // Reads the field anew on each call, sending the same trimmed text the button checked.
        return api.search(keyword.getText().toString().trim());
    }
}
