package com.dalvafen.eseecloud30.service.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvafen.eseecloud30.R;
import com.dalvafen.eseecloud30.receiver.PushHandleReceiver;
import com.dalvafen.eseecloud30.utils.PushManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private UserCache mCacheUser;
    /**
     * Static, so it is shared by every instance in the process.
     */
    private static List<Integer> notifyList = null;
    /**
     * Set by the first onCreate and reused afterwards; clearAllNotification depends on it.
     */
    private static  NotificationManager manager = null;

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: ------>");
        if (manager == null)
            manager = (NotificationManager)getApplicationContext().getSystemService(Service.NOTIFICATION_SERVICE);
        super.onCreate();
    }

    private static int mNotifyToken;

    /**
     * Keeps a new FCM token where PushManager reads it and, with a user logged in, binds it to the
     * account.
     */
    @Override
    public void onNewToken(String token) {
        UserCache.getInstance().setFCMPushRegisterID(token);
        if (!TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            PushManager.getInstance().bindToServer();
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Must be set before showNotification, which reads it.
        mCacheUser = UserCache.getInstance();
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            scheduleJob();
            showNotification(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param fcmMessage FCM message body received.
     */
    private void sendNotification(String fcmMessage) {

        if (TextUtils.isEmpty(fcmMessage)){
            return;
        }
        // Body layout: id:pushType:channel
        String id=fcmMessage.substring(0,Math.max(0, fcmMessage.indexOf(":")));
        // The middle part spans from the first to the last colon, so "7:a:b:2" gives id "7",
        // pushType "a:b" and channel "2"; with fewer than two colons pushType is empty, and
        // without any, id too.
        String pushType = fcmMessage.substring(fcmMessage.indexOf(":") + 1, Math.max(fcmMessage.indexOf(":") + 1, fcmMessage.lastIndexOf(":")));
        String channel = fcmMessage.substring(fcmMessage.lastIndexOf(":") + 1);
        Log.i(TAG, "sendNotification: ------> id = " + id + "-----> pushType = " + pushType + "----> channel = " + channel);
        // The whole raw body, not the parsed parts, becomes the notification text and the
        // broadcast content.
        handleMotion(fcmMessage,id,pushType,channel);
    }

    private void showNotification(Map<String, String> data) {
        for (String key : data.keySet()) {
            Log.d(TAG, "key: " + key + "\tvalue: " + data.get(key));
        }
        try {
            String event_type=data.get("event_type");
            int type=Integer.parseInt(event_type);
            String MSG=data.get("MSG");
            String uid=data.get("uid");
            int time=Integer.parseInt(MSG.substring(0,2));
        }catch (Exception e){
        }
        if (TextUtils.isEmpty(mCacheUser.getFCMPushRegisterID())){
            return;
        }
    }

    private void handleDoorbell(String msg, String msg_id, String device_id) {

    }

    private void handleMotion(String msg, String id, String pushType, String channel) {
        Intent intent_msg = new Intent();
        intent_msg.setClass(this,PushHandleReceiver.class);
        intent_msg.setAction(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION);
        intent_msg.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT,msg);
        // The request code is this notification's id, so each tap carries its own message; the
        // one-shot flag lets this pending intent be sent only once.
        PendingIntent  pIntent = PendingIntent.getBroadcast(
                this, mNotifyToken,intent_msg,
                PendingIntent.FLAG_ONE_SHOT);
        Notification.Builder mNoticeBuilder = PushManager.createNotificationBuilder(this, R.mipmap.icon_fcm_logo);
        mNoticeBuilder.setContentTitle(AppVersionUtil.getAppName(this));
        mNoticeBuilder.setContentText(msg);
        mNoticeBuilder.setContentIntent(pIntent);

        mNoticeBuilder.setSmallIcon(R.mipmap.icon_logo);
        mNoticeBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        mNoticeBuilder.setAutoCancel(true);
        mNoticeBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // IDs come from a static counter that starts at 0 and rises by one per message.
        manager.notify((mNotifyToken++),mNoticeBuilder.build());
        if (notifyList == null) {
            notifyList = new ArrayList<>();
        }
        // This records the ID that was just used. For example, posting with 5 leaves the counter
        // at 6 and stores 5.
        notifyList.add(mNotifyToken-1);
    }

    /**
     * This cancels only the notifications posted by handleMotion in this process. The counter is
     * not reset, so later IDs keep rising. A non-empty list means handleMotion has already used
     * manager, so manager is set here.
     */
    public static void clearAllNotification(){
        if (notifyList != null && !notifyList.isEmpty()){
            for (int notifyToken : notifyList){
                manager.cancel(notifyToken);
            }
            notifyList.clear();
        }
    }
}
