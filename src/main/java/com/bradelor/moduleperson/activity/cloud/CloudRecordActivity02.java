package com.bradelor.moduleperson.activity.cloud;

import com.chenenyu.router.annotation.Route;

/**
 * The cloud recordings screen under its second route key; it works as CloudRecordActivity, with
 * its own binding.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
public class CloudRecordActivity02 extends CloudRecordActivity {
}
