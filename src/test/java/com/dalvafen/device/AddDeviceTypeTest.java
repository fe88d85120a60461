/*
 * Tests the device-kind picker. It shows the configured kinds as a grid, and each row opens either
 * a guide or a setup flow. Row 0 and row 4 open AddDeviceGuideActivity02, whose reset link leads
 * to a kind-specific reset page for row 0 and the fixed one for row 4. Rows 1 to 3 start the
 * Bluetooth, ID and gateway flows directly. The picker's two links open the LAN search and the ID
 * form. Each started() call consumes one intent, so the order of clicks and checks must match.
 */
package com.dalvafen.device;

import android.view.View;
import android.widget.LinearLayout;

import com.dalvafen.device.activity.common.AddDeviceGuideActivity02;
import com.dalvafen.device.activity.common.AddDeviceResetActivity;
import com.dalvafen.device.activity.common.AddDeviceResetActivity02;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.discover.AddBluetoothDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The kinds of the config as a grid; each kind opens its guide or its flow, the guide leads to
 * the setup or to the reset guide (the kind's own texts, or the fixed ones for a kind without), and the
 * two links open the LAN search and the add-by-ID form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTypeTest extends DeviceTestBase {

    /**
     * Route string under which the router opens the kind picker.
     */
    private static final String ROUTE = "com.dalvafen.device.activity.common.AddDeviceTypeActivity";

    @Test
    public void kindsOpenTheirGuideOrFlow() {
        AddDeviceTypeActivity types = route(ROUTE, AddDeviceTypeActivity.class);
        assertEquals("Bluetooth camera", text(item(types, R.id.type_list_rv, 1), R.id.type_name_tv));

        item(types, R.id.type_list_rv, 0).performClick();
        AddDeviceGuideActivity02 guide = next(types, AddDeviceGuideActivity02.class);
        // Row 0's guide lays out three text lines from its kind's entry.
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.guide_text_ll)).getChildCount());
        click(guide, R.id.next_btn);
        assertEquals(AddCommonDeviceActivity.class.getName(), started(guide).getComponent().getClassName());
        click(guide, R.id.reset_tv);
        // Row 0's kind has its own reset texts, so AddDeviceResetActivity02 opens; its first
        // prompt still shows help_text10.
        AddDeviceResetActivity02 reset = next(guide, AddDeviceResetActivity02.class);
        assertEquals(string(R.string.addDevice_help_text10), text(reset, R.id.prompt1_tv));
        click(reset, R.id.ok_btn);
        assertEquals(AddCommonDeviceActivity.class.getName(), started(reset).getComponent().getClassName());

        Class<?>[] flows = {AddBluetoothDeviceActivity.class, AddIDDeviceActivity.class, AddGatewayDeviceActivity.class};
        // Grid row i + 1 maps to flows[i]: for example, i = 0 clicks row 1 and expects
        // AddBluetoothDeviceActivity.
        for (int i = 0; i < flows.length; i++) {
            item(types, R.id.type_list_rv, i + 1).performClick();
            assertEquals(flows[i].getName(), started(types).getComponent().getClassName());
        }
        item(types, R.id.type_list_rv, 4).performClick();
        AddDeviceGuideActivity02 bell = next(types, AddDeviceGuideActivity02.class);
        click(bell, R.id.reset_tv);
        // Row 4's kind has no reset texts of its own, so the plain AddDeviceResetActivity with the
        // fixed texts opens instead.
        AddDeviceResetActivity plain = next(bell, AddDeviceResetActivity.class);
        assertEquals(string(R.string.addDevice_help_text10), text(plain, R.id.prompt2_tv));
        click(plain, R.id.ok_btn);
        assertEquals(AddCommonDeviceActivity.class.getName(), started(plain).getComponent().getClassName());
        click(types, R.id.lan_scan_tv);
        assertEquals(AddLanDeviceActivity.class.getName(), started(types).getComponent().getClassName());
        click(types, R.id.connected_device_tv);
        assertEquals(AddIDDeviceActivity.class.getName(), started(types).getComponent().getClassName());
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
