/*
 * Names the steps of the device setup and device-management flows, each with an optional display
 * label that toString returns in place of the constant name when one is set.
 */
package com.dalvafen.device.dev;

import android.text.TextUtils;

public enum DeviceSetupTag {
    SCAN_AP_DEVICE,                         // 扫描设备热点
    SCAN_BT_DEVICE,                         // 扫描蓝牙设备信息
    GET_NEAR_AP_BY_BT,                      // 蓝牙获取附近热点
    CONNECT_DEVICE_AP("连接热点"),              // 匹配设备热点
    CONNECT_BLUETOOTH("连接蓝牙"),
    SEARCH_DEVICE_1("热点获取设备信息"),          // 直连搜索设备
    CONNECT_DEVICE_1("局域网直连"),               // 局域网直连
    SEND_WIFI_INFO_TO_DEVICE("配网"),      // 传递配网数据
    SEND_WIFI_INFO_TO_DEVICE_BY_BT("蓝牙配网"),
    WAIT_FOR_CONNECT_WIFI_AUTO("等待自动连接WiFi"),// 等待设备配网成功
    CONNECT_USER_WIFI("连接WiFi"),
    SEARCH_DEVICE_2("组播搜索设备"),              // 组播搜索设备
    SEARCH_DEVICE_ON_SERVER("服务器轮询设备"),     // 服务器轮询设备
    CONNECT_DEVICE_2("预连接"),                   // 预连接
    GET_DEVICE_SETUP_INFO("获取远程配置"),        // 获取详细参数
    SHOW_PASSWORD_INPUT("输入密码"),               // 获取密码信息
    SET_TIMEZONE_FOR_DEVICE("设置时区"),
    GENERATE_DEVICE_DETAIL_INFO("生成detail"),

    GET_DEVICE_LIST("获取设备列表"),
    CHECK_NICK_EXIST,
    GET_DEVICE_INFO,
    GET_TUTK_BOND,
    REMOVE_SHARE_DEVICE,
    ADD_TO_SERVER,
    MODIFY_ON_SERVER,
    CHECK_ID_FORMAT,
    CHECK_IP_FORMAT,
    CHECK_IP_EXIST,
    GET_PRIVATE_INFO,
    SET_PRIVATE_INFO
    ;

    /**
     * Stays null for constants declared without a label, such as SCAN_AP_DEVICE or
     * GET_DEVICE_INFO, because the no-argument constructor leaves it unset.
     */
    private String name;

    DeviceSetupTag() {

    }

    DeviceSetupTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty treats a null or empty label as unset, so CHECK_ID_FORMAT prints as
        // "CHECK_ID_FORMAT" while CONNECT_USER_WIFI prints its label.
        if (TextUtils.isEmpty(name)) {
            return super.toString();
        }
        return name;
    }
}
