// Stand-in for AndroidEventBus' ThreadMode: where a @Subscriber method runs.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
