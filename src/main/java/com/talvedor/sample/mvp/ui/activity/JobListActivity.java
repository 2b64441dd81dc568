/*
 * Base for job list screens. Subclasses supply the toolbar title and the request, and this class
 * shows the answer in a RecyclerView with an empty-state text. onCreate sets up the layout and
 * adapter and then calls onListReady, which calls load at once unless a subclass overrides it.
 * load gets ApiService from the app component, runs the request on an IO thread and fills the
 * adapter on the main thread. Each row opens BrowserActivity on that job's page.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Shared job list screen (activity_job_list): subclasses give the title and the request; rows open the job page.
public abstract class JobListActivity extends AppCompatActivity {
    /**
     * Shown when the answer holds no jobs. onCreate must find this view before onListReady can
     * trigger load.
     */
    private TextView emptyView;
    /**
     * Created with null data, so the list starts empty until a load succeeds.
     */
    private final BaseQuickAdapter<OptimizationEntity.Joblist, BaseViewHolder> adapter = new BaseQuickAdapter<OptimizationEntity.Joblist, BaseViewHolder>(null) {
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Every row uses item_all_list, whatever its view type.
            return createBaseViewHolder(parent, R.layout.item_all_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptimizationEntity.Joblist item) {
            // Glide is tied to this activity, so image loads follow its lifecycle.
            Glide.with(JobListActivity.this).load(item.tagurl).into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_price, item.price);
            helper.setText(R.id.tv_unit, item.priceunit);
            helper.setText(R.id.tv_company, item.companyname);
            // The listener is set again on each bind and captures the current item, so a recycled
            // row opens the job it now shows.
            helper.itemView.setOnClickListener(v -> startActivity(new Intent(JobListActivity.this, BrowserActivity.class)
                    .putExtra("acid", item.acid)
                    .putExtra(BrowserActivity.URL, String.format("https://jobs.example#/jobDetail?jid=%s", item.jid))));
        }
    };

    protected abstract String getListTitle();

    /**
     * Called on every load. The base class adds the IO and main-thread schedulers, so
     * implementations only build the request.
     */
    protected abstract Observable<BaseEntity<List<OptimizationEntity.Joblist>>> request(ApiService api);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getListTitle());
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        emptyView = findViewById(R.id.tv_empty);
        onListReady();
    }

    /** Loads the list at once; the search screen waits for its button instead. */
    protected void onListReady() {
        load();
    }

    protected void load() {
        // Taken from the app component on each call and never cached.
        ApiService api = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ApiService.class);
        request(api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BaseEntity<List<OptimizationEntity.Joblist>>>(this, ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onSuccess(BaseEntity<List<OptimizationEntity.Joblist>> result) {
                        // setNewData replaces the whole list, so each load shows only the latest
                        // answer.
                        adapter.setNewData(result.getData());
                        // Null and empty data both show the empty text; any jobs hide it.
                        emptyView.setVisibility(result.getData() == null || result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Lets subclasses put the signed-in user's id into their request.
     */
    protected String uid() {
        return UserManager.getInstance().getUserId();
    }
}
