// Stands in for Firebase JobDispatcher's JobService (not served here): the service a job runs in.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start runs onStartJob. A job for which it returns true keeps running until jobFinished;
 * the service stops when no job runs, and onStopJob is told of jobs still running when it dies.
 */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private final List<JobParameters> running = new ArrayList<>();

    /** Returns true while work goes on after return (then jobFinished must be called). */
    public abstract boolean onStartJob(JobParameters job);

    /** Called for a job still running when the service is destroyed. */
    public abstract boolean onStopJob(JobParameters job);

    /** Ends a job that onStartJob left running; needsReschedule runs it again. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        running.remove(job);
        if (needsReschedule) {
            startService(new Intent(this, getClass()).putExtra(EXTRA_TAG, job.getTag()));
        } else if (running.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobParameters job = new JobParameters(intent == null ? null : intent.getStringExtra(EXTRA_TAG));
        if (onStartJob(job)) {
            running.add(job);
        } else if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : new ArrayList<>(running)) {
            onStopJob(job);
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
