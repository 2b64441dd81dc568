/*
 * Boots the app: BaseApplication builds the app component, then the preferences are opened for the
 * static helpers.
 */
package com.talvedor.sample.app;

import com.jess.arms.base.BaseApplication;
import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.SpUtils;

// The app's Application: MVPArms app component on the API base URL, preferences ready before any screen.
public class SampleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any SpUtils read, because SpUtils keeps its preferences in a static
        // field that only init fills.
        SpUtils.init(this);
    }

    @Override
    protected String getBaseUrl() {
        return getString(R.string.api_base_url);
    }
}
