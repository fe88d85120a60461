/*
 * Binds the views of a SelectWifiActivity layout to the activity's fields and attaches two click
 * handlers, then undoes both in unbind. The constructor looks up each view by id under the given
 * source view and casts it to the field's type. The title-right frame and the eye icon are also
 * kept in this object, so that unbind can detach their listeners after the activity's fields are
 * nulled. One binding serves one bind/unbind cycle: a second unbind throws.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class SelectWifiActivity_ViewBinding implements Unbinder {

    private SelectWifiActivity target;

    /**
     * Kept only so that unbind can remove the click listener set in the constructor; mEyeIvView
     * below is kept for the same reason.
     */
    private View mCommonTitleRightFlView;

    private View mEyeIvView;

    @UiThread
    public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectWifiActivity_ViewBinding(final SelectWifiActivity target, View source) {
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        // Looked up as a plain View first, because the same view is both stored in a field and
        // given a click listener.
        View common_title_right_fl = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onNextClicked'");
        target.mCommonTitleRightFl = Utils.castView(common_title_right_fl, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        mCommonTitleRightFlView = common_title_right_fl;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        common_title_right_fl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
        View eye_iv = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
        target.mEyeIv = Utils.castView(eye_iv, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
        mEyeIvView = eye_iv;
        eye_iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEyeClicked();
            }
        });
        target.mWifiListLl = Utils.findRequiredViewAsType(source, R.id.wifi_list_ll, "field 'mWifiListLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
        target.mWifiNoticeTv = Utils.findRequiredViewAsType(source, R.id.wifi_notice_tv, "field 'mWifiNoticeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectWifiActivity target = this.target;
        // The target is nulled on the first call, so calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleTv = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mTitleTv = null;
        target.mSSIDEdt = null;
        target.mPasswordEdt = null;
        target.mEyeIv = null;
        target.mWifiListLl = null;
        target.mRecyclerView = null;
        target.mWifiNoticeTv = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        mCommonTitleRightFlView.setOnClickListener(null);
        mCommonTitleRightFlView = null;
        mEyeIvView.setOnClickListener(null);
        mEyeIvView = null;
    }
}
