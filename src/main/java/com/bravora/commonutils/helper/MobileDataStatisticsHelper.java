/*
 * Adds the app's own traffic into four counters in a private preferences file. Each noteOnceValue
 * reads the UID's received plus sent total and takes its growth since the stored last reading. It
 * adds that growth to the counts from getAllValue, which already reset a day or month counter once
 * its stored period id no longer matches today, and writes back the counts, the reading and the
 * period ids. Every public method locks the class, so reads and writes never interleave.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the bytes the app moved over mobile data: this run of the app, today, this month and in
 * total, kept in SharedPreferences. Each noteOnceValue (called while on mobile data) adds the
 * app's traffic since the previous note, read from TrafficStats.
 */
public class MobileDataStatisticsHelper {

    private static final String PREFS_NAME = "mobile_data_statistics";
    private static final String KEY_LAST = "last_reading";
    private static final String KEY_THIS_TIME = "this_time";
    private static final String KEY_DAY = "day";
    private static final String KEY_DAY_ID = "day_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_MONTH_ID = "month_id";
    private static final String KEY_TOTAL = "total";

    /** Whether this process has noted yet: the first note starts "this time" from zero. */
    private static boolean sNotedInProcess;

    public static synchronized void noteOnceValue(Context context) {
        SharedPreferences prefs = getPrefs(context);
        long reading = readTraffic();
        // -1 means no reading is stored yet, so the first note ever adds 0. Example: last 5000 and
        // reading 7000 add 2000, while a reading of 300 after a reboot, below 5000, adds the whole
        // 300.
        long last = prefs.getLong(KEY_LAST, -1);
        // The counters restart from zero when the phone boots; the first reading ever is the base.
        long delta = last < 0 ? 0 : (reading >= last ? reading - last : reading);
        // Read through getAllValue, so a stale day or month restarts from 0 before delta is added.
        // The nested synchronized call works because the class lock is re-entrant.
        long[] values = getAllValue(context);
        // The first note in each process restarts the this-run count, so it becomes just delta.
        if (!sNotedInProcess) {
            values[0] = 0;
            sNotedInProcess = true;
        }
        // apply writes to disk in the background, while the in-memory prefs already hold the new
        // values for the next call.
        prefs.edit().putLong(KEY_LAST, reading)
                .putLong(KEY_THIS_TIME, values[0] + delta)
                .putLong(KEY_DAY, values[1] + delta).putString(KEY_DAY_ID, period("yyyyMMdd"))
                .putLong(KEY_MONTH, values[2] + delta).putString(KEY_MONTH_ID, period("yyyyMM"))
                .putLong(KEY_TOTAL, values[3] + delta)
                .apply();
    }

    /**
     * Bytes used {this time, today, this month, in total}; a day or month that has passed reads 0.
     */
    public static synchronized long[] getAllValue(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // A missing id, when nothing has been noted yet, never equals today's id, so the counter
        // reads 0.
        boolean sameDay = period("yyyyMMdd").equals(prefs.getString(KEY_DAY_ID, null));
        boolean sameMonth = period("yyyyMM").equals(prefs.getString(KEY_MONTH_ID, null));
        return new long[]{
                prefs.getLong(KEY_THIS_TIME, 0),
                sameDay ? prefs.getLong(KEY_DAY, 0) : 0,
                sameMonth ? prefs.getLong(KEY_MONTH, 0) : 0,
                prefs.getLong(KEY_TOTAL, 0)};
    }

    /**
     * Sets all four counts to zero; counting goes on from the current traffic.
     */
    public static synchronized void clearValue(Context context) {
        // clear drops the period ids along with the counters. Storing the current reading as last
        // makes the next note count only traffic after this point.
        getPrefs(context).edit().clear().putLong(KEY_LAST, readTraffic()).apply();
    }

    private static long readTraffic() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns a negative value when stats are unsupported; that is taken as 0.
        return Math.max(rx, 0) + Math.max(tx, 0);
    }

    private static String period(String pattern) {
        // Locale.US keeps the ids in ASCII digits whatever the device language, so stored and
        // fresh ids compare equal.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
