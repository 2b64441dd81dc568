/*
 * Holds exactly one view, chosen by which constructor runs; the other field is set to null.
 * MessageComponent reads whichever slot matches the screen it injects.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.MessageContract;
import com.talvedor.sample.mvp.contract.MyMessageContract;

// Module of MessageComponent: holds the view of SystemActivity or of MyMessageFragment (one of the two).
public class MessageModule {
    private final MessageContract.MyMessageContractView systemView;
    private final MyMessageContract.MyMessageContractView fragmentView;

    /**
     * The overload is chosen by the argument's static type. A value whose static type implements
     * both view interfaces would need a cast to pick one.
     */
    public MessageModule(MessageContract.MyMessageContractView view) {
        systemView = view;
        fragmentView = null;
    }

    public MessageModule(MyMessageContract.MyMessageContractView view) {
        systemView = null;
        fragmentView = view;
    }

    public MessageContract.MyMessageContractView provideSystemView() {
        return systemView;
    }

    public MyMessageContract.MyMessageContractView provideFragmentView() {
        return fragmentView;
    }
}
