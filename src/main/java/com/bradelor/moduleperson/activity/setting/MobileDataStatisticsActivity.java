/*
 * Shows traffic totals for four periods, converted from bytes to KB or MB with two decimals, and
 * lets the user zero them after confirming in a dialog. onCreate binds views and calls initData,
 * which creates the number format and, on a mobile connection, asks the statistics helper to note
 * a value. It then calls initView, which sets the labels and calls updateView to read the four
 * counts from the helper. The clear dialog is created once and reused, and its confirm click
 * clears the helper's values and redraws the figures.
 */
package com.bradelor.moduleperson.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.MobileDataStatisticsHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;

/**
 * This route string must match the one SettingActivity passes to Router.build to open this screen.
 */
@Route("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity")
public class MobileDataStatisticsActivity extends BaseActivity implements AlertDialog.OnAlertDialogClickListener {

    /**
     * The pattern 0.00 always gives two decimals and at least one integer digit, so zero shows as
     * 0.00.
     */
    DecimalFormat mDecimalFormat; // 格式化 流量显示为x.xx KB\MB

    @BindView(R2.id.this_time_tv) TextView mThisTimeTv; // 这次统计:
    @BindView(R2.id.today_tv) TextView mTodayTv; // 今日统计:
    @BindView(R2.id.this_month_tv) TextView mMonthTv; // 本月统计:
    @BindView(R2.id.total_tv) TextView mTotalTv; // 历史总量:

    @BindView(R2.id.mobile_this_time_tv) TextView mMobileThisTimeTv; // 这次统计:
    @BindView(R2.id.mobile_today_tv) TextView mMobileTodayTv; // 今日统计:
    @BindView(R2.id.mobile_this_month_tv) TextView mMobileMonthTv; // 本月统计:
    @BindView(R2.id.mobile_total_tv) TextView mMobileTotalTv; // 历史总量:

    @BindView(R2.id.clear_data_tv) TextView mClearDataTv; // 清空流量数据

    /**
     * Created lazily on the first clear click and kept for later clicks.
     */
    private AlertDialog mAlertDialog;

    private static final int DIMEN_TEXT_SIZE = R.dimen.src_font_14;
    private static final int COL_RED = R.color.src_text_c5;
    private static final int COL_GREY = R.color.src_text_c3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting_statistics);
        ButterKnife.bind(this);
        // initData must run before initView, because initView ends in updateView, which formats
        // with mDecimalFormat.
        initData();
        initView();
    }

    private void initView() {
        bindBack(); // 设置返回按钮(viewAPI方法封装)
        setThemeTitle(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat)); // 设置顶部标题(viewAPI方法封装)
        // 各个item的 统计分类项
        // 这次统计
        mMobileThisTimeTv.setText(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat_thisTime)); // 这次统计
        // 今日统计
        mMobileTodayTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisDay)); // 今日使用流量
        // 本月统计
        mMobileMonthTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisMonth)); // 本月统计
        // 历史总量
        mMobileTotalTv.setText(getSourceString(SrcStringManager.SRC_history_total_data)); // 历史总数
        // 清空历史流量
        mClearDataTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearData)); // 清空流量数据
        updateView();
    }

    private void initData() {
        mDecimalFormat = new DecimalFormat("0.00");
        // The helper is told to note a value only while the current connection is mobile.
        if (NetworkUtil.isMobile(this)) {
            MobileDataStatisticsHelper.noteOnceValue(this);
        }
    }

    //刷新 各个item的 统计数据
    private void updateView() {
        // 各个item的 统计数据
        TextView[] viewArray = new TextView[4];
        // 这次使用的流量
        viewArray[0] = mThisTimeTv; // 这次统计:
        // 今日使用流量
        viewArray[1] = mTodayTv; // 今日统计:
        // 本月使用流量
        viewArray[2] = mMonthTv; // 本月统计:
        // 历史总数
        viewArray[3] = mTotalTv; // 历史总量:
        // The loop indexes viewArray with each position of dataArray. The helper must therefore
        // return at most four values, in the order this time, today, this month, total, or the
        // fifth index falls outside the array.
        long[] dataArray = MobileDataStatisticsHelper.getAllValue(this);// 获取4个流量数值
        for (int i = 0; i < dataArray.length; i++) {
            String unit = "";
            float result = (float)dataArray[i] / 1024;// B/1024 变成K:FLOAT
            // Values above 1048576 bytes are shown in MB: 2097152 gives 2048 KB and then 2.00 MB.
            // Exactly 1048576 is not above the limit and shows as 1024.00 KB, while 512000 gives
            // 500.00 KB.
            if (dataArray[i] > 1048576L) {// 如果>1024KB(MB)
                result /= 1024;// 流量：floate/1024 变成M
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_MB); //M
            } else {
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_KB); //K
            }
            //显示流量数值：xx.xx + unit
            viewArray[i].setText(mDecimalFormat.format(result) + unit);
        }
    }

    @OnClick(R2.id.clear_data_ll)
    void onClickClearData(View view) {
        // Created once with this activity as its listener, so onAlertDialogClick below receives
        // clicks on both buttons.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);//设置确定取消监听
        }
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();  //显示对话框
            // The text, sizes and colors are applied after show() on every opening. Sizes use
            // pixel units because getDimension returns pixels.
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearAlern)); //提示清楚流量
            mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel)); // 取消
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            //字体大小
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
            //字体颜色（灰色）
            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            //字体大小
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            //字体颜色(红色)
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_clear)); //设置确定按钮字体
        }
    }

    @Override
    public void onAlertDialogClick(View v) { // 点击弹窗中确定按钮
        // Only the confirm button clears the data, and a cancel click leaves it untouched. The
        // figures are then redrawn so the screen shows the zeroed values.
        if (v.getId() == R.id.dialog_confirm_btn) {
            MobileDataStatisticsHelper.clearValue(this);// 流量数据清零
            updateView();
        }
    }
}
