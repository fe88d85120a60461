/*
 * Turns a DeviceSetupInfo into the rows of an add-device form for a LAN device: id, name, user and
 * password rows always, plus a panorama switch and a channel row when the shared isLocalAPI flag
 * is on. Each row is appended to a list and its position is stored in a map under its tag, so
 * getData can fetch a row by tag without searching the list.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanDeviceSetupInfo extends DeviceSetupInfo {

    public static final String ITEM_DEV_ID = "item_dev_id";
    public static final String ITEM_DEV_NAME = "item_dev_name";
    public static final String ITEM_DEV_USER = "item_dev_user";
    public static final String ITEM_DEV_PSW = "item_dev_psw";
    public static final String ITEM_DEV_SW = "item_dev_sw";
    public static final String ITEM_DEV_CHANNEL = "item_dev_channel";

    private List<DeviceAddItemInfo> datas;
    private Map<String, Integer> map;

    public LanDeviceSetupInfo(DeviceSetupInfo setupInfo) {
        // The implicit super() has already set user "admin" and an empty password; these copies
        // overwrite them, so a null user in the source ends up null here too.
        eseeId = setupInfo.getEseeId();
        deviceNick = setupInfo.getDeviceNick();
        deviceUser = setupInfo.getDeviceUser();
        devicePassword = setupInfo.getDevicePassword();
        deviceType = setupInfo.getDeviceType();
        channelCount = setupInfo.getChannelCount();
        datas = new ArrayList<>();
        map = new HashMap<>();

        DeviceAddItemInfo info = new DeviceAddItemInfo(ITEM_DEV_ID,
                SrcStringManager.SRC_cloud_ID, eseeId, SrcStringManager.SRC_cloud_ID, false);
        // Taking the size before the add gives each row its final index, e.g. 0 for the id, 1 for
        // the name, 3 for the password.
        map.put(ITEM_DEV_ID, datas.size());
        datas.add(info);

        info = new DeviceAddItemInfo(ITEM_DEV_NAME, SrcStringManager.SRC_addDevice_name,
                "", DeviceSetupInfo.getDefaultNick(), true);
        map.put(ITEM_DEV_NAME, datas.size());
        datas.add(info);

        info = new DeviceAddItemInfo(ITEM_DEV_USER,
                SrcStringManager.SRC_addDevice_user_name, "admin", SrcStringManager.SRC_cloud_ID,
                true);
        map.put(ITEM_DEV_USER, datas.size());
        datas.add(info);

        info = new DeviceAddItemInfo(ITEM_DEV_PSW,
                SrcStringManager.SRC_password,
                "", SrcStringManager.SRC_addDevice_enter_password, true, true,
                R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        map.put(ITEM_DEV_PSW, datas.size());
        datas.add(info);

        if (DeviceSetupInfo.isLocalAPI()) {
            info = new DeviceAddItemInfo(ITEM_DEV_SW,
                    SrcStringManager.SRC_addDevice_choose_panorama,
                    setupInfo.getDeviceType() == 46, true);
            map.put(ITEM_DEV_SW, datas.size());
            datas.add(info);

            // The channel row is marked clickable only for a single-channel device; e.g. a
            // 4-channel source shows "4" and is not clickable.
            boolean clickable = setupInfo.getChannelCount() == 1;
            info = new DeviceAddItemInfo(ITEM_DEV_CHANNEL,
                    SrcStringManager.SRC_addDevice_choose_channel,
                    "" + setupInfo.getChannelCount(), clickable, R.mipmap.icon_arrow_right);
            map.put(ITEM_DEV_CHANNEL, datas.size());
            datas.add(info);
        }
    }



    public List<DeviceAddItemInfo> getDatas() {
        return datas;
    }

    public DeviceAddItemInfo getData(String tag) {
        if (tag != null) {
            Integer index = map.get(tag);
            // Returns null for a null or unknown tag, an out-of-range index, or a row whose tag no
            // longer matches, as can happen if a caller reorders the list returned by getDatas.
            if (index != null && index >= 0 && index < datas.size()) {
                DeviceAddItemInfo info = datas.get(index);
                if (info.getTag().equals(tag)) {
                    return info;
                }
            }
        }
        return null;
    }

}
