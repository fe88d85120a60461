/*
 * Adds a batch of LAN devices passed in the intent, one after another, through the ID setup task
 * flow. initData wraps each DeviceSetupInfo from the intent in a LanDeviceSetupInfo for the
 * adapter and generates a default name from the first one. Tapping complete copies the adapter's
 * entries into mSetupList and starts the task chain. After each device finishes, onTaskFinish
 * drops the head of the list, makes the next entry mSetupInfo and runs doFirstTask again; only
 * when the list is empty does the base class's finish run. The device list info from the first
 * finished device is attached to every device that follows.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ChannelSelectActivity;
import com.dalvafen.device.adapter.LanDevicesRecycleAdapter;
import com.dalvafen.device.decoration.LanDevicesDecoration;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AddLanDevicesActivity extends Add2ServerActivity implements LanDevicesRecycleAdapter.OnLanItemClickListener {

    private static final String TAG = "MyTaskAddLanDevices";

    /**
     * Intent key whose extra must be a serializable List of DeviceSetupInfo.
     */
    public static final String INTENT_DEVICES_INFO = "intent_devices_info";

    /**
     * Request code matched in onActivityResult to recognise the channel selector's result.
     */
    private static final int REQUEST_SELECT_CHANNEL = 4523;

    /**
     * 标题栏
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    /**
     * 设备列表
     */
    @BindView(R2.id.list_rv)
    JARecyclerView mListRv;
    private LanDevicesRecycleAdapter mAdapter;

    /**
     * 待添加设备列表
     */
    private List<DeviceSetupInfo> mSetupList;
    /**
     * 设备列表信息
     */
    private DeviceTempListInfo mDeviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan;
    }

    @Override
    protected void init() {
        super.init();
        // Sets up the base class's task flow for the ID setup type.
        initTask(DeviceSetupType.ID);
        initData();
        initView();
    }

    private void initData() {
        mSetupList = new ArrayList<>();

        // 获取到局域网设备列表
        List<DeviceSetupInfo> deviceList = (List<DeviceSetupInfo>) getIntent().getSerializableExtra(INTENT_DEVICES_INFO);

        // 准备设备信息
        List<LanDeviceSetupInfo> setupList = new ArrayList<>();
        for (DeviceSetupInfo info : deviceList) {
            setupList.add(new LanDeviceSetupInfo(info));
        }

        // 准备设备列表的 Adapter
        mAdapter = new LanDevicesRecycleAdapter(this);
        mAdapter.setOnLanItemClickListener(this);
        mAdapter.setData(setupList);
        // The default name is generated from the first device only; onDefaultNickSet then pushes
        // it into row 0.
        genDefaultNick(setupList.get(0));
    }

    private void initView() {
        // title
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);

        // 设备列表
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.addItemDecoration(new LanDevicesDecoration(32));
        mListRv.setHasFixedSize(true);
        mListRv.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored; the chosen count goes back to the adapter to display.
        if (requestCode == REQUEST_SELECT_CHANNEL && resultCode == RESULT_OK && data != null) {
            // 获取并展示已选的通道数
            String channel = data.getStringExtra("intent_channel");
            mAdapter.notifyChannelChanged(channel);
        }
    }

    @Override
    protected void onDefaultNickSet() {
        super.onDefaultNickSet();
        // Row 0 is the device the default name was generated from.
        mAdapter.notifyDefaultNick(0);
    }

    @Override
    public void onChannelClicked(String channel) {
        // 前往通道选择界面
        Intent intent = new Intent(this, ChannelSelectActivity.class);
        intent.putExtra("intent_channel", channel);
        startActivityForResult(intent, REQUEST_SELECT_CHANNEL);
    }

    /**
     * Bound to the title's right text, not its frame.
     */
    @OnClick(R2.id.common_title_right_tv)
    public void onCompleteClicked() {
        addDevicesToServer(false);
    }

    /**
     * 处理添加设备
     *
     * @param nextTask 是否执行下一个任务，true - 需要执行，即将当前任务设备的 setupInfo 移出列表并执行下一个
     *
     * @return true - 设备列表还未添加完毕，false - 设备列表已添加完毕
     */
    private boolean addDevicesToServer(boolean nextTask) {
        // When moving on, the finished head is removed and mSetupInfo is cleared so the next entry
        // is picked below; the first call instead queues every adapter entry.
        if (nextTask) { // 执行下一个
            mSetupInfo = null;
            if (mSetupList.size() > 0) {
                mSetupList.remove(0);
            }
        } else { // 第一次执行
            mSetupList.addAll(mAdapter.getData());
        }

        if (mSetupInfo == null) { // mSetupInfo 被设置为空，则需要找下一个 setupInfo
            int count = mSetupList.size();
            // An empty queue returns false without starting a task, which tells onTaskFinish that
            // all devices are done.
            if (count <= 0) {
                return false;
            }
            // Example with devices A, B, C: after A finishes the queue goes from [A, B, C] to [B,
            // C] and B becomes current; after C finishes the queue is empty and false is returned.
            mSetupInfo = mSetupList.get(0); // 拿到当前需要执行设备的 setupInfo
            // Attaches the shared device list info, which stays null until the first device
            // finishes.
            mSetupInfo.setDeviceList(mDeviceList); // 设置设备列表信息
        }

        doFirstTask();

        return true;
    }

    @Override
    protected boolean doTask(DeviceSetupTag tag) {
        switch (tag) {
            case CHECK_ID_FORMAT: { // ID 格式检测
                // The ID format check gets only the current device's setup info; every other step
                // goes to the base class.
                Object[] objects = new Object[]{mSetupInfo};
                mTaskManager.doTask(0, objects);
                return true;
            }
            default:
                return super.doTask(tag);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CHECK_ID_FORMAT: // ID格式检测失败
                // The ID check reports an Integer error code, which handleError turns into a
                // message.
                dismissLoading();
                handleError(data);
                break;
            default:
                super.onTaskError(tag, data);
                break;
        }
    }

    @Override
    protected void onTaskFinish() {
        // 仅首次获取 mDeviceList，并将当前设备加入其中
        if (mDeviceList == null) {
            mDeviceList = mSetupInfo.getDeviceList();
            if (mDeviceList != null) {
                List<DeviceInfo> list = mDeviceList.getList();
                if (list != null) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setEseeid(mSetupInfo.getEseeId());
                    deviceInfo.setNickname(mSetupInfo.getDeviceNick());
                    list.add(deviceInfo);
                }
            }
        }
        // 尝试执行下一个设备添加流程
        boolean hasNextDevice = addDevicesToServer(true);
        // 下一个设备不需要添加的情况，即全部设备都添加完毕
        if (!hasNextDevice) {
            super.onTaskFinish();
        }
    }

    /**
     * 处理错误
     *
     * @param data 错误码 1 - ID号为空 2 - ID号格式错误 3 - 密码长度错误 4 - 密码中包含特殊非法字符
     */
    private void handleError(Object data) {
        int error = (Integer) data;
        // Codes outside 1 to 4 show no message.
        switch (error) {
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
        }
    }

}
