/*
 * Holds the MyResume2View passed in and returns that same reference from provideView, which
 * MyResume2Component gives to each MyResume2Presenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.MyResume2Contract;

// Module of MyResume2Component: provides the view.
public class MyResume2Module {
    private final MyResume2Contract.MyResume2View view;

    public MyResume2Module(MyResume2Contract.MyResume2View view) {
        this.view = view;
    }

    public MyResume2Contract.MyResume2View provideView() {
        return view;
    }
}
