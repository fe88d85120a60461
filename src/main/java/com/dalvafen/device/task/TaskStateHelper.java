/*
 * Integer constants for the state a task stores with updateState; BaseTask itself sets DEFAULT,
 * NO_RESPONSE, FAILED and SUCCESS.
 */
package com.dalvafen.device.task;

/**
 * The states a setup task reports while it runs; they go into the setup code shown when a setup fails.
 */
public class TaskStateHelper {

    /** States every task may have. */
    public static class COMMON {
        public static final int DEFAULT = 0;
        public static final int NO_NETWORK = 1;
        public static final int NO_RESPONSE = 2;
        public static final int FAILED = 3;
        public static final int SUCCESS = 4;
    }

    /** States of a connection to the device. */
    public static class CONNECT {
        /**
         * Reuses the COMMON numbers so each means the same outcome in both groups; all values stay
         * below 10, the single tens digit getStateCode gives a state.
         */
        public static final int NO_RESPONSE = COMMON.NO_RESPONSE;
        public static final int FAILED = COMMON.FAILED;
        public static final int CONNECTED = COMMON.SUCCESS;
        public static final int AUTH_FAILED = 5;
        public static final int TIMEOUT = 6;
        public static final int CLOSED = 7;
    }
}
