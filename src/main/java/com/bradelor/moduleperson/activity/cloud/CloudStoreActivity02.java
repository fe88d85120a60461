/*
 * A second router key for a page with the same cloud-store title as CloudStoreActivity, built by
 * TitlePageActivity.
 */
package com.bradelor.moduleperson.activity.cloud;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The cloud-storage store page under its second route key: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
public class CloudStoreActivity02 extends TitlePageActivity {

    public CloudStoreActivity02() {
        // Shares CloudStoreActivity's title key; only the route differs.
        super(SrcStringManager.SRC_person_cloud_store);
    }
}
