package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;

// Jobs of category extra "1000" in mode extra "1001" ("1" featured, "2" top).
public class OfficeActivity extends JobListActivity {

    @Override
    protected String getListTitle() {
        return "2".equals(getIntent().getStringExtra("1001")) ? "置顶招聘" : "精选招聘";
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        return api.categoryJobs(getIntent().getStringExtra("1000"), getIntent().getStringExtra("1001"));
    }
}
