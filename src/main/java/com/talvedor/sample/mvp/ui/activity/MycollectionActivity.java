/*
 * Lists the user's collected jobs under a fixed title; the request carries only the id from uid(),
 * so no intent extras are read.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;

// The user's collected jobs.
public class MycollectionActivity extends JobListActivity {

    @Override
    protected String getListTitle() {
        return "我的收藏";
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        return api.collections(uid());
    }
}
