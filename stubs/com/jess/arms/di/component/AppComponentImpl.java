// Stand-in for MVPArms' generated AppComponent: plain holder of the app-wide singletons.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponentImpl implements AppComponent {
    private final Application application;
    /**
     * Plain default Gson; MVPArms builds its Gson in AppModule, applying any GsonConfiguration the
     * app supplies.
     */
    private final Gson gson = new Gson();
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    public AppComponentImpl(Application application, String baseUrl) {
        this.application = application;
        this.repositoryManager = new RepositoryManager(application, baseUrl, gson);
        this.rxErrorHandler = new RxErrorHandler(application);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public Gson gson() {
        return gson;
    }
}
