// Stands in for Firebase JobDispatcher (not served here): builds jobs and hands them to the driver.
package com.firebase.jobdispatcher;

/** Schedules jobs through its driver; newJobBuilder starts a job description. */
public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Runs the job now: its service is started with the job's tag. */
    public void schedule(Job job) {
        driver.schedule(job);
    }
}
