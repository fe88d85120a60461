/*
 * Shows the cloud-storage service of the device passed in the intent and offers buying, renewing
 * and the device's recordings. onCreate reads the device, fills the fixed labels and calls
 * loadService. Its answer goes through showService, which fills every value view either from a
 * paid service or with dashes. The record screen gets the same intent extras, and the renewal
 * sheet gets mEseeId plus a callback that reruns loadService.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.pojo.DeviceInfo;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.RenewBottomDialog;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A device's cloud-storage service as the cloud reports it: package, days left, days kept, length,
 * validity and area, or that it has none. Renew opens the renewal sheet; the record button opens
 * the device's cloud recordings. The device comes as the extra INTENT_DEVICE_INFO (the device
 * list's DeviceInfo).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity")
public class CloudDetailActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be a serializable DeviceInfo, read here and again by
     * CloudRecordActivity.
     */
    public static final String INTENT_DEVICE_INFO = "_device_info";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to round the remaining time up to whole
     * days.
     */
    private static final long DAY_MS = 86400000L;

    @BindView(R2.id.cloud_name_tv) TextView mCloudNameTv;
    @BindView(R2.id.remain_tv) TextView mRemainTv;
    @BindView(R2.id.cloud_msg_rdo) RadioButton mMsgRdo;
    @BindView(R2.id.cloud_record_rdo) RadioButton mRecordRdo;
    @BindView(R2.id.goods_name_tv) TextView mGoodNameTv;
    @BindView(R2.id.keep_time_tv) TextView mKeepTv;
    @BindView(R2.id.cloud_length_tv) TextView mLengthTv;
    @BindView(R2.id.validate_tv) TextView mValidateTv;
    @BindView(R2.id.bind_device_iv) ImageView mDeviceIv;
    @BindView(R2.id.device_name_tv) TextView mDeviceNameTv;
    @BindView(R2.id.eseeid_tv) TextView mEseeidTv;
    @BindView(R2.id.upload_notice_tv) TextView mUploadNoticeTv;
    @BindView(R2.id.renew_btn) Button mRenewBtn;
    @BindView(R2.id.goods_name) TextView mGoodName;
    @BindView(R2.id.cloud_area) TextView mCloudArea;
    @BindView(R2.id.keep_time) TextView mKeepTime;
    @BindView(R2.id.service_length) TextView mLength;
    @BindView(R2.id.validate) TextView mValidate;
    @BindView(R2.id.bind_device) TextView mBindDevice;
    @BindView(R2.id.area_tv) TextView mAreaTv;

    /**
     * Device id from the intent, used for the service query and the renewal sheet.
     */
    private String mEseeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_cloud_detail));
        // The extra is required, because the next line dereferences the device.
        DeviceInfo device = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        mEseeId = device.getDeviceEseeId();
        mDeviceNameTv.setText(device.getDeviceName());
        mEseeidTv.setText(mEseeId);
        mMsgRdo.setText(getSourceString(SrcStringManager.SRC_person_cloud_msg));
        mRecordRdo.setText(getSourceString(SrcStringManager.SRC_person_cloud_record));
        mGoodName.setText(getSourceString(SrcStringManager.SRC_person_cloud_goods_name));
        mKeepTime.setText(getSourceString(SrcStringManager.SRC_person_cloud_keep_time));
        mLength.setText(getSourceString(SrcStringManager.SRC_person_cloud_service_length));
        mValidate.setText(getSourceString(SrcStringManager.SRC_person_cloud_validate));
        mBindDevice.setText(getSourceString(SrcStringManager.SRC_person_cloud_bind_device));
        mCloudArea.setText(getSourceString(SrcStringManager.SRC_person_cloud_area));
        mUploadNoticeTv.setText(getSourceString(SrcStringManager.SRC_person_cloud_upload_notice));
        loadService();
    }

    /** Reads the device's service and shows it (or that it has none). */
    void loadService() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getCloudService(
                UserCache.getInstance().getAccessToken(), mEseeId, CloudServiceInfo.class,
                new JAResultListener<Integer, CloudServiceInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudServiceInfo info, IOException e) {
                        mHttpTag = 0;
                        if (code != 1) {
                            Toast.makeText(CloudDetailActivity.this, getSourceString(SrcStringManager.SRC_myDevice_networkAlert),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Anything but a successful, paid answer shows the no-service layout; a
                        // failure also shows a network toast first.
                        showService(code == 1 && info.isPaid() ? info : null);
                    }
                });
    }

    /**
     * A null argument means no service: the button offers buying, the name says there is none, and
     * every value shows a dash.
     */
    private void showService(CloudServiceInfo info) {
        String none = "-";
        mRenewBtn.setText(getSourceString(info == null ? SrcStringManager.SRC_person_cloud_buy : SrcStringManager.SRC_person_cloud_renew));
        mCloudNameTv.setText(info == null ? getSourceString(SrcStringManager.SRC_person_cloud_no_service) : info.getName());
        mGoodNameTv.setText(info == null ? none : info.getName());
        mKeepTv.setText(info == null ? none : days(info.getKeep_days()));
        mLengthTv.setText(info == null ? none : days(info.getService_days()));
        mAreaTv.setText(info == null ? none : info.getArea());
        if (info == null) {
            mRemainTv.setText(none);
            mValidateTv.setText(none);
            return;
        }
        // Clamped at zero, so an expired service shows 0 days rather than a negative count.
        long left = Math.max(0, info.getExpire_time() - System.currentTimeMillis());
        // Ceiling division: 1.5 days left is 129,600,000 ms, and (129,600,000 + 86,399,999) /
        // 86,400,000 = 2; a single remaining millisecond still shows 1.
        mRemainTv.setText(getString(SrcStringManager.SRC_person_cloud_days_left, (int) ((left + DAY_MS - 1) / DAY_MS)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Start and expiry both render as yyyy-MM-dd in the default locale and time zone, joined
        // by " ~ ".
        mValidateTv.setText(format.format(new Date(info.getStart_time())) + " ~ " + format.format(new Date(info.getExpire_time())));
    }

    /**
     * Formats a day count with the shared days string.
     */
    private String days(int days) {
        return getString(SrcStringManager.SRC_person_cloud_days, days);
    }

    @OnClick(R2.id.cloud_record_rdo)
    void onClickRecord(View view) {
        // All extras are forwarded, so the record screen finds the same INTENT_DEVICE_INFO.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity").with(getIntent().getExtras()).go(this);
    }

    @OnClick(R2.id.renew_btn)
    void onClickRenew(View view) {
        RenewBottomDialog dialog = new RenewBottomDialog();
        // Whenever the sheet runs this Runnable, the service is read again and the page redrawn.
        dialog.setDevice(mEseeId, new Runnable() {
            @Override
            public void run() {
                loadService();
            }
        });
        dialog.show(getSupportFragmentManager(), "renew");
    }

    @OnClick(R2.id.upload_notice_fl)
    void onClickUpload(View view) {
        // The notice row explains itself in a long toast and changes no state.
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_person_cloud_upload_explain), Toast.LENGTH_LONG).show();
    }
}
