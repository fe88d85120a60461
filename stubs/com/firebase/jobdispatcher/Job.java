// Stands in for Firebase JobDispatcher's Job (not served here): what to run and under which tag.
package com.firebase.jobdispatcher;

/** A job: the JobService that does it and the tag it is known by. */
public final class Job {

    private final Class<? extends JobService> service;
    private final String tag;

    private Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    Class<? extends JobService> getService() {
        return service;
    }

    String getTag() {
        return tag;
    }

    /** Made by FirebaseJobDispatcher.newJobBuilder; build needs a service. */
    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Job build() {
            if (service == null) {
                throw new IllegalStateException("A job needs a service");
            }
            return new Job(service, tag);
        }
    }
}
