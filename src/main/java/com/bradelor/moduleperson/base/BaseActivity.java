/*
 * Gives the person screens shared helpers: binding the title bar, one reused loading dialog, and a
 * day picker. The picker changes a Calendar in place, which dayBounds then turns into a [start,
 * end) range in ms. Subclasses store the tag of a running cloud call in mHttpTag; onDestroy
 * cancels that call through JAHttpManager and closes the loading dialog, so neither outlives the
 * screen. bindBack and setThemeTitle look up views, so they must run after setContentView, with a
 * layout that holds the common title bar.
 */
package com.bradelor.moduleperson.base;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.dalvafen.http.http.JAHttpManager;

import java.util.Calendar;

/**
 * Base of the person module's screens: the title bar's back button and title, the loading dialog,
 * the day picked for a day's list, and the pending cloud call (mHttpTag, 0 = none), which is cancelled when the screen is destroyed.
 */
public abstract class BaseActivity extends CommonActivity {

    protected long mHttpTag;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHttpTag != 0) {
            // removeCall takes the stored tag, and resetting the field to 0 restores the "no call"
            // meaning.
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Closing the dialog here keeps its window from staying attached to the activity being
        // destroyed.
        dismissLoading();
    }

    /** The title bar's back button (common_title_back_fl) closes the screen. */
    protected void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows the title in the title bar (common_utils_tv_title). */
    protected void setThemeTitle(String title) {
        ((TextView) findViewById(R.id.common_utils_tv_title)).setText(title);
    }

    /** The bounds of the day in ms: its midnight and the next one. */
    protected static long[] dayBounds(Calendar day) {
        // Working on a clone leaves the caller's Calendar unchanged.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // Calendar.add moves to the next calendar day at the same local time. Across a
        // daylight-saving change the span is therefore 23 or 25 hours rather than a fixed
        // 86,400,000 ms. Example: a day at 14:30 gives its own 00:00:00.000 and the next day's
        // 00:00:00.000.
        end.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    /** Lets the user pick another date for day in a calendar; then runs onPicked. */
    protected void pickDay(final Calendar day, final Runnable onPicked) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // Calendar.MONTH and the picker's month are both 0-based, so the month passes
                // through unchanged. The time-of-day fields keep their old values. onPicked runs
                // only when the user sets a date, not when the picker is cancelled.
                day.set(year, month, dayOfMonth);
                onPicked.run();
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    protected void showLoading() {
        // The dialog is created once and reused, and the isShowing check makes repeated calls show
        // a single dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
