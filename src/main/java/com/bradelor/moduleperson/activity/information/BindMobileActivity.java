/*
 * The route PersonalInformationActivity opens from its mobile row; the page itself is
 * TitlePageActivity with this title.
 */
package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The bind-mobile page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMobileActivity")
public class BindMobileActivity extends TitlePageActivity {

    public BindMobileActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_bind_mobile);
    }
}
