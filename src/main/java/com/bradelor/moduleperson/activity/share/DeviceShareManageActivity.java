/*
 * A routed page for managing device shares, showing only TitlePageActivity's page under the
 * share-management title string.
 */
package com.bradelor.moduleperson.activity.share;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The device-share management page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity")
public class DeviceShareManageActivity extends TitlePageActivity {

    public DeviceShareManageActivity() {
        super(SrcStringManager.SRC_person_share_manage);
    }
}
