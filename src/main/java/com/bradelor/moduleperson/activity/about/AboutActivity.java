/*
 * Gives a router key to a page built wholly by TitlePageActivity from one title key.
 */
package com.bradelor.moduleperson.activity.about;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The about page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.about.AboutActivity")
public class AboutActivity extends TitlePageActivity {

    public AboutActivity() {
        // The title key is the only thing this subclass supplies.
        super(SrcStringManager.SRC_person_about);
    }
}
