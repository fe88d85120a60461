/*
 * Gives a router key to a page built wholly by TitlePageActivity from the order-payment title.
 */
package com.bradelor.moduleperson.activity.cloud;

import com.bradelor.moduleperson.base.TitlePageActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The order-payment page: named only in the route table, so it is the plain titled page.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
public class OrderPayActivity extends TitlePageActivity {

    public OrderPayActivity() {
        // The title's source-string key is all this class adds.
        super(SrcStringManager.SRC_person_order_pay);
    }
}
