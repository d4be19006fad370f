package com.dravato.takeout.base;

import android.app.Activity;
import android.os.Process;

import java.util.Stack;

/**
 * Keeps the stack of open activities (BaseActivity adds and removes itself), so code without an
 * activity at hand can reach the top one, find one by class, or close several.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity opened last, or null when none is open. */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** The topmost open activity of the given class, or null. */
    public Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * Makes the topmost activity of the given class the top of the stack: every activity above it
     * is finished, and so is every other activity of that class.
     */
    public void finishToTopActivity(Class<?> cls) {
        Activity top = getActivity(cls);
        if (top == null) {
            return;
        }
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            boolean above = activityStack.indexOf(activity) > activityStack.indexOf(top);
            if (activity != top && (above || activity.getClass().equals(cls))) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** Closes every screen and ends the app's process. */
    public void appExit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
