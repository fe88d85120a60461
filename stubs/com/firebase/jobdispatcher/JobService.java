// Stands in for Firebase JobDispatcher's JobService (not served here): the service a job runs in.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Each start runs onStartJob with the job's tag; the job's work ends there, and the service stops.
 */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    /** Returns true while work goes on after return; the work here always ends on return. */
    public abstract boolean onStartJob(JobParameters job);

    /** Called for a job stopped while it runs; no job here runs past onStartJob. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartJob(new JobParameters(intent == null ? null : intent.getStringExtra(EXTRA_TAG)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
