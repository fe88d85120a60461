// Stands in for Firebase JobDispatcher's GooglePlayDriver (not served here): runs jobs on this device.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/** Runs a job by starting its JobService with an Intent that carries the job's tag. */
public final class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    void schedule(Job job) {
        Intent intent = new Intent(context, job.getService());
        intent.putExtra(JobService.EXTRA_TAG, job.getTag());
        context.startService(intent);
    }
}
