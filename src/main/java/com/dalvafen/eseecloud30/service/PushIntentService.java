/*
 * Keeps a push connection running from a foreground service. On creation, the service shows a
 * PushManager notification under id 17, stores itself in a static field and starts two helper
 * services. Each handled intent initializes PushManager with the application and binds to the
 * server. InnerService enters the foreground briefly under the same id, then starts
 * ForegroundEnablingService. ForegroundEnablingService uses the stored instance to refresh the
 * outer service's foreground notification, then stops itself.
 */
package com.dalvafen.eseecloud30.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dalvafen.eseecloud30.utils.PushManager;

public class PushIntentService extends IntentService {

    private static final String TAG = "PushIntentService";

    public PushIntentService() {
        super("PushIntentService");
    }

    private static final int FORE_GROUND_ID = 17;

    /**
     * Set in onCreate and read by ForegroundEnablingService; while it is still null, that helper
     * returns without doing anything.
     */
    static PushIntentService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PushIntentService", "onCreate: ------>");
        instance = this;
        startForeground(FORE_GROUND_ID, PushManager.createNotificationBuilder(this).build());
        startService(new Intent(this, InnerService.class));
        startService(new Intent(this, ForegroundEnablingService.class));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        PushManager.getInstance().init(getApplication());
        PushManager.getInstance().bindToServer();
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            Log.i("PushIntentService", "InnerService onCreate: ------>");
            startForeground(FORE_GROUND_ID, PushManager.createNotificationBuilder(this).build());
            // After 100 ms, leaves the foreground, cancels notification id 17 and stops this
            // helper service.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(FORE_GROUND_ID);
                    stopSelf();
                }
            }, 100);
            startService(new Intent(this, ForegroundEnablingService.class));
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Not sticky, so the system does not restart this helper after killing it.
            return Service.START_NOT_STICKY;
        }
    }

    public static class ForegroundEnablingService extends Service {

        /**
         * Static and incremented on every call, so each foreground notification gets a new id: the
         * first call uses 10, the next 11.
         */
        private static int NOTIFICATION_ID = 10;

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            Log.i(TAG, "ForegroundEnablingService onCreate: ------>");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (instance == null) {
                return Service.START_NOT_STICKY;
            }
            startForeground(instance);
            // Below API 26 this helper also enters the foreground itself, taking the next id,
            // before it leaves the foreground and stops.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startForeground(this);
            }
            stopForeground(true);
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        private static void startForeground(Service service) {
            Notification.Builder builder = PushManager.createNotificationBuilder(service);
            service.startForeground(NOTIFICATION_ID++, builder.build());
        }
    }
}
