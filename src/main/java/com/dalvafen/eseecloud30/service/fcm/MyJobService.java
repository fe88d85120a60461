/*
 * A job that only logs its tag and reports itself finished at once.
 */
package com.dalvafen.eseecloud30.service.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The job MyFirebaseMessagingService schedules for a data message.
 */
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        // The tag identifies the scheduled job in the log.
        Log.d(TAG, "Performing long running task in scheduled job: " + job.getTag());
        // The work ends here, so nothing is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // False means a stopped job is not scheduled again.
        return false;
    }
}
