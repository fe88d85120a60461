/*
 * Shows one day's alarm messages for the signed-in account and lets the user switch push delivery.
 * onCreate wires the views and calls onRefresh once, and pull-to-refresh and the calendar button
 * call it again. Each call titles the page from mDay, asks the user controller for that day's
 * messages and replaces the adapter's rows when the answer arrives. mDay is the only state the
 * calendar and the query share, and mHttpTag tracks the request in flight.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.TextRowAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.alarm.AlarmMessageListInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The account's alarm messages of one day (today until another is chosen with the calendar), newest
 * first, from the cloud; pull to reload. The push switch binds or unbinds this phone's push for the
 * account through the app's push listener.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
public class MessageAlertActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Title-bar slot that onCreate makes visible and turns into the date-picker button.
     */
    @BindView(R2.id.common_title_right2_fl) FrameLayout mTitleBarTimeFl;
    @BindView(R2.id.common_title_right_iv) ImageView mTitleBarTimeIv;
    @BindView(R2.id.message_push_tv) TextView mPustTv;
    @BindView(R2.id.msg_toggle_btn) SwitchButton mMsgToggleBtn;
    @BindView(R2.id.msg_swipe_refresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.msg_recyclerview) RecyclerView mRecyclerView;

    /**
     * The day being shown: it starts as the current moment and is handed to pickDay, and onRefresh
     * reads whatever day it then holds.
     */
    private final Calendar mDay = Calendar.getInstance();
    private TextRowAdapter mAdapter;
    /**
     * Shown when a load yields no rows; its text tells an empty day from a failed request.
     */
    private TextView mEmptyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_message_alert);
        ButterKnife.bind(this);
        bindBack();
        mTitleBarTimeFl.setVisibility(View.VISIBLE);
        mTitleBarTimeIv.setImageResource(R.mipmap.person_icon_calendar);
        ((TextView) findViewById(R.id.common_title_right2_tv)).setText(R.string.word_date);
        mPustTv.setText(getSourceString(SrcStringManager.SRC_push));
        mEmptyTv = findViewById(R.id.msg_empty_tv);
        mEmptyTv.setText(getSourceString(SrcStringManager.SRC_person_alarm_none));
        // The switch starts from the cached push-binding flag, not from a server query.
        mMsgToggleBtn.setChecked(UserCache.getInstance().isBindPush());
        mMsgToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationHelper.PushIntentServiceListener listener = ApplicationHelper.getPushIntentServiceListener();
                // Without a registered push listener the click does nothing further.
                if (listener == null) {
                    return;
                }
                // Checked starts the push service to bind; unchecked unbinds with the current
                // access token.
                if (mMsgToggleBtn.isChecked()) {
                    listener.startPushIntentService();
                } else {
                    listener.unBindPush(UserCache.getInstance().getAccessToken());
                }
            }
        });
        mAdapter = new TextRowAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        // First load; the same method serves pull-to-refresh and calendar changes.
        onRefresh();
    }

    /** Reads the chosen day's messages. */
    @Override
    public void onRefresh() {
        // The title follows mDay, so a picked day shows before its data arrives.
        setThemeTitle(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mDay.getTime()));
        long[] day = dayBounds(mDay);
        // The spinner is set by hand because this path also runs without a pull gesture, on first
        // load and after a day is picked.
        mSwipeRefresh.setRefreshing(true);
        // day[0] and day[1] from dayBounds are the query's start and end; the returned tag is kept
        // until the answer clears it.
        mHttpTag = OpenAPIManager.getInstance().getUserController().getAlarmMessages(
                UserCache.getInstance().getAccessToken(), day[0], day[1],
                AlarmMessageListInfo.class, new JAResultListener<Integer, AlarmMessageListInfo>() {
                    @Override
                    public void onResultBack(Integer code, AlarmMessageListInfo info, IOException e) {
                        mHttpTag = 0;
                        mSwipeRefresh.setRefreshing(false);
                        List<String[]> rows = new ArrayList<>();
                        // Only code 1 counts as success; a success with a null list gives no rows,
                        // like an empty day.
                        if (code == 1 && info.getList() != null) {
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                            for (AlarmMessageListInfo.AlarmMessage m : info.getList()) {
                                // The first cell joins the time and the device id with two spaces,
                                // e.g. 14:03:27 and 1234 give "14:03:27  1234"; the second cell is
                                // the message text.
                                rows.add(new String[]{format.format(new Date(m.getTime())) + "  " + m.getEseeid(), m.getMessage()});
                            }
                        }
                        // Rows are replaced, never appended, so a failed load empties the list.
                        mAdapter.setData(rows);
                        // A failed load swaps the no-alarm text for the network alert; the view
                        // shows only when no rows came back.
                        mEmptyTv.setText(getSourceString(code == 1 ? SrcStringManager.SRC_person_alarm_none
                                : SrcStringManager.SRC_myDevice_networkAlert));
                        mEmptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @OnClick(R2.id.common_title_right2_fl)
    void OnClickCalendar(View view) {
        // pickDay gets mDay and the reload to run once a day is chosen.
        pickDay(mDay, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }
}
