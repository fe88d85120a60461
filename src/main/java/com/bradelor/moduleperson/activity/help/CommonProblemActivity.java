/*
 * Gives a router key to a page built wholly by TitlePageActivity from the common-problem title.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The common-problems page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.help.CommonProblemActivity")
public class CommonProblemActivity extends TitlePageActivity {

    public CommonProblemActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_common_problem);
    }
}
