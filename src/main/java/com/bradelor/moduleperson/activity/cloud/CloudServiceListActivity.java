/*
 * Gives a router key to a page built wholly by TitlePageActivity from the cloud-service list
 * title.
 */
package com.bradelor.moduleperson.activity.cloud;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The cloud-service list page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity")
public class CloudServiceListActivity extends TitlePageActivity {

    public CloudServiceListActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_cloud_service_list);
    }
}
