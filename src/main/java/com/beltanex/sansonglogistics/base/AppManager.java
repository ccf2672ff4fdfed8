package com.beltanex.sansonglogistics.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities (filled by MyApplication), used to close screens from
 * elsewhere, e.g. every screen on logout.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // A copy is iterated, so the stack can lose or gain entries while the loop runs without
        // breaking it.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Only an exact class match is finished; a subclass of cls stays open. Screens already
            // finishing are skipped so finish() is not called twice.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity; each leaves the stack when it is destroyed.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
