package com.bravora.modulemain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.base.BaseActivity;

/**
 * The home screen after login.
 */
@Route("com.bravora.modulemain.activity.MainActivity")
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
