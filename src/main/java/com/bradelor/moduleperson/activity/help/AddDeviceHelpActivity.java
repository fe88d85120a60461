/*
 * Gives a router key to a page built wholly by TitlePageActivity from the add-device help title.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The add-a-device help page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity")
public class AddDeviceHelpActivity extends TitlePageActivity {

    public AddDeviceHelpActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_add_device_help);
    }
}
