package com.bravora.modulemain.base;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Base of the main module's screens; the common behaviour (getSourceString) comes from
 * CommonActivity.
 */
public class BaseActivity extends CommonActivity {
}
