/*
 * Names a splash view type so the splash screen's code can be typed against it.
 */
package com.talvedor.sample.mvp.contract;

import com.jess.arms.mvp.IView;

// Splash screen: only the common view methods.
public interface SplashContract {
    interface SplashContractView extends IView {
    }
}
