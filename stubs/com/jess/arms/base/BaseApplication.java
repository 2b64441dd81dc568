// Stand-in for MVPArms' BaseApplication: builds the AppComponent and tracks activities.
package com.jess.arms.base;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.integration.AppManager;

public abstract class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.getAppManager().init(this);
        // The component is built directly here; the library's BaseApplication builds it through an
        // AppDelegate that reads ConfigModules from the manifest.
        mAppComponent = new AppComponentImpl(this, getBaseUrl());
    }

    /** Base URL of the Retrofit services; must end with '/'. */
    protected abstract String getBaseUrl();

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
