/*
 * Lists the jobs of one column, named by two intent extras, with a title taken from whichever
 * title extra is set.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.text.TextUtils;

import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;

// Jobs of a home column: extras "1000" acid, "PIN_YIN", "TITLE_1", and the tab title "1001".
public class PosionActivity extends JobListActivity {

    @Override
    protected String getListTitle() {
        String title = getIntent().getStringExtra("1001");
        // Null and empty both count as unset, so "1001" wins whenever it has text; with "1001"
        // empty and "TITLE_1" set, the latter is shown.
        return TextUtils.isEmpty(title) ? getIntent().getStringExtra("TITLE_1") : title;
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        return api.columnJobs(getIntent().getStringExtra("1000"), getIntent().getStringExtra("PIN_YIN"));
    }
}
