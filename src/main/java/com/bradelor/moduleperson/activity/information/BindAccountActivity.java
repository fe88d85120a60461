/*
 * Router key "bindAccount", which PersonalInformationActivity opens from its WeChat row; the page
 * itself is TitlePageActivity.
 */
package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The bind-WeChat page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.information.bindAccount")
public class BindAccountActivity extends TitlePageActivity {

    public BindAccountActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_bind_account);
    }
}
