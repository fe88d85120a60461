/*
 * Process-wide singleton that tracks live activities by hooking the application's lifecycle
 * callbacks, plus static slots the app fills at start. initialize must run with the Application
 * before getCurrentTask returns anything. From then on, TaskCallbacks adds each activity on create
 * and removes it on destroy, under the instance's lock, and readers get a copy. The push listener
 * is a static hook that other code registers and fetches.
 */
package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the activities that are running, oldest first, kept from the activity lifecycle;
 * the values the app sets from its ODM config at start; and the hook that starts or unbinds push.
 */
public class ApplicationHelper {

    /** Extra that carries the raw content of a push message. */
    public static final String BUNDLE_KEY_CONTENT = "bundle_key_content";

    /**
     * Static and mutable; it holds "" until the app assigns a value.
     */
    public static String WECHAT_APP_ID = "";
    /** Action of the broadcast sent when a push notification is tapped. */
    public static String HANDLE_PUSH_MESSAGE_ACTION = "";
    /** Permission that guards that broadcast. */
    public static String HANDLE_PUSH_PERMISSION = "";

    /**
     * Created eagerly. Its monitor guards mActivities for the callbacks, getCurrentTask and
     * initialize.
     */
    private static final ApplicationHelper sInstance = new ApplicationHelper();
    /**
     * Remembered so that a repeat call with the same object returns early instead of registering a
     * second set of callbacks, which would add every activity twice.
     */
    private static Application sApplication;
    private static PushIntentServiceListener sPushIntentServiceListener;

    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * Starts push for the signed-in account, and unbinds it on log out.
     */
    public interface PushIntentServiceListener {
        void startPushIntentService();

        void unBindPush(String token);
    }

    /**
     * Starts following the activities of the app. A second call for the same application changes
     * nothing; a new application starts with an empty task.
     */
    public static synchronized void initialize(Application application) {
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        synchronized (sInstance) {
            // Takes sInstance's lock, the one the callbacks and getCurrentTask use, because the
            // method's own lock is the class monitor.
            sInstance.mActivities.clear();
        }
        // sInstance.new binds the callbacks to the singleton, so they fill its list.
        application.registerActivityLifecycleCallbacks(sInstance.new TaskCallbacks());
    }

    public static ApplicationHelper getInstance() {
        return sInstance;
    }

    public static void setPushIntentServiceListener(PushIntentServiceListener listener) {
        sPushIntentServiceListener = listener;
    }

    public static PushIntentServiceListener getPushIntentServiceListener() {
        return sPushIntentServiceListener;
    }

    /**
     * A copy of the running activities, the oldest first.
     */
    public synchronized List<Activity> getCurrentTask() {
        // A copy, so callers can iterate while activities are created or destroyed.
        return new ArrayList<>(mActivities);
    }

    private class TaskCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (ApplicationHelper.this) {
                mActivities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ApplicationHelper.this) {
                // remove matches with equals and takes out a single entry.
                mActivities.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
    }
}
