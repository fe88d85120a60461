/*
 * Final step of server-side device setup. The activity reads the setup info passed in by the
 * previous screen and shows a nickname editor with tappable example names. On completion it stores
 * the typed nickname and starts the task chain with doFirstTask. Tapping an example chip copies
 * its text into the editor. On back, a MONOPOLY setup finishes the task at once, while any other
 * type asks for confirmation before returning to the first activity. Completion and back are
 * ignored once mIsFinish is set.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.widget.FlowLayout;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class AddDeviceSuccessActivity extends Add2ServerActivity implements OnTaskChangedListener, View.OnClickListener {

    private static final String TAG = "MyTaskAddDeviceSuccess";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.nick_tv)
    TextView mNickTv;
    @BindView(R2.id.nick_edt)
    EditText mNickEdt;

    @BindView(R2.id.common_nick_fl)
    FlowLayout mCommonNickFl;
    @BindView(R2.id.exam_nick_tv)
    TextView mExamNickTv;

    /**
     * The layout may lack test_tv, so this field can be null and is checked before use.
     */
    @Nullable
    @BindView(R2.id.test_tv)
    TextView mTextTV;

    /**
     * String resource ids of the example nicknames; each becomes one chip in mCommonNickFl, in
     * this order.
     */
    private static final int[] COMMON_NICK_LIST = {SrcStringManager.SRC_addDevice_nameExample_parlor,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
            SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_office};

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_device_success;
    }

    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.SERVER);
        // initData must run before initView, because initView reads mSetupInfo for the test text.
        initData();
        initView();
    }

    private void initData() {
        // Requires the extra to be present, since the following lines use mSetupInfo without a
        // null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // A separate info holding only the ID, device list and private info is what genDefaultNick
        // receives.
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(mSetupInfo.getEseeId());
        info.setDeviceList(mSetupInfo.getDeviceList());
        info.setPrivateInfo(mSetupInfo.getPrivateInfo());
        genDefaultNick(info);
    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_device_connectSuccess);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mNickTv.setText(SrcStringManager.SRC_device_nick_name);
        mNickEdt.setHint(SrcStringManager.SRC_my_device);
        if (mTextTV != null) {
            mTextTV.setText(mSetupInfo.getTestStr());
        }
        updateCommonDeviceNick(COMMON_NICK_LIST);
    }

    /**
     * Builds one TextView chip per resource id and copies size, colour, padding and layout params
     * from the mExamNickTv template. Null or empty input adds nothing; with COMMON_NICK_LIST, four
     * chips are added.
     */
    private void updateCommonDeviceNick(@Nullable int[] nickResIdList) {
        if (nickResIdList != null && nickResIdList.length != 0) {
            // getTextSize returns pixels while setTextSize(float) takes sp, so the size is
            // converted back to sp to match the template.
            float textSize = DisplayUtil.px2sp(this, mExamNickTv.getTextSize());
            int textColor = mExamNickTv.getCurrentTextColor();
            int padding = mExamNickTv.getPaddingTop();
            ViewGroup.LayoutParams layoutParams = mExamNickTv.getLayoutParams();

            for (int resId : nickResIdList) {
                TextView nickTv = new TextView(this);
                nickTv.setText(resId);
                nickTv.setTextSize(textSize);
                nickTv.setTextColor(textColor);
                nickTv.setGravity(Gravity.CENTER);
                nickTv.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
                // All chips share the template's single LayoutParams instance.
                nickTv.setLayoutParams(layoutParams);
                nickTv.setPadding(padding, padding, padding, padding);
                // The activity is the listener, so onClick below receives these chips.
                nickTv.setOnClickListener(this);
                mCommonNickFl.addView(nickTv);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed once the task is finished, and super is never called, so leaving
        // always goes through onTaskFinish or the exit dialog.
        if (!mIsFinish) {
            if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    protected boolean onBackClicked() {
        if (!mIsFinish) {
            if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
                onTaskFinish();
            } else {
                showExitDialog();
            }
        }
        // Returning true marks the title back click as handled in every case.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the chips register this listener, so the cast to TextView holds; the chip's label
        // becomes the nickname text.
        String name = ((TextView) v).getText().toString();
        mNickEdt.setText(name);
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        if (!mIsFinish) {
            // The edit text is taken as is, so an empty field stores an empty nickname.
            mSetupInfo.setDeviceNick(mNickEdt.getText().toString());

            doFirstTask();
        }
    }

    private void showExitDialog() {
        AlertDialog exit_dialog = new AlertDialog(this);
        exit_dialog.show();
        exit_dialog.setTitle(SrcStringManager.SRC_addSetting_tips);
        // Cancel passes a null listener; only the confirm button leaves, through
        // backToFirstActivity(false).
        exit_dialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.src_c1), null);
        exit_dialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFirstActivity(false);
            }
        });
    }
}
