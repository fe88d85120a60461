/*
 * Shows a list of Wi-Fi scan results and a title in a dialog that slides in from the bottom. It is
 * sized to part of the screen height in onStart. Callers may set the title, data and listeners
 * before or after the view exists. Each setter stores its value and, when mAdapter is non-null
 * (the view has been built), pushes it to the view at once. onCreateView copies the stored values
 * into a new adapter and then wires the views. onDestroyView drops the adapter and the title but
 * keeps the list and item listener, so a rebuilt view shows the same data again. Dismissal is
 * forwarded to an optional listener.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvafen.device.adapter.DeviceScanRecycleAdapter;
import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.List;

public class DeviceScanDialogFragment extends DialogFragment {

    private static final String TAG = "DeviceScanDialogFragmen";

    private String mTitle;
    private int mTitleId;
    private List<ScanResult> mDeviceList;
    private DialogInterface.OnDismissListener mDismissListener;

    private Context mContext;
    private View mRootView;
    private TextView mTitleTv;
    private JARecyclerView mRecyclerView;
    private DeviceScanRecycleAdapter mAdapter;
    private DeviceScanRecycleAdapter.OnDeviceItemChangedListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the bottom enter and exit animation style on the dialog's window before the content
        // is inflated.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;

        mContext = getActivity();
        // Inflated with a null parent, so the root's layout params are ignored; the window size is
        // set in onStart instead.
        mRootView = LayoutInflater.from(mContext).inflate(com.bravora.modulemain.R.layout.main_dialog_fragment_device_scan, null);

        // initData must run first, because initView hands mAdapter to the recycler view and would
        // otherwise set a null adapter.
        initData();
        initView();
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A null mAdapter tells the setters that no view exists, so later calls only store their
        // values. The title is reset, so a rebuilt view shows the layout's own title unless a
        // title is set again.
        this.mAdapter = null;
        this.mTitle = null;
        this.mTitleId = 0;
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen height divided by 1.8, truncated. For example, a 1920 px screen
        // gives 1066 px (1066.67 cut to an int). The width fills the screen.
        params.height = (int) (metrics.heightPixels * 1.0f / 1.8f);

        window.setAttributes(params);
        // A transparent background stops the dialog's default window frame from showing around the
        // bottom-sheet layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData() {
        mAdapter = new DeviceScanRecycleAdapter(mContext);

        if (mDeviceList != null) {
            mAdapter.setData(mDeviceList);
        }

        if (mListener != null) {
            mAdapter.setOnDeviceItemChangedListener(mListener);
        }
    }

    private void initView() {
        mTitleTv = mRootView.findViewById(com.bravora.modulemain.R.id.title_tv);
        // The resource id is applied first and the string second, so a non-empty mTitle wins when
        // both are set.
        if (mTitleId != 0) {
            mTitleTv.setText(mTitleId);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }

        mRecyclerView = mRootView.findViewById(com.bravora.modulemain.R.id.scan_list_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The listener is stored for the adapter of each later view (attached in initData) and, once
     * the view exists, also attached at once.
     */
    public void setDeviceClickListener(DeviceScanRecycleAdapter.OnDeviceItemChangedListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnDeviceItemChangedListener(listener);
        }
        mListener = listener;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        if (mAdapter != null) {
            mTitleTv.setText(title);
        }
    }

    public void setTitle(@StringRes int titleId) {
        this.mTitleId = titleId;
        if (mAdapter != null) {
            mTitleTv.setText(titleId);
        }
    }

    public void setData(List<ScanResult> data) {
        this.mDeviceList = data;
        if (mAdapter != null) {
            mAdapter.setData(data);
        }
    }

    /**
     * Before a view exists, a null or zero-size stored list counts as empty. Once a view exists,
     * the adapter decides.
     */
    public boolean isEmpty() {
        if (mAdapter == null) {
            return mDeviceList == null || mDeviceList.size() == 0;
        } else {
            return mAdapter.isEmpty();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any earlier record of this fragment is removed before showing it again. An exception
        // from either step, such as committing after the activity saved its state, is printed and
        // swallowed, so the dialog just does not appear.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        Dialog dialog = this.getDialog();
        // getDialog() is null before the dialog is created and after it is torn down; both cases
        // report false.
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles dismissal first, then the optional listener gets the same dialog
        // interface.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
