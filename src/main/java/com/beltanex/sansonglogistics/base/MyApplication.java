package com.beltanex.sansonglogistics.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.beltanex.sansonglogistics.bean.event.ApplicationStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the app context for static helpers, keeps AppManager's activity stack and
 * posts ApplicationStatus on EventBus when the app goes to the background or comes back.
 */
public class MyApplication extends Application {

    /**
     * The application context, not an activity, so keeping it static holds no screen alive. It is
     * null until onCreate runs.
     */
    private static Context context;
    /**
     * Activities between onStart and onStop; 0 means no screen of the app is visible.
     */
    private int startedActivities;
    /**
     * Starts false, so the very first start of the app posts no "back from background" event.
     */
    private boolean backstage;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every activity is tracked, including ones not derived from BaseActivity. Each is
                // added on create and removed on destroy.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                // Only the step from 0 to 1 after a real background period posts the event; moving
                // between screens keeps the count above 0.
                if (startedActivities == 1 && backstage) {
                    backstage = false;
                    EventBus.getDefault().post(new ApplicationStatus(false));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // During a rotation the count drops to 0 and returns to 1. backstage stays false,
                // so neither event is posted.
                startedActivities--;
                // A rotation stops and restarts the same screen; that is not leaving the app.
                if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                    backstage = true;
                    // true means the app went to the background; the matching false is posted on
                    // its return.
                    EventBus.getDefault().post(new ApplicationStatus(true));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }
}
