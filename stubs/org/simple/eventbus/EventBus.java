// Stand-in for AndroidEventBus' EventBus: delivers posted events to the registered objects' @Subscriber methods.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Collects the @Subscriber methods of the object's class and its superclasses. */
    public synchronized void register(Object subscriber) {
        if (mSubscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getAnnotation(Subscriber.class) != null && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Map.Entry<Object, List<Method>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : entries) {
            for (Method m : entry.getValue()) {
                // Matches on parameter type alone in this stub; AndroidEventBus also needs the
                // Subscriber tag to match, and a one-argument post carries the default tag.
                if (m.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                    deliver(entry.getKey(), m, event);
                }
            }
        }
    }

    private void deliver(Object subscriber, Method method, Object event) {
        Runnable call = () -> invoke(subscriber, method, event);
        switch (method.getAnnotation(Subscriber.class).mode()) {
            case POST:
                call.run();
                break;
            case ASYNC:
                new Thread(call).start();
                break;
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler().post(call);
                }
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (ReflectiveOperationException e) {
            Log.e("EventBus", "delivery to " + method + " failed", e);
        }
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }
}
