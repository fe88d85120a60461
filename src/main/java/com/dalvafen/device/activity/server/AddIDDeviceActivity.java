/*
 * Screen for adding a device by cloud ID, or for editing one when a DeviceInfo arrives in the
 * intent. It fills a list adapter with items for ID, name, user and password, plus a panorama
 * switch and a channel count when the local API is on. The ID item's image opens a code scanner
 * once camera permission is granted, and the scanned text is written back into that item.
 * handleDevice2Server reads the items into mSetupInfo and calls doFirstTask. The CHECK_ID_FORMAT
 * task then either replaces mSetupInfo and advances the chain, or reports an error code that is
 * shown as a toast.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.encryption.AESOperatorUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.server.AddIDDeviceActivity")
public class AddIDDeviceActivity extends AddIPDeviceActivity {

    private static final String TAG = "AddIDDeviceActivity";

    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private static final int REQUEST_SCAN_CODE = 345;
    /**
     * Adapter tag of the ID item, used to look it up on scan, image click and submit.
     */
    private static final String ITEM_DEV_ID = "item_dev_id";

    @BindView(R2.id.other_tv)
    TextView mOtherTv;
    private AlertDialog mCameraDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id;
    }

    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.ID);
    }

    @Override
    protected void initPriData() {
        initData();

        // mEditMode is set by initData just above, so the other-add link is hidden only when
        // editing.
        if (mEditMode) {
            mOtherTv.setVisibility(View.GONE);
        } else {
            mOtherTv.setText(SrcStringManager.SRC_addDevice_other_add);
            mOtherTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    private void initData() {
        // A DeviceInfo extra switches the screen into edit mode; without one, a blank
        // DeviceSetupInfo is used for adding.
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("intent_setup_info");
        mSetupInfo = new DeviceSetupInfo();
        if (deviceInfo != null) {
            mEditMode = true;
            mOriginUser = deviceInfo.getDevice_user();
            // The original password is the third '&'-separated field of the decrypted verify
            // string. It fills the password item and is compared on submit to detect a change.
            mOriginPassword = AESOperatorUtil.decryptVerify(deviceInfo.getVerify()).split("&")[2];
            mSetupInfo.setlDeviceId(deviceInfo.getDevice_id());
            mSetupInfo.setEseeId(deviceInfo.getEseeid());
            mSetupInfo.setDeviceNick(deviceInfo.getNickname());
            mSetupInfo.setDeviceUser(deviceInfo.getDevice_user());
            mSetupInfo.setDevicePassword(deviceInfo.getDevice_password());
            mSetupInfo.setChannelCount(deviceInfo.getChannel_count());
            mSetupInfo.setDeviceType(deviceInfo.getDevicetype());
            // Only the exact string "1" marks the device as MONOPOLY; null, empty or any other
            // value leaves the type unchanged.
            if (!TextUtils.isEmpty(deviceInfo.getMonopoly()) && deviceInfo.getMonopoly().equals("1")) {
                mSetupInfo.setType(DeviceSetupType.MONOPOLY);
            }
            // These static setters make the existing nickname the default and mark it as already
            // set.
            DeviceSetupInfo.setHasNickSet(true);
            DeviceSetupInfo.setDefaultNick(mSetupInfo.getDeviceNick());
        } else {
            DeviceSetupInfo info = new DeviceSetupInfo();
            info.setEseeId(mSetupInfo.getEseeId());
            genDefaultNick(info);
        }

        initAdapter();
    }

    private void initAdapter() {
        // The ID pre-filled in add mode comes from DATA_CONTENT, with null turned into an empty
        // string.
        String deviceId = getIntent().getStringExtra("DATA_CONTENT");
        if (deviceId == null) {
            deviceId = "";
        }

        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        DeviceAddItemInfo itemId;
        // In edit mode the ID item shows the stored ID with a false flag and no icon. In add mode
        // it gets the scan icon, whose click reaches onImageClicked.
        if (mEditMode) {
            itemId = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, mSetupInfo.getEseeId(), SrcStringManager.SRC_cloud_ID, false);
        } else {
            itemId = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, deviceId, SrcStringManager.SRC_cloud_ID, true, false,
                    R.mipmap.icon_add_rich_scan, 0);
        }
        mAdapter.addData(itemId);
        DeviceAddItemInfo itemName = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name,
                mEditMode ? mSetupInfo.getDeviceNick() : "", DeviceSetupInfo.getDefaultNick(), true);
        mAdapter.addData(itemName);
        DeviceAddItemInfo itemUser = new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name,
                mSetupInfo.getDeviceUser(), SrcStringManager.SRC_addDecice_user_input, true);
        mAdapter.addData(itemUser);
        // Shows the decrypted original when editing and an empty field when adding; the two images
        // are the hide and show icons.
        DeviceAddItemInfo itemPsw = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                mOriginPassword == null ? "" : mOriginPassword,
                mEditMode ? SrcStringManager.SRC_cannot_modify : SrcStringManager.SRC_addDevice_enter_password,
                true, true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        mAdapter.addData(itemPsw);
        if (DeviceSetupInfo.isLocalAPI()) {
            // Any positive stored device type pre-checks the panorama switch.
            boolean acChecked = (mSetupInfo.getDeviceType() > 0);
            DeviceAddItemInfo itemAC = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama, acChecked, true);
            mAdapter.addData(itemAC);
            // Channel count shows 4 when adding and the stored count when editing; it is kept as
            // text and parsed back on submit.
            DeviceAddItemInfo itemChannel = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel, "" +
                    (mEditMode ? mSetupInfo.getChannelCount() : 4), true, R.mipmap.icon_arrow_right);
            mAdapter.addData(itemChannel);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // camera permission request
            case PermissionUtil.REQUEST_CODE_CAMERA:
                // An empty result array does nothing. A grant opens the scanner directly, and a
                // denial shows the camera dialog.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(AddIDDeviceActivity.this, CodeScanActivity.class).putExtra("intent_from_id", true), REQUEST_SCAN_CODE);
                    } else {
                        showNoCameraDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner's request is handled here; a scan whose result is not OK leaves the ID
        // item unchanged.
        if (requestCode != REQUEST_SCAN_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            // The scanned text replaces the ID item's content, and only that row is refreshed.
            String content = data.getStringExtra("DATA_CONTENT");
            mAdapter.getData(ITEM_DEV_ID).setContent(content);
            mAdapter.notifyItem(ITEM_DEV_ID);
        }
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo info) {
        String tag = info.getTag();
        switch (tag) {
            case ITEM_DEV_ID:
                if (!mIsFinish) {
                    // Without permission, the scanner is opened later from
                    // onRequestPermissionsResult once the user grants it.
                    if (PermissionUtil.isHasCameraPermission(this)) {
                        Intent intent = new Intent(AddIDDeviceActivity.this, CodeScanActivity.class);
                        intent.putExtra("intent_from_id", true);
                        startActivityForResult(intent, REQUEST_SCAN_CODE);
                    } else {
                        PermissionUtil.requestCameraPermission(this);
                    }
                }
                break;
            default:
                return super.onImageClicked(info);
        }
        // Returns false after handling the ID image; other tags return the parent's result.
        return false;
    }

    @OnClick(R2.id.other_tv)
    public void onOtherClicked() {
        // Opens the IP entry screen without finishing this one.
        if (!mIsFinish) {
            Intent intent = new Intent(this, AddIPDeviceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void handleDevice2Server() {
        String modifiedId = mAdapter.getData(ITEM_DEV_ID).getContent();
        String modifiedNick = mAdapter.getData("item_dev_name").getContent();
        String modifiedUser = mAdapter.getData("item_dev_user").getContent();
        String modifiedPsw = mAdapter.getData("item_dev_psw").getContent();
        // Values used when the local API is off: type 0 and one channel.
        int type = 0;
        int channelCount = 1;
        if (DeviceSetupInfo.isLocalAPI()) {
            boolean acChecked = mAdapter.getData("item_dev_sw").isChecked();
            if (acChecked) {
                type = 46;
            }
            try {
                // Non-numeric channel text falls back to one channel, e.g. "4" gives 4 but ""
                // gives 1.
                channelCount = Integer.parseInt(mAdapter.getData("item_dev_channel").getContent());
            } catch (Exception e) {
                channelCount = 1;
            }
        }

        // mOriginPassword is set only in edit mode. An original "abc" with field "abc" becomes "",
        // so the password is cleared below instead of being sent again.
        if (mOriginPassword != null && mOriginPassword.equals(modifiedPsw)) {
            modifiedPsw = "";
        }

        mSetupInfo.setEseeId(modifiedId);
        mSetupInfo.setDeviceNick(modifiedNick);
        mSetupInfo.setChannelCount(channelCount);
        mSetupInfo.setDeviceType(type);
        // In edit mode only changed credentials are kept. An unchanged user, or a blank or
        // unchanged password, is cleared, and infoChanged ends true only if the user or password
        // differs.
        if (mEditMode) {
            mSetupInfo.setInfoChanged(false);
            if (modifiedUser.equals(mOriginUser)) {
                mSetupInfo.clearDeviceUser();
            } else {
                mSetupInfo.setInfoChanged(true);
                mSetupInfo.setDeviceUser(modifiedUser);
            }
            if (TextUtils.isEmpty(modifiedPsw) || modifiedPsw.equals(mOriginPassword)) {
                mSetupInfo.clearDevicePassword();
            } else {
                mSetupInfo.setInfoChanged(true);
                mSetupInfo.setDevicePassword(modifiedPsw);
            }
        } else {
            // When adding, the user and password are stored exactly as entered.
            mSetupInfo.setDeviceUser(modifiedUser);
            mSetupInfo.setDevicePassword(modifiedPsw);
        }

        // Starts the task chain; its CHECK_ID_FORMAT step is run in doTask and answered in
        // onTaskChanged and onTaskError.
        doFirstTask();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
        switch (tag) {
            // The format check may hand back a replaced setup info; the chain advances only when
            // finished is true.
            case CHECK_ID_FORMAT:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                if (finished) {
                    doNextTask();
                }
                break;
            default:
                super.onTaskChanged(tag, result, finished);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object object) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // Hides the loading indicator without advancing the chain; the error object must
                // be an Integer code.
                dismissLoading();
                handleFormatError(object);
                break;

            default:
                super.onTaskError(tag, object);
                break;
        }
    }

    @Override
    protected boolean doTask(DeviceSetupTag tag) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // The format check gets the current mSetupInfo as its only parameter.
                Object taskParam[] = new Object[1];
                taskParam[0] = mSetupInfo;
                // task id 0: ID format check
                mTaskManager.doTask(0L, taskParam);
                return true;
            default:
                return super.doTask(tag);
        }
    }

    /**
     * Maps the check's code to a toast: 1 empty ID, 2 invalid ID, 3 password length, 4 special
     * characters in the password, 5 and 6 user name error; any other code shows nothing. The cast
     * requires an Integer.
     */
    private void handleFormatError(Object object) {
        int format_error = (Integer) object;
        switch (format_error) {
            case 1:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, Gravity.NO_GRAVITY);
                break;
            case 2:
                showToast(SrcStringManager.SRC_cloud_ID_illegal, Gravity.NO_GRAVITY);
                break;
            case 3:
                showToast(SrcStringManager.SRC_password_tips_length, Gravity.NO_GRAVITY);
                break;
            case 4:
                showToast(SrcStringManager.SRC_password_cannot_special_characters, Gravity.NO_GRAVITY);
                break;
            case 5:
            case 6:
                showToast(SrcStringManager.SRC_addDevice_userName_error, Gravity.NO_GRAVITY);
                break;
        }
    }

    private void showNoCameraDialog() {
        // The dialog is built once and reused; later denials re-show it only if it is hidden.
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.setTitle(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.setContent(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling the camera dialog finishes the whole activity.
                    finish();
                }
            });
            mCameraDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm sends the user to the permission page through PermissionUtil.
                    PermissionUtil.gotoPermissionPage(AddIDDeviceActivity.this);
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }
}
