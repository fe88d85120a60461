/*
 * A routed page for the terms of service, showing only TitlePageActivity's page under the
 * user-policy title string.
 */
package com.bradelor.moduleperson.activity.terms;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The terms-of-service page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.terms.TermsServiceActivity")
public class TermsServiceActivity extends TitlePageActivity {

    public TermsServiceActivity() {
        super(SrcStringManager.SRC_person_userPolicy);
    }
}
