/*
 * Supplies the nested View type the test screen's code is typed against, adding nothing to IView.
 */
package com.talvedor.sample.mvp.contract;

import com.jess.arms.mvp.IView;

// Test screen: only the common view methods.
public interface TestContract {
    interface View extends IView {
    }
}
