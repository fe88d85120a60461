package com.dalvafen.modulelogin.base.activity;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Base of the login module's screens; the common behaviour (getSourceString) comes from
 * CommonActivity.
 */
public abstract class BaseActivity extends CommonActivity {
}
