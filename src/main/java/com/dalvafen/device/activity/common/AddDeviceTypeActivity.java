/*
 * Lists the device kinds that can be added, in a two-column grid built from the kinds
 * configuration obtained through mODMManager, and starts the matching add flow when a kind is
 * tapped. initAdapter turns each configured kind's resource names into ids and wraps them in a
 * DeviceTypeInfo. The adapter reports taps back through onTypeClicked. A kind with a nonzero guide
 * id opens the guide page; otherwise the kind's type picks a discovery page. Two underlined text
 * links open AddLanDeviceActivity and AddIDDeviceActivity directly.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.adapter.DeviceTypeRecycleAdapter;
import com.dalvafen.device.decoration.DeviceTypeDecoration;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
public class AddDeviceTypeActivity extends BaseActivity implements DeviceTypeRecycleAdapter.OnTypeItemClickListener {

    // Intent Key
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";
    // 分栏数目
    private static final int COLUMN_COUNT = 2;
    private static final int RES_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;

    // UI
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.type_list_rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.lan_scan_tv)
    TextView mScanTv;
    @BindView(R2.id.connected_device_tv)
    TextView mConnectDeviceTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_device_type);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private void initData() {
        // Converted to pixels once and handed to both the adapter and the grid decoration, so the
        // two work from the same height.
        int dividerHeight = getResources().getDimensionPixelSize(RES_DIVIDER_HEIGHT);
        RecyclerView.Adapter adapter = initAdapter(dividerHeight);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        // A fixed size lets RecyclerView skip remeasuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DeviceTypeDecoration(this, dividerHeight));
        mRecyclerView.setAdapter(adapter);
    }

    private RecyclerView.Adapter initAdapter(int dividerHeight) {
        DeviceTypeRecycleAdapter adapter = new DeviceTypeRecycleAdapter(this, COLUMN_COUNT, dividerHeight);
        adapter.setTypeItemClickListener(this);
        JAAddDeviceKinds addDeviceKinds = mODMManager.getJaAddDeviceKinds();
        // A missing configuration or kinds list yields an empty adapter rather than a failure.
        List<JAAddDeviceKinds.KindsBean> kindsBeans = addDeviceKinds != null ? addDeviceKinds.getKinds() : null;
        if (kindsBeans != null) {
            for (JAAddDeviceKinds.KindsBean kind : kindsBeans) {
                try {
                    // configWay is used as an ordinal of DeviceType: 0 picks the first constant
                    // and 1 the second. An out-of-range value throws, and the catch below skips
                    // just that kind.
                    DeviceType type = DeviceType.values()[kind.getConfigWay()];
                    // Names from the configuration are resource names looked up at run time.
                    // getIdentifier gives 0 when no such resource exists, and that 0 is stored as
                    // it is.
                    int nameId = getResources().getIdentifier(kind.getName(), "string", getPackageName());
                    int imgId = getResources().getIdentifier(kind.getImage(), "mipmap", getPackageName());
                    JAAddDeviceKinds.KindsBean.LightFlashBean lightFlash = kind.getLightFlash();
                    int lightImageId = 0;
                    List<Integer> lightTextIds = null;
                    if (lightFlash != null) {
                        List<String> lightImages = lightFlash.getLightImages();
                        // Only the first light image is used; an empty or missing first entry
                        // leaves lightImageId at 0.
                        if (lightImages != null && lightImages.size() > 0 && !TextUtils.isEmpty(lightImages.get(0))) { //灯蓝说明 图标
                            lightImageId = getResources().getIdentifier(lightImages.get(0), "mipmap", getPackageName());
                        }
                        List<String> lightTexts = lightFlash.getLightFlashTexts();
                        // Empty strings are skipped, and the list is created on the first usable
                        // text. Texts a, empty, b give two ids, while all-empty or absent texts
                        // leave the list null.
                        if (lightTexts != null && lightTexts.size() > 0) {
                            for (String text : lightTexts) {
                                if (TextUtils.isEmpty(text)) {
                                    continue;
                                }
                                if (lightTextIds == null) {
                                    lightTextIds = new ArrayList<>();
                                }
                                lightTextIds.add(getResources().getIdentifier(text, "string", getPackageName()));
                            }
                        }
                    }
                    JAAddDeviceKinds.KindsBean.ResetBean resetBean = kind.getReset();
                    int resetImageId = 0;
                    List<Integer> resetTextIds = null;
                    if (resetBean != null) {
                        List<String> resetImages = resetBean.getResetImage();
                        // Reset data follows the same rules as the light data: first image only, 0
                        // when absent, and a null text list unless some text is non-empty.
                        if (resetImages != null && resetImages.size() > 0 && !TextUtils.isEmpty(resetImages.get(0))) {  //按键说明 图标
                            resetImageId = getResources().getIdentifier(resetImages.get(0), "mipmap", getPackageName());
                        }
                        List<String> resetTexts = resetBean.getTestArray();
                        if (resetTexts != null && resetTexts.size() > 0) {
                            for (String text : resetTexts) {
                                if (TextUtils.isEmpty(text)) {
                                    continue;
                                }
                                if (resetTextIds == null) {
                                    resetTextIds = new ArrayList<>();
                                }
                                resetTextIds.add(getResources().getIdentifier(text, "string", getPackageName()));
                            }
                        }
                    }
                    adapter.addData(new DeviceTypeInfo(type, nameId, imgId, lightImageId, lightTextIds, resetImageId, resetTextIds, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return adapter;
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mScanTv.setText(SrcStringManager.SRC_scan_LAN);
        // setFlags replaces the paint's flags outright, so antialiasing is set again alongside the
        // underline.
        mScanTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mConnectDeviceTv.setText(SrcStringManager.SRC_addDevice_networked);
        mConnectDeviceTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onTypeClicked(View v, int position, DeviceTypeInfo info) {
        Intent intent = null;
        // A kind with a guide page goes there first with its info attached; the type switch below
        // runs only when the guide id is 0.
        if (info.getGuideId() != 0) { //配网指引
            intent = new Intent(this, AddDeviceGuideActivity02.class);
            intent.putExtra(INTENT_DEVICE_TYPE, info);
        } else {
            // Each listed type maps to one discovery page that receives no extra. A type not
            // listed leaves intent null, so the tap does nothing.
            switch (info.getType()) {
                case WIRELESS: //无线
                    intent = new Intent(this, AddCommonDeviceActivity.class);
                    break;
                case BLUETOOTH: //蓝牙
                    intent = new Intent(this, AddBluetoothDeviceActivity.class);
                    break;
                case WIRELINE: //有线
                    intent = new Intent(this, AddIDDeviceActivity.class);
                    break;
                case GATEWAY: //网关
                    intent = new Intent(this, AddGatewayDeviceActivity.class);
                    break;
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick(R2.id.lan_scan_tv)
    void onLanScanClicked() {
        startActivity(new Intent(this, AddLanDeviceActivity.class));
    }

    @OnClick(R2.id.connected_device_tv)
    void onConnectedDeviceClick(android.view.View view) {
        startActivity(new Intent(this, AddIDDeviceActivity.class));
    }
}
