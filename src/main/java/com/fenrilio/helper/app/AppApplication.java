package com.fenrilio.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Application base: the app-wide instance the helper utils take their Context from, a registry of
 * callbacks keyed by class, and the activity currently in the foreground.
 */
public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    private Map<Class<?>, Object> appCallBacks = new HashMap<>();

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Called from the activity's super.onCreate, so requests it sends while setting
                // itself up already see it.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Registers a callback under a key, usually the class that owns it.
     */
    public void setAppCallBack(Class<?> key, Object callBack) {
        appCallBacks.put(key, callBack);
    }

    /**
     * The callback registered under key, or null.
     */
    public Object getAppCallBack(Class<?> key) {
        return appCallBacks.get(key);
    }

    /**
     * The activity created or resumed last, until it is destroyed; otherwise null.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
