/*
 * Lists jobs for a category and a mode carried in the intent, and titles the page by the mode.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;
import com.talvedor.sample.mvp.ui.fragment.FoundFragment;

import java.util.List;

import io.reactivex.Observable;

// Jobs of category extra EXTRA_FIRST in mode extra EXTRA_SECOND ("1" featured, "2" top), as FoundFragment sends them.
public class OfficeActivity extends JobListActivity {

    @Override
    protected String getListTitle() {
        // Only "2" selects the top title; "1", any other value or a missing extra gives the
        // featured title.
        return "2".equals(getIntent().getStringExtra(FoundFragment.EXTRA_SECOND)) ? "置顶招聘" : "精选招聘";
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        // Both extras go to the request unchanged, category first and mode second.
        return api.categoryJobs(getIntent().getStringExtra(FoundFragment.EXTRA_FIRST), getIntent().getStringExtra(FoundFragment.EXTRA_SECOND));
    }
}
