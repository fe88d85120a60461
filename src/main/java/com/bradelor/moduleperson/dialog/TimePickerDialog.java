/*
 * Lets the user pick an hour range, with a start picker offering 00:00 to 23:00 and an end picker
 * offering 01:00 to 24:00. Picker changes store the start hour in mStartTime and the end hour
 * minus one in mEndTime. Confirming adds the one back, shows a toast when the start is not before
 * the end, and otherwise reports both hours to the listener and dismisses. Initial hours come from
 * the three-argument constructor or default to the current hour; setTime works only after onCreate
 * has bound the pickers.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择时间段的dialog
 */

public class TimePickerDialog extends Dialog implements TextPickerView.OnPickerChangedListener {

    private static final int    DRAW_SELECT_BG = R.drawable.person_shape_dialog_date_picker;

    @BindView(R2.id.title_tv)
    TextView        mTitleTv;        //标题
    @BindView(R2.id.start_time_npv)
    TextPickerView mStartNpv;       //开始时间
    @BindView(R2.id.schedule_to_tv)
    TextView        mScheduleToTv;   //至
    @BindView(R2.id.end_time_npv)
    TextPickerView mEndNpv;         //结束时间
    @BindView(R2.id.dialog_content_ll)
    LinearLayout mDialogLl;          //布局View
    @BindView(R2.id.cancel_btn)
    Button          mCancelBtn;      //取消按钮
    @BindView(R2.id.confirm_btn)
    Button          mConfirmBtn;     //确定按钮

    private OnTimeSelectedListener  mOnTimeSelectedListener;

    private int     mStartTime = -1;     //-1: no hours given, the current hour is shown
    /**
     * Stored one below the end hour, which is also its index in mEndTimeStrs: an end of 01:00 is 0
     * and 24:00 is 23.
     */
    private int     mEndTime;

    /**
     * Index equals hour for the start strings, while the end strings are shifted by one, so a
     * range can end at 24:00 but cannot start there.
     */
    private final String[] mStartTimeStrs = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00" ,
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00" ,
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    private final String[] mEndTimeStrs = {"01:00", "02:00", "03:00", "04:00", "05:00", "06:00" ,
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00" ,
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "24:00"};

    private Context mContext;

    @OnClick(R2.id.cancel_btn)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClicked() {
        // Example: start 08:00 and end 09:00 give mStartTime 8 and mEndTime 8, so endTime is 9 and
        // the range 8 to 9 is reported; picking an end of 08:00 gives endTime 8 and the toast.
        int endTime = mEndTime + 1;  //结束时间+1，为了显示(当前时间为0-1点，显示结束时间为1点)
        if(mStartTime >= endTime){
            Toast.makeText(mContext, mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_SHORT).show();
        }else {
            if(mOnTimeSelectedListener != null){
                mOnTimeSelectedListener.OnTimeSelected(mStartTime, endTime);
            }
            dismiss();
        }
    }

    public TimePickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_alert_base);
        mContext = context;
    }

    /**
     * endTime here is in the stored form, one below the end hour; a startTime of -1 still falls
     * back to the current hour in initData.
     */
    public TimePickerDialog(@NonNull Context context, int startTime, int endTime) {
        super(context, R.style.dialog_alert_base);
        mContext = context;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_time_picker);
        ButterKnife.bind(this);

        initView();
        initData();
        addListener();
    }

    private void initView() {
        //设置Dialog宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Content is 90 percent of the screen width, for example 972 pixels on a 1080-pixel
        // screen.
        mDialogLl.getLayoutParams().width = (int) (dm.widthPixels * 0.9f);
        // The background is set in a posted runnable, so it is applied on a later turn of the UI
        // thread, after onCreate has returned.
        mDialogLl.post(new Runnable() {
            @Override
            public void run() {
                mDialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });

        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_selection_time));
        mScheduleToTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
    }

    private void initData() {
        mStartNpv.setTextItems(mStartTimeStrs);
        mEndNpv.setTextItems(mEndTimeStrs);
        // Hour of day 0 to 23 in the default time zone. Without hours from the constructor both
        // fields start at the current hour, so confirming without changes reports curHour to
        // curHour+1.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        int curHour = Integer.parseInt(dateFormat.format(Calendar.getInstance().getTimeInMillis()));
        if (mStartTime == -1) {
            mStartTime = curHour;
            mEndTime = curHour;
        }
        mStartNpv.setTextValue(mStartTime);
        mEndNpv.setTextValue(mEndTime);
    }

    private void addListener() {
        mStartNpv.setOnPickerChangedListener(this);
        mEndNpv.setOnPickerChangedListener(this);
    }

    /**
     * Takes the same forms as the constructor, the start hour and the end hour minus one, and
     * writes to the pickers directly, so onCreate must have run first.
     */
    public void setTime(int startTime, int endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        mStartNpv.setTextValue(mStartTime);
        mEndNpv.setTextValue(mEndTime);
    }

    @Override
    public void OnPickerChanged(View view, String value) {
        // Value is a picker string such as 14:00, and the part before the colon is the hour; 24:00
        // on the end picker becomes mEndTime 23.
        int index = value.indexOf(":");
        String hour= value.substring(0, index);
        // One listener serves both pickers, which are told apart by view id.
        if (view.getId() == R.id.start_time_npv) {
            mStartTime = Integer.parseInt(hour);
        } else if (view.getId() == R.id.end_time_npv) {
            mEndTime = Integer.parseInt(hour) - 1;  //结束时间需-1，为了显示(当前时间为0-1点，显示结束时间为1点)
        }
    }

    public OnTimeSelectedListener getOnTimeSelectedListener() {
        return mOnTimeSelectedListener;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        mOnTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Receives the start and end hours as chosen on the pickers, with the start always below the
     * end.
     */
    public interface OnTimeSelectedListener{
        void OnTimeSelected(int startTime, int endTime);
    }
}
