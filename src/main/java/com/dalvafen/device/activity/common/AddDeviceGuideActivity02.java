/*
 * Shows one device kind's readiness guide and then routes onward. The kind's DeviceTypeInfo comes
 * from the intent and is kept in mTypeInfo. It supplies the picture and one text line per
 * light-description id. Both buttons read it later. "Next" opens the setup page that setupPage
 * picks from the kind's type. The reset link opens one of two reset pages and passes the same type
 * info on.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The guide of a device kind (INTENT_DEVICE_TYPE): how its light flashes when it is ready. "Next" goes
 * on to the kind's setup; the link below leads to its reset guide when the light does not flash.
 */
public class AddDeviceGuideActivity02 extends BaseActivity {

    /**
     * This is set once in onCreate, and the click handlers read it afterwards, so it must be
     * assigned before either button can be tapped.
     */
    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_guide);
        bindBack();
        // The extra is required, since its image id is used at once without a null check.
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra(AddDeviceTypeActivity.INTENT_DEVICE_TYPE);
        ((TextView) findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_addDevice);
        ((ImageView) findViewById(R.id.guide_iv)).setImageResource(mTypeInfo.getGuideId());
        LinearLayout texts = findViewById(R.id.guide_text_ll);
        // A kind with no light texts gets only the picture. Otherwise each id adds one plain
        // TextView, in array order.
        if (mTypeInfo.getLightTextIds() != null) {
            for (int textId : mTypeInfo.getLightTextIds()) {
                TextView text = new TextView(this);
                text.setText(textId);
                texts.addView(text);
            }
        }
        TextView next = findViewById(R.id.next_btn);
        next.setText(SrcStringManager.SRC_addDevice_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type info is not passed to the setup page; only the page class depends on
                // the kind.
                startActivity(new Intent(AddDeviceGuideActivity02.this, setupPage(mTypeInfo.getType())));
            }
        });
        TextView reset = findViewById(R.id.reset_tv);
        reset.setText(SrcStringManager.SRC_addDevice_light_not_flash);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kinds that have their own reset text ids get the second reset page; all others
                // get the first. Either way the type info travels under the same key.
                Intent intent = new Intent(AddDeviceGuideActivity02.this, mTypeInfo.getResetTextIds() != null
                        ? AddDeviceResetActivity02.class : AddDeviceResetActivity.class);
                intent.putExtra(AddDeviceTypeActivity.INTENT_DEVICE_TYPE, mTypeInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps the kind to its search page: BLUETOOTH goes to the Bluetooth search, GATEWAY to the LAN
     * gateway search, and every other type to the hotspot search. A null type throws, because
     * switch on a null enum throws.
     */
    private static Class<?> setupPage(DeviceType type) {
        switch (type) {
            case BLUETOOTH:
                return AddBluetoothDeviceActivity.class;
            case GATEWAY:
                return AddGatewayDeviceActivity.class;
            default:
                return AddCommonDeviceActivity.class;
        }
    }
}
