package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Reply of the account's private store, kept with a device-add flow's state.
 */
public class PrivateStoreInfo extends BaseInfo {
}
