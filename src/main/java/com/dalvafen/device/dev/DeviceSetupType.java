package com.dalvafen.device.dev;

/**
 * 设备添加类型
 */

public enum DeviceSetupType {
    /**
     * Chooses which add procedure runs for a device.
     */
    COMMON,                 // 普通添加流程
    MONOPOLY,               // 独享流程
    BLUETOOTH,              // 蓝牙添加流程
    GATEWAY,                // 网关添加流程
    SERVER,                 // 服务器添加流程
    ID,                     // ID直连添加流程
    IP,                     // IP直连添加流程
    GEN_NICK,               // ID直连生昵称流程
    SHAKE                   // 摇一摇流程
}
