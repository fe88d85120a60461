/*
 * The route PersonalInformationActivity opens from its mail row; the page itself is
 * TitlePageActivity with this title.
 */
package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The bind-e-mail page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends TitlePageActivity {

    public BindMailActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_bind_mail);
    }
}
