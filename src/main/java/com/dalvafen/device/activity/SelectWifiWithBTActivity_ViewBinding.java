/*
 * Binds the parent's views first through the superclass, then looks up ssid_edt again for
 * SelectWifiWithBTActivity's own field; unbind clears that field and then the parent's.
 */
package com.dalvafen.device.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Binds SelectWifiWithBTActivity's own SSID field (which hides the parent's) on top of the parent's
 * bindings.
 */
public class SelectWifiWithBTActivity_ViewBinding extends SelectWifiActivity_ViewBinding {
    private SelectWifiWithBTActivity target;

    @UiThread
    public SelectWifiWithBTActivity_ViewBinding(SelectWifiWithBTActivity target) {
        // Without an explicit source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectWifiWithBTActivity_ViewBinding(SelectWifiWithBTActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no ssid_edt or it is not an EditText.
        target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    }

    @Override
    public void unbind() {
        SelectWifiWithBTActivity target = this.target;
        // A second unbind throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDEdt = null;

        super.unbind();
    }
}
