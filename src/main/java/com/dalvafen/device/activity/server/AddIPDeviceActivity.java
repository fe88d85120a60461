/*
 * Collects the address, port, name, user, password, panoramic switch and channel count of a device
 * reached by IP or domain, as rows of a list adapter, either to add a new device or to edit one
 * passed in the intent. init sets the IP task flow and fills an IPSetupInfo: when the intent
 * carries an IPDeviceInfo it copies it and switches on edit mode, keeping the original user and
 * password. It then builds the rows and the list. The title's complete area copies the rows back
 * into the setup info and starts the task chain. onTaskChanged and onTaskError handle the IP
 * format and IP existence checks, moving on with doNextTask when a check passes and showing a
 * toast when it fails, while doTask hands each step's arguments to the task manager.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ChannelSelectActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.SECManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.server.AddIPDeviceActivity")
public class AddIPDeviceActivity extends Add2ServerActivity implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    /**
     * Row tags used to find and refresh each adapter row with getData and notifyItem; the
     * protected ones are also visible to subclasses.
     */
    protected static final String ITEM_DEV_NAME = "item_dev_name";
    protected static final String ITEM_DEV_USER = "item_dev_user";
    protected static final String ITEM_DEV_PSW = "item_dev_psw";
    protected static final String ITEM_DEV_CHANNEL = "item_dev_channel";
    protected static final String ITEM_DEV_SW = "item_dev_sw";

    private static final String ITEM_DEV_IP = "item_dev_ip";
    private static final String ITEM_DEV_PORT = "item_dev_port";
    /**
     * Request code matched in onActivityResult to recognise the result of ChannelSelectActivity.
     */
    private static final int REQUEST_SELECT_CHANNEL = 3456;

    /**
     * 标题栏
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    /**
     * 设备信息
     */
    @BindView(R2.id.dev_item_rv)
    JARecyclerView mDevItemRv;
    /**
     * Holds every input row; handleDevice2Server reads all entered values back from it by tag.
     */
    protected DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * 编辑添加设备时需要
     */
    protected String mOriginUser = null;
    /**
     * Original credentials from the intent, null in add mode; handleDevice2Server compares the
     * entered values against them to decide what changed.
     */
    protected String mOriginPassword = null;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip;
    }

    @Override
    protected void init() {
        super.init();
        // Sets up the base class's task flow for the IP setup type before the setup info and rows
        // are built.
        initTask(DeviceSetupType.IP);
        initPriData();
        initView();
    }

    /**
     * Hook visible to subclasses; by default it only builds the setup info and the rows through
     * initData.
     */
    protected void initPriData() {
        initData();
    }

    private void initData() {
        // Starts from a fresh IPSetupInfo; in add mode its fields are left as they are, so most
        // rows start empty and show only hints.
        mSetupInfo = new IPSetupInfo();

        IPDeviceInfo setupInfo = (IPDeviceInfo) getIntent().getSerializableExtra("intent_setup_info");
        if (setupInfo != null) { // 编辑模式
            IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
            ipSetupInfo.setDeviceId(setupInfo.getDevice_id());
            ipSetupInfo.setEseeId(setupInfo.getEseeid());
            ipSetupInfo.setPort(setupInfo.getPort());
            ipSetupInfo.setDeviceNick(setupInfo.getNickname());
            ipSetupInfo.setDeviceUser(setupInfo.getUser());
            ipSetupInfo.setDevicePassword(setupInfo.getPwd());
            ipSetupInfo.setChannelCount(setupInfo.getChannel_count());
            ipSetupInfo.setDeviceType(setupInfo.getDevicetype());

            // 记录原始数据
            mEditMode = true;
            mOriginUser = setupInfo.getUser();
            mOriginPassword = setupInfo.getPwd();

            // Marks the name as already set and makes the existing nickname the default, so both
            // the name row's hint and the empty-name fallback in handleDevice2Server use it.
            DeviceSetupInfo.setHasNickSet(true);
            DeviceSetupInfo.setDefaultNick(mSetupInfo.getDeviceNick());
        } else { // 非编辑模式
            // Add mode: a separate DeviceSetupInfo carrying only the device id goes to
            // genDefaultNick; onDefaultNickSet is the hook that later puts the default name into
            // the name row's hint.
            DeviceSetupInfo baseInfo = new DeviceSetupInfo();
            baseInfo.setDeviceId(mSetupInfo.getDeviceId());
            genDefaultNick(baseInfo);
        }
        // Must run after the branch above, because the rows read mSetupInfo, mEditMode and
        // mOriginPassword.
        initAdapter();
    }

    private void initAdapter() {
        // Rows are added in display order; all later code finds them by tag, not by position.
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);

        // IP/域名
        DeviceAddItemInfo item = new DeviceAddItemInfo(ITEM_DEV_IP, SrcStringManager.SRC_addDevice_process_IP_DDNS, mEditMode ? mSetupInfo.getEseeId() : "", "192.168.1.100", true);
        // In add mode the IP and port rows start empty with example hints; in edit mode the IP row
        // shows the stored eseeId.
        mAdapter.addData(item);
        // 端口号
        item = new DeviceAddItemInfo(ITEM_DEV_PORT, SrcStringManager.SRC_addDevice_port_number, mEditMode ? ((IPSetupInfo) mSetupInfo).getPort() : "", "80", true);
        mAdapter.addData(item);
        // 设备名称
        item = new DeviceAddItemInfo(ITEM_DEV_NAME, SrcStringManager.SRC_addDevice_name, mEditMode ? mSetupInfo.getDeviceNick() : "", DeviceSetupInfo.getDefaultNick(), true);
        // The name hint is the default name, which in edit mode is the existing nickname.
        mAdapter.addData(item);
        // 用户名
        item = new DeviceAddItemInfo(ITEM_DEV_USER, SrcStringManager.SRC_addDevice_user_name, mSetupInfo.getDeviceUser(), 0, true);
        mAdapter.addData(item);
        // 密码
        item = new DeviceAddItemInfo(ITEM_DEV_PSW, SrcStringManager.SRC_password, mOriginPassword == null ? "" : mOriginPassword, mEditMode ? SrcStringManager.SRC_cannot_modify : SrcStringManager.SRC_addDevice_enter_password, true, true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        // In edit mode the password row is pre-filled with the original password; the two icons
        // are the hide/show toggle handled in onImageClicked.
        mAdapter.addData(item);
        // 是否全景设备
        boolean panoramic = mSetupInfo.getDeviceType() > 0;
        item = new DeviceAddItemInfo(ITEM_DEV_SW, SrcStringManager.SRC_addDevice_choose_panorama, panoramic, true);
        mAdapter.addData(item);
        // 通道数
        item = new DeviceAddItemInfo(ITEM_DEV_CHANNEL, SrcStringManager.SRC_addDevice_choose_channel, "" + (mEditMode ? mSetupInfo.getChannelCount() : 4), true, R.mipmap.icon_arrow_right);
        // Shows the stored count in edit mode and 4 in add mode, always as a string; tapping the
        // row or its arrow opens the channel selector.
        mAdapter.addData(item);
    }

    private void initView() {
        // title
        mCommonTitleTv.setText(mEditMode ? SrcStringManager.SRC_edit_device : SrcStringManager.SRC_addDevice_enter_manually);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        // 设备列表
        mDevItemRv.setLayoutManager(new LinearLayoutManager(this));
        // Divider in the theme colour, with the default padding on both sides.
        mDevItemRv.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(SECManager.colorDividerId),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding)));
        mDevItemRv.setAdapter(mAdapter);
        mDevItemRv.setHasFixedSize(true);
    }

    @Override
    public void onBackPressed() {
        // Once mIsFinish is set, system back does nothing.
        if (!mIsFinish) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        return mIsFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the channel selector is used; a missing extra leaves every row
        // unchanged.
        if (requestCode == REQUEST_SELECT_CHANNEL && resultCode == RESULT_OK) {
            String channel = null;
            if (null != data) {
                channel = data.getStringExtra("intent_channel");
            }
            if (channel != null) {
                // Choosing "1" sets the user row to "admin" and checks the panoramic switch;
                // choosing "8" unchecks the switch and leaves the user as it was.
                int channelCount = Integer.parseInt(channel);

                // 单通道、用户名为 admin
                DeviceAddItemInfo item = mAdapter.getData(ITEM_DEV_USER);
                if (channelCount == 1) {
                    item.setContent("admin");
                }
                // 全景设备
                item = mAdapter.getData(ITEM_DEV_SW);
                item.setChecked(channelCount == 1);

                // 通道
                item = mAdapter.getData(ITEM_DEV_CHANNEL);
                if (item != null) {
                    item.setContent(channel);
                    // Refreshes the whole list because the user, the switch and the channel rows
                    // may all have changed.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDefaultNickSet() {
        // The default name can arrive before initAdapter has run, so a missing adapter is skipped.
        if (mAdapter != null) {
            DeviceAddItemInfo item = mAdapter.getData(ITEM_DEV_NAME);
            if (item != null) {
                // Drops the resource hint and uses the generated default name as the hint text,
                // then redraws only the name row.
                item.setContentHintId(0);
                item.setContentHint(DeviceSetupInfo.getDefaultNick());
                mAdapter.notifyItem(ITEM_DEV_NAME);
            }
        }
    }

    @Override
    public void onTextChanged(DeviceAddItemInfo item) {}

    @Override
    public void onItemClicked(DeviceAddItemInfo item) {
        switch (item.getTag()) {
            case ITEM_DEV_CHANNEL:
                // Ignored once mIsFinish is set; the current count goes to the selector as its
                // preselection.
                if (!mIsFinish) {
                    Intent intent = new Intent(this, ChannelSelectActivity.class);
                    intent.putExtra("intent_channel", item.getContent());
                    startActivityForResult(intent, REQUEST_SELECT_CHANNEL);
                }
                break;
        }
    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo item) {
        switch (item.getTag()) {
            case ITEM_DEV_PSW:
                // The eye icon toggles whether the password is hidden; true is returned only for
                // this icon.
                item.setContentHided(!item.isContentHided());
                return true;
            case ITEM_DEV_CHANNEL:
                // The channel row's arrow behaves like a tap on the row.
                onItemClicked(item);
                break;
        }
        return false;
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo item) {
        switch (item.getTag()) {
            case ITEM_DEV_SW:
                // Turning the switch on forces the channel count to "1" and redraws that row only
                // when it differs; turning it off leaves the count alone.
                if (item.isChecked()) { // 选中全景设备，通道数为1
                    DeviceAddItemInfo tmpItem = mAdapter.getData(ITEM_DEV_CHANNEL);
                    if (tmpItem != null && !tmpItem.getContent().equals("1")) {
                        tmpItem.setContent("1");
                        mAdapter.notifyItem(ITEM_DEV_CHANNEL);
                    }
                }
                break;
        }
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        // Completion is ignored once mIsFinish is set.
        if (!mIsFinish) {
            handleDevice2Server();
        }
    }

    /**
     * 点击“完成”
     */
    protected void handleDevice2Server() {
        // Every value comes from the adapter rows by tag, not from the views.
        String ipAddr = mAdapter.getData(ITEM_DEV_IP).getContent();
        String port = mAdapter.getData(ITEM_DEV_PORT).getContent();
        String nick = mAdapter.getData(ITEM_DEV_NAME).getContent();
        // An empty name falls back to the row's hint, which is the default name.
        if (TextUtils.isEmpty(nick)) {
            nick = mAdapter.getData(ITEM_DEV_NAME).getContentHint();
        }
        String user = mAdapter.getData(ITEM_DEV_USER).getContent();
        String password = mAdapter.getData(ITEM_DEV_PSW).getContent();
        // 46 - 全景设备类型
        int type = mAdapter.getData(ITEM_DEV_SW).isChecked() ? 46 : 0;
        // Falls back to 1 when the channel row does not hold an integer, for example an empty
        // string.
        int channel = 1;
        try {
            channel = Integer.parseInt(mAdapter.getData(ITEM_DEV_CHANNEL).getContent());
        } catch (Exception ignored) {}

        // An unchanged password becomes "" so that the edit branch below clears it; in add mode
        // mOriginPassword is null and this step is skipped.
        if (mOriginPassword != null && mOriginPassword.equals(password)) {
            password = "";
        }

        IPSetupInfo ipSetupInfo = (IPSetupInfo) mSetupInfo;
        ipSetupInfo.setIpAddr(ipAddr);
        ipSetupInfo.setPort(port);
        ipSetupInfo.setDeviceNick(nick);
        ipSetupInfo.setChannelCount(channel);
        ipSetupInfo.setDeviceType(type);
        // 编辑模式
        if (mEditMode) {
            // The changed flag starts false and becomes true only when the user or password
            // differs from the originals; for example, user "admin" unchanged and password "abc"
            // changed to "123" clears the user, sets the password and marks the info changed.
            mSetupInfo.setInfoChanged(false);
            if (user.equals(mOriginUser)) {
                ipSetupInfo.clearDeviceUser();
            } else {
                mSetupInfo.setInfoChanged(true);
                ipSetupInfo.setDeviceUser(user);
            }
            // The empty test covers both a blank field and an unchanged password emptied above.
            if (TextUtils.isEmpty(password) || password.equals(mOriginPassword)) {
                ipSetupInfo.clearDevicePassword();
            } else {
                mSetupInfo.setInfoChanged(true);
                ipSetupInfo.setDevicePassword(password);
            }
        } else { // 添加模式
            // Add mode passes the credentials through exactly as entered.
            ipSetupInfo.setDeviceUser(user);
            ipSetupInfo.setDevicePassword(password);
        }
        // Starts the task chain; each step reports back through onTaskChanged or onTaskError.
        doFirstTask();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean result) {
        switch (tag) {
            case CHECK_IP_FORMAT: // IP格式检测
                // The format check returns the setup info it checked, and later steps use that
                // object; a failed result just stops the chain.
                mSetupInfo = (DeviceSetupInfo) data;
                if (result) { // 通过则进行下一步
                    doNextTask();
                }
                break;
            case CHECK_IP_EXIST: // IP存在检测
                if (result) { // 检测通过则进行下一步
                    doNextTask();
                }
                break;
            default:
                // Every other step is handled by the base class.
                super.onTaskChanged(tag, data, result);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CHECK_IP_FORMAT: // IP格式检测失败
                dismissLoading();
                // The format check reports an Integer error code, which handleFormatError turns
                // into a message.
                handleFormatError((Integer) data);
                break;
            case CHECK_IP_EXIST: // IP存在性检测失败
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_IP_existed, Gravity.NO_GRAVITY);
                break;
            default:
                super.onTaskError(tag, data);
                break;
        }
    }

    @Override
    protected boolean doTask(DeviceSetupTag tag) {
        switch (tag) {
            case CHECK_IP_FORMAT: { // IP 格式检测
                // The format and existence checks both get the setup info and the edit flag;
                // SET_PRIVATE_INFO also gets the access token first.
                Object[] objects = new Object[]{mSetupInfo, mEditMode};
                mTaskManager.doTask(0, objects);
                break;
            }
            case CHECK_IP_EXIST: { // IP 重复检测
                Object[] objects = new Object[]{mSetupInfo, mEditMode};
                mTaskManager.doTask(0, objects);
                break;
            }
            case SET_PRIVATE_INFO: // 私有信息设置
                Object[] infoData = new Object[]{mAccessToken, mSetupInfo, mEditMode};
                mTaskManager.doTask(0, infoData);
                break;
            default:
                // Tags not listed go to the base class; listed tags always return true.
                return super.doTask(tag);
        }
        return true;
    }

    /**
     * 处理IP格式检测错误
     *
     * @param error 错误码 1、2 - IP格式非法 3 - 端口非法 4 - 密码长度非法 5 - 密码含有非法字符 6、7 - 用户名非法
     */
    private void handleFormatError(int error) {
        // Codes outside 1 to 7 show no message.
        switch (error) {
            case 1:
            case 2:
                showToast(SrcStringManager.SRC_addDevice_IP_formatFail, Gravity.NO_GRAVITY);
                break;
            case 3:
                showToast(SrcStringManager.SRC_port_number_error, Gravity.NO_GRAVITY);
                break;
            case 4:
                showToast(SrcStringManager.SRC_password_tips_length, Gravity.NO_GRAVITY);
                break;
            case 5:
                showToast(SrcStringManager.SRC_password_cannot_special_characters, Gravity.NO_GRAVITY);
                break;
            case 6:
            case 7:
                showToast(SrcStringManager.SRC_addDevice_userName_error, Gravity.NO_GRAVITY);
                break;
        }
    }

}
