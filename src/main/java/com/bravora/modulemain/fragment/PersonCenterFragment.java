package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

/**
 * The "me" page of the home screen: the signed-in user and the app version on top, and rows that
 * open the person module's screens (personal information, local album, cloud storage, alarm
 * messages, settings, device sharing, help).
 */
public class PersonCenterFragment extends BaseFragment {

    private static final String PERSON = "com.bradelor.moduleperson.activity.";

    MultiShapeView mUserThumbView;
    TextView mCurrentVersionTv;
    TextView mCurrentVersionRightTv;
    ImageView mRedCircle;
    TextView mUserNameTv;
    TextView mLastDateTv;
    TextView mLastTimeTv;
    LinearLayout mCheckVersionLl;
    ImageView mVersionArrowIv;
    HorizontalProgressBar mUpdatePb;
    FrameLayout mStartOrStopFl;
    ImageView mStartOrStopIv;
    FrameLayout mCancelDownloadFl;
    TextView mLocalSourceTv;
    TextView mCloudStoreTv;
    TextView mAlertTv;
    TextView mSettingTv;
    TextView mDeviceShareManagerTv;
    TextView mUserHelpTv;
    View mCloudStoreLineView;
    LinearLayout mCloudStoreLl;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_person_center, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mLocalSourceTv.setText(getSourceString(SrcStringManager.SRC_main_local_source));
        mCloudStoreTv.setText(getSourceString(SrcStringManager.SRC_main_cloud_store));
        mAlertTv.setText(getSourceString(SrcStringManager.SRC_main_alarm_message));
        mSettingTv.setText(getSourceString(SrcStringManager.SRC_setting));
        mDeviceShareManagerTv.setText(getSourceString(SrcStringManager.SRC_main_share_manage));
        mUserHelpTv.setText(getSourceString(SrcStringManager.SRC_main_use_help));
        mCurrentVersionTv.setText(getSourceString(SrcStringManager.SRC_main_current_version));
        mCurrentVersionRightTv.setText(AppVersionUtil.getAppVersionName(mContext));
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserNameTv.setText(UserCache.getInstance().getUserName());
        int cloud = HabitCache.enableCloudStore() ? View.VISIBLE : View.GONE;
        mCloudStoreLl.setVisibility(cloud);
        mCloudStoreLineView.setVisibility(cloud);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    void onClickVersion(View view) {
        mCurrentVersionRightTv.setText(AppVersionUtil.getAppVersionName(mContext));
    }

    void onClickCancelDownload(View view) {
        mUpdatePb.setVisibility(View.GONE);
    }

    void onClickCloudStore(View view) {
        Router.build(PERSON + "cloud.CloudStoreActivity").go(mContext);
    }

    void onClickPersonalInfo(View view) {
        Router.build(PERSON + "information.personInformationActivity").go(mContext);
    }

    void onClickLocalSource(View view) {
        Router.build(PERSON + "resource.nativeResourcesActivity").go(mContext);
    }

    void onClickSetting(View view) {
        Router.build(PERSON + "setting.SettingActivity").go(mContext);
    }

    void onClickAlert(View view) {
        Router.build(PERSON + "alarm.MessageAlertActivity").go(mContext);
    }

    void onClickShareManager(View view) {
        Router.build(PERSON + "share.DeviceShareManageActivity").go(mContext);
    }

    void onClickUseHelp(View view) {
        Router.build(PERSON + "help.UsingHelpActivity").go(mContext);
    }
}
