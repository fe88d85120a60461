/*
 * Route-registered activity that shows the device-list layout and binds its RecyclerView field
 * through ButterKnife; it does nothing else with the list.
 */
package com.bravora.modulemain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;

@Route("com.bravora.modulemain.activity.TestActivity")
public class TestActivity extends BaseActivity {

    private static final String TAG = "TestActivity";

    @BindView(R2.id.main_my_device_rv)
    RecyclerView mRecyclerView;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_device_list_layout);

        // Bind runs after setContentView because the lookup searches the content that call just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
