/*
 * Gives a router key to a page built wholly by TitlePageActivity from the preview help title.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The live-view help page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.help.CommonPreviewActivity")
public class CommonPreviewActivity extends TitlePageActivity {

    public CommonPreviewActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_preview_help);
    }
}
