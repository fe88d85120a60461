/*
 * Checks the time picker dialog opened over the record schedule screen: its hour and minute wheels
 * span 0 to 23 and 0 to 59, and confirm passes the set time to the listener. The listener's
 * boolean return decides whether the dialog closes, and the test first refuses and then accepts
 * the same choice.
 */
package com.bravora.modulemain.display;

import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.RecordScheduleActivity;
import com.bravora.modulemain.dialog.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The time picker offers hours and minutes and hands the choice to its listener,
 * closing only when the listener takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerTest {

    @Test
    public void pickerHandsTheChosenTimeToItsListener() {
        TimePickerDialog dialog = new TimePickerDialog(Robolectric.setupActivity(RecordScheduleActivity.class));
        // Arrays let the lambda write results and read the accept flag that the test changes
        // later.
        final int[] chosen = new int[3];
        final boolean[] accept = {false};
        dialog.setOnTimeSelectedListener((hour, min, sec) -> {
            chosen[0] = hour;
            chosen[1] = min;
            chosen[2] = sec;
            return accept[0];
        });
        dialog.show();
        assertEquals(23, ((TextPickerView) dialog.findViewById(R.id.hour_tpv)).getMaxValue());
        assertEquals(59, ((TextPickerView) dialog.findViewById(R.id.min_tpv)).getMaxValue());
        dialog.setHour(7);
        dialog.setMinute(30);
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        // Runs any work the confirm posted to the main thread before the result is read.
        ShadowLooper.idleMainLooper();
        // Seconds come back as 0 because only hour and minute were set.
        assertArrayEquals(new int[]{7, 30, 0}, chosen);
        // The listener returned false, so the dialog stays open.
        assertTrue(dialog.isShowing());
        accept[0] = true;
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
