// Stands in for Firebase JobDispatcher's JobParameters (not served here): the running job's details.
package com.firebase.jobdispatcher;

/** What a JobService is told about the job it runs. */
public final class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
