/*
 * A second router key for a page with the same using-help title as UsingHelpActivity, built by
 * TitlePageActivity.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The using-help page under its second route key: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity02")
public class UsingHelpActivity02 extends TitlePageActivity {

    public UsingHelpActivity02() {
        // Shares UsingHelpActivity's title key; only the route differs.
        super(SrcStringManager.SRC_person_using_help);
    }
}
