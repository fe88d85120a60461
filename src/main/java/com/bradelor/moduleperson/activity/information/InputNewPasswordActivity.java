/*
 * Gives the router key "inputNewPasswordActivity" to a page built wholly by TitlePageActivity from
 * the new-password title.
 */
package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The new-password page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity")
public class InputNewPasswordActivity extends TitlePageActivity {

    public InputNewPasswordActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_password_new_input);
    }
}
