/*
 * Builds the settings list from stored preferences, saves each toggle as it changes, opens the
 * traffic statistics screen, and lets the user pick a preview mode from a list dialog. initView
 * creates the preference manager and adapter before initList fills the adapter from that manager,
 * so their order matters. Item clicks are told apart by comparing each item's title with localized
 * strings, so the titles added in initList and the checks in onItemClick must use the same
 * strings. Turning shake on can start a chain of up to two reused dialogs about location and WLAN
 * settings.
 */
package com.bradelor.moduleperson.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.SettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.bradelor.moduleperson.activity.setting.SettingActivity")
public class SettingActivity extends BaseActivity implements SettingRecycleAdapter.onItemClickListener, ListDialogFragment.OnItemDialogFragmentListener {

    /**
     * TAG also serves as the fragment tag under which the preview-mode dialog is shown.
     */
    private static final String TAG = "SettingActivity";

    @BindView(R2.id.setting_recyclerview) JARecyclerView mSettingRecyclerview;
    @BindView(R2.id.common_utils_tv_title) TextView mTitleTv;

    private SettingSharePreferencesManager mSettingManager;
    private SettingRecycleAdapter mAdapter;
    private ListDialogFragment mPlayModeDialog;

    private AlertDialog mWifiDialog;
    private AlertDialog mPromptDialog;

    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int COL_DIVIDER = R.color.src_line_c9;

    /**
     * When true, initList adds the preview-mode item, which is the only way to reach the
     * preview-mode dialog.
     */
    private boolean enableTest = true;//假如测试期需要显示的选项，将此处置为true，如不需显示，可置为false

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting);
        ButterKnife.bind(this);
        bindBack(); // 设置返回按钮
        setThemeTitle(getSourceString(SrcStringManager.SRC_setting)); // 设置顶部标题
        initView();
        initList();
        // A long press on the title flips the cloud-store flag in HabitCache and shows a short
        // toast with the new state.
        mTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (HabitCache.enableCloudStore()){
                    HabitCache.setEnableCloudStore(false);
                    Toast.makeText(SettingActivity.this,"云存关闭",Toast.LENGTH_SHORT).show();
                }else {
                    HabitCache.setEnableCloudStore(true);
                    Toast.makeText(SettingActivity.this,"云存开启",Toast.LENGTH_SHORT).show();

                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void initView() {
        // The manager reads and writes the preferences named setting. initList and every click
        // handler below rely on it being created here first.
        mSettingManager = new SettingSharePreferencesManager(this, "setting"); // 设置配置信息项
        mAdapter = new SettingRecycleAdapter(this); //列表适配器
        mAdapter.setOnItemClickListener(this);// 设置item点击监听
        LinearLayoutManager manager = new LinearLayoutManager(this);//设置竖排recycleview
        mSettingRecyclerview.setAdapter(mAdapter); // 适配器放入recycleview
        mSettingRecyclerview.setLayoutManager(manager); // manager放入recycleview
        mSettingRecyclerview.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));//item分割线
    }

    // 初始化列表项目内容
    private void initList() {
        // Clearing first keeps items from doubling if the list is built again.
        mAdapter.clearItemList();
        // 硬件解码(UI点击切换：不可点击，内容：硬件解码，点击动作：无，详情：无，是否开启：硬件解码设置  )
        mAdapter.addUnClickableItem(SrcStringManager.SRC_userSettings_hard_decoded, mSettingManager.isEnableHWDecoder());
        // 手机数据网络提示(UI：不可点击；内容：手机数据流量提醒；点击：无； 详情：无； 是否开启：手机流量提醒设置)
        mAdapter.addUnClickableItem(getSourceString(SrcStringManager.SRC_userSettings_network_remind), mSettingManager.isAlarmForMobileNetwork());
        // 流量统计（UI：可点击；内容：流量统计；点击动作：进入“流量统计界面”；详情 ：无；是否开启：无）
        mAdapter.addClickableItem(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat));
        // 发现附近设备（UI：不可点击；内容：发现附近设备；是否开启：发现附近设备设定）
        mAdapter.addUnClickableItem(getSourceString(SrcStringManager.SRC_me_setting_discover_device), mSettingManager.isDiscoverDeviceNearbyEnabled());
        // 摇一摇快捷跳转配网（UI：不可点击；内容：摇一摇快捷跳转配网；点击：无；是否开启：摇一摇快捷跳转配网是否开启设定）
        mAdapter.addUnClickableItem(getSourceString(SrcStringManager.SRC_meDevice_shake), mSettingManager.isShakeEnabled());
        if (enableTest) {// 测试情况下，这里设置 开关
            // 设置实况模式（ 可点击；内容：实况模式；点击动作： 弹窗：“实况模式： 流畅/实时”；详情：实况模式展现方式）
            mAdapter.addClickableItem(getSourceString(SrcStringManager.SRC_person_setting_previreMode), getSourceString(mSettingManager.getDisplayMode() == 0 ? SrcStringManager.SRC_person_setting_selectPreviewMode_fluency : SrcStringManager.SRC_play_realTime));
        }
        // One dialog instance serves every preview-mode click, and onItemClick refills its content
        // before each show.
        mPlayModeDialog = new ListDialogFragment();
        mPlayModeDialog.setOnItemClickListener(this);// 设置弹窗监听=弹窗点击后的监听
    }

    // setting列表内容点击监听：点击
    @Override
    public void onItemClick(View item, SettingRecycleAdapter.SettingItemInfo itemInfo) {
        // The title is the only key for telling items apart, so if two items shared a title,
        // clicks on either would always take the first matching branch.
        String title = itemInfo.getTitle();//获取点击的列表的内容
        Log.d(TAG, "onItemClick: ---->" + title);

        if (title.equals(getSourceString(SrcStringManager.SRC_userSettings_network_remind))) {// 开启手机网络提醒，点击
            // Switch rows save the item's isCheck value directly.
            mSettingManager.setAlarmForMobileNetwork(itemInfo.isCheck());

        } else if (title.equals(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat))) {// 流量统计，点击该界面内容，进入“流量统计”界面
            // Opens the statistics screen through its route string, which must equal the @Route
            // value on MobileDataStatisticsActivity.
            Router.build("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity").go(this);

        } else if (title.equals(getSourceString(SrcStringManager.SRC_me_setting_discover_device))) {// 点击其开关，可设置 “发现附近设备”开关
            mSettingManager.setDiscoverDeviceNearbyEnable(itemInfo.isCheck());

        } else if (title.equals(getSourceString(SrcStringManager.SRC_meDevice_shake))) { // 点击其开关，可设置摇一摇开关；开启时检查配网提示
            mSettingManager.setShakeEnable(itemInfo.isCheck());
            // The WLAN and location prompts run only when shake is switched on, not when it is
            // switched off.
            if (itemInfo.isCheck()) {
                handleShakePrompt();
            }
        } else if (title.equals(getSourceString(SrcStringManager.SRC_userSettings_hard_decoded))) { //硬件解码，点击，可设置硬件解码开启关闭
            Log.d(TAG, "onItemClick: ---->" + itemInfo.isCheck());
            mSettingManager.setEnableHWDecoder(itemInfo.isCheck());

        } else if (title.equals(getSourceString(SrcStringManager.SRC_person_setting_previreMode))) { // 设置实况模式，点击，弹窗选择：“实况模式： 流畅/实时 ”
            // Clearing first keeps entries from piling up across clicks. The entries, header and
            // current selection are all set before show.
            mPlayModeDialog.clearAdapter();
            mPlayModeDialog.addContentItem(getSourceString(SrcStringManager.SRC_play_realTime));
            mPlayModeDialog.addContentItem(getSourceString(SrcStringManager.SRC_person_setting_selectPreviewMode_fluency));
            mPlayModeDialog.addHeader(getSourceString(SrcStringManager.SRC_person_setting_selectPreviewMode));
            mPlayModeDialog.setSelectItem(getSourceString(mSettingManager.getDisplayMode() == 0 ? SrcStringManager.SRC_person_setting_selectPreviewMode_fluency : SrcStringManager.SRC_play_realTime));
            mPlayModeDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    //选择弹窗后： 流畅/实时-键-监听
    @Override
    public void onItemDialogFragment(View item, String key, int position) {
        Log.d(TAG, "onItemDialogFragment: key--->" + key + "----pos-->" + position);
        // Keys are matched against the same localized strings that were added to the dialog, so a
        // key matching neither leaves the setting unchanged.
        if (key.equals(getSourceString(SrcStringManager.SRC_play_realTime))) { //实时，选中
            // 1 means real time and 0 means fluency, matching the mapping in initList. The list
            // row's detail text is then updated to the chosen key.
            mSettingManager.setDisplayMode(1); //保存，1
            mAdapter.refreshClickableItem(getSourceString(SrcStringManager.SRC_person_setting_previreMode), key); // 实况模式/实时，实时
            // 流畅
        } else if (key.equals(getSourceString(SrcStringManager.SRC_person_setting_selectPreviewMode_fluency))) {
            mSettingManager.setDisplayMode(0);
            mAdapter.refreshClickableItem(getSourceString(SrcStringManager.SRC_person_setting_previreMode), key);
        }
    }

    //摇一摇（快捷跳转配网）：配网检测提醒和处理-->（wifi，位置，权限开启提示，弹窗，进入wifi配网）
    private void handleShakePrompt() {
        boolean showWifi = false;
        // 0 means no WLAN hint, and showWifiDialog returns early when it gets 0.
        int wifiHint = 0;
        // WLAN+ 开启时提示
        if (NetworkUtil.isWifiProEnabled(this)) {
            showWifi = true;
            wifiHint = SrcStringManager.SRC_meDevice_shake_wlan_hint;
        }
        // WLAN助理开启时提示
        if (NetworkUtil.isWifiAssistantEnabled(this)) {
            // This check runs after the WLAN+ check, so when both are on, the assistant hint
            // replaces the WLAN+ hint.
            showWifi = true;
            wifiHint = SrcStringManager.SRC_meDevice_shake_wlanaid_hint;
        }
        // 权限，位置，判断
        if (!PermissionUtil.isHasLocationPermission(this) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GPSUtil.isEnabled(this)) {
            // Copied into new locals because showWifi and wifiHint are reassigned above and so
            // cannot be captured by the anonymous listener.
            boolean finalShowWifi = showWifi; // 定位提示关闭后是否继续显示wifi提示
            int hint = wifiHint; // wifi提示文字
            showPromptDialog(SrcStringManager.SRC_me_setting_shake_tips, new AlertDialog.OnAlertDialogClickListener() { // 权限定位提示
                @Override
                public void onAlertDialogClick(View view) {
                    // Whichever view is clicked on the location prompt, the WLAN dialog follows
                    // only if a WLAN hint was found.
                    if (finalShowWifi) {
                        showWifiDialog(hint, new AlertDialog.OnAlertDialogClickListener() { //点击后进入wifi选项界面
                            @Override
                            public void onAlertDialogClick(View view) {
                                // Only the positive button opens the system WLAN settings, and
                                // other clicks do nothing here.
                                if (view.getId() == AlertDialog.POSITIVE_ID) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // With no location problem, the WLAN dialog is shown directly if a WLAN hint was
            // found.
            if (showWifi) {
                showWifiDialog(wifiHint, new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        if (view.getId() == AlertDialog.POSITIVE_ID) {
                            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                });
            }
        }
    }

    //显示弹窗，根据位置，权限错误提示的文字，定义窗口
    private void showPromptDialog(int stringId, AlertDialog.OnAlertDialogClickListener listener) {
        // The dialog is built and styled only once, with its cancel button hidden so only confirm
        // remains. Later calls reuse it and keep the text from the first call.
        if (mPromptDialog == null) {
            mPromptDialog = new AlertDialog(this);
            mPromptDialog.setCancelable(false);
            mPromptDialog.show();
            mPromptDialog.contentTv.setText(stringId); // 错误提示文字
            mPromptDialog.cancelBtn.setVisibility(View.GONE); //一个按钮，一个确定键
            mPromptDialog.confirmBtn.setText(SrcStringManager.SRC_confirm); //确定按钮
            mPromptDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
        // The listener is replaced on every call, so the callback always belongs to the current
        // prompt.
        mPromptDialog.setOnAlertDialogClickListener(listener);
        // This check keeps an already visible dialog from being shown again.
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
    }

    //如果要进入wifi选择界面，设置提示文字等
    private void showWifiDialog(int stringId, AlertDialog.OnAlertDialogClickListener listener) {
        // A zero hint means no WLAN option asked for a prompt, so no dialog is shown.
        if (stringId == 0) {
            return;
        }
        // As with the prompt dialog, the content text and button styles are set only when the
        // dialog is first created.
        if (mWifiDialog == null) {
            mWifiDialog = new AlertDialog(this);
            mWifiDialog.setCancelable(false);
            mWifiDialog.show();
            mWifiDialog.contentTv.setText(stringId);
            mWifiDialog.cancelBtn.setText(SrcStringManager.SRC_cancel); //取消键黑色字体
            mWifiDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mWifiDialog.confirmBtn.setText(SrcStringManager.SRC_confirm); //确定键
            mWifiDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
        mWifiDialog.setOnAlertDialogClickListener(listener);
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

}
