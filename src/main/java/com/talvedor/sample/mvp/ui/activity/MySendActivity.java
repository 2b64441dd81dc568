/*
 * Lists the user's applications for one status and picks the page title from that same status.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;

// The user's applications with status extra "MINEKEY" ("0" applied, "1" admitted, "2" on duty, "3" finished).
public class MySendActivity extends JobListActivity {

    @Override
    protected String getListTitle() {
        String key = getIntent().getStringExtra("MINEKEY");
        // Any value other than "1", "2" or "3", a missing extra included, falls to the last title;
        // for example "2" gives "已上岗".
        return "1".equals(key) ? "已录取" : "2".equals(key) ? "已上岗" : "3".equals(key) ? "已结束" : "已报名";
    }

    @Override
    protected Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api) {
        // The raw extra is sent as the status, unchanged by the title mapping above.
        return api.applications(uid(), getIntent().getStringExtra("MINEKEY"));
    }
}
