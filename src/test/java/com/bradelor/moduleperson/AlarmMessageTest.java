package com.bradelor.moduleperson;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bravora.commonutils.helper.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The account's alarm messages of a chosen day, pull to refresh, and the push
 * switch.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageTest extends PersonTestBase {

    @Test
    public void messagesOfTheChosenDayShowRefreshAndThePushSwitchActs() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Of the three messages, only this one belongs to the signed-in account on today's date,
        // so the first load lists exactly one row.
        server.addAlarmMessage("me@x.com", "ID1", System.currentTimeMillis(), "Motion detected");
        server.addAlarmMessage("me@x.com", "ID2", yesterday.getTimeInMillis(), "Door opened");
        server.addAlarmMessage("other@x.com", "ID3", System.currentTimeMillis(), "Not mine");
        List<String> push = new ArrayList<>();
        // The listener is set before the home screen opens, so the bind done at start is recorded
        // along with the switch's taps.
        ApplicationHelper.setPushIntentServiceListener(new ApplicationHelper.PushIntentServiceListener() {
            @Override
            public void startPushIntentService() {
                push.add("bind");
            }

            @Override
            public void unBindPush(String token) {
                push.add("unbind " + token);
            }
        });
        openPersonTab();
        MessageAlertActivity alerts = openRow(R.id.item_alert_ll, MessageAlertActivity.class);
        SwipeRefreshLayout refresh = alerts.findViewById(R.id.msg_swipe_refresh);
        RecyclerView list = alerts.findViewById(R.id.msg_recyclerview);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Motion detected", text(row(list, 0), R.id.item_row_detail_tv));

        // A second message for the same account and day appears only after the refresh, taking the
        // count from 1 to 2.
        server.addAlarmMessage("me@x.com", "ID1", System.currentTimeMillis(), "Person detected");
        alerts.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        click(alerts.findViewById(R.id.common_title_right2_fl));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like the date picker's month, so the values pass straight
        // across.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Door opened", text(row(list, 0), R.id.item_row_detail_tv));

        // The first tap records another bind and the second an unbind carrying the cached token.
        click(alerts.findViewById(R.id.msg_toggle_btn));
        click(alerts.findViewById(R.id.msg_toggle_btn));
        // The start with a cached token binds first, then the switch's two taps.
        assertEquals("[bind, bind, unbind " + com.bravora.commonutils.cache.UserCache.getInstance().getAccessToken() + "]",
                push.toString());
    }
}
