/*
 * The host calls setDevice and shows the sheet. onCreateView binds the views, sets their texts and
 * requests the package list; when the list arrives it fills the rows and selects the first package
 * through onRowClick. onRowClick and the plus and minus buttons all end in update, which redraws
 * names, days and prices from mPackage and mCount. Confirm sends createCloudOrder for mEseeId and
 * reports the result; a paid order runs mOnPaid and closes the sheet. mUnbinder also serves as the
 * "view exists" flag: onDestroyView nulls it, and the network callbacks check it before touching
 * views.
 */
package com.bradelor.moduleperson.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.TextRowAdapter;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudOrderInfo;
import com.dalvafen.http.pojo.cloud.CloudPackageListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet to buy or renew a device's cloud storage: the cloud's packages, a quantity, and the
 * total (quantity x unit price). Confirm orders it; the user is told whether the order was paid.
 */
public class RenewBottomDialog extends DialogFragment implements TextRowAdapter.OnRowClickListener {

    @BindView(R2.id.cloud_name_tv) TextView mNameTv;
    @BindView(R2.id.cloud_day_tv) TextView mTitleCloudDayTv;
    @BindView(R2.id.service_day_tv) TextView mTitleServiceDayTv;
    @BindView(R2.id.retension_tv) TextView mRetensionTv;
    @BindView(R2.id.service_length_tv) TextView mLengthTv;
    @BindView(R2.id.unit_price_tv) TextView mUnitPrTv;
    @BindView(R2.id.goods_count_tv) TextView mCountTv;
    @BindView(R2.id.buy_count_tv) TextView mBuyCountTv;
    @BindView(R2.id.minus_iv) ImageView mMinusIv;
    @BindView(R2.id.minus_fl) FrameLayout mMinusFl;
    @BindView(R2.id.amount_tv) TextView mAmountTv;
    @BindView(R2.id.switch_period_tv) TextView mSwitchTv;
    @BindView(R2.id.select_time_ll) LinearLayout mMsgLl;
    @BindView(R2.id.select_package_ll) LinearLayout mPackageLl;
    @BindView(R2.id.renew_recyclerview) JARecyclerView mRenewRecycleView;
    @BindView(R2.id.total_price_tv) TextView mTotalPrTv;
    @BindView(R2.id.comfirm_btn) Button mComfirmBtn;
    @BindView(R2.id.select_service_length_tv) TextView mSelectLengthTv;

    private Unbinder mUnbinder;
    private TextRowAdapter mAdapter;
    private final List<CloudPackageListInfo.CloudPackage> mPackages = new ArrayList<>();
    private CloudPackageListInfo.CloudPackage mPackage;
    /**
     * The quantity never goes below 1, because minus stops there. It is not reset when another
     * package is chosen, so the count carries over.
     */
    private int mCount = 1;
    private String mEseeId;
    /**
     * May be null; it runs once for each order that comes back paid.
     */
    private Runnable mOnPaid;

    /** The device to buy for, and what to run once an order comes back paid. */
    public void setDevice(String eseeId, Runnable onPaid) {
        mEseeId = eseeId;
        mOnPaid = onPaid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment shows its dialog in onStart, so an animation style set here is already in
        // place when the window appears.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        View view = inflater.inflate(R.layout.person_dialog_renew, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTitleCloudDayTv.setText(getString(SrcStringManager.SRC_person_cloud_keep_time));
        mTitleServiceDayTv.setText(getString(SrcStringManager.SRC_person_cloud_service_length));
        mCountTv.setText(getString(SrcStringManager.SRC_person_cloud_count));
        mSwitchTv.setText(getString(SrcStringManager.SRC_person_cloud_select_package));
        mComfirmBtn.setText(getString(SrcStringManager.SRC_confirm));
        mAdapter = new TextRowAdapter(getActivity());
        mAdapter.setOnRowClickListener(this);
        mRenewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRenewRecycleView.setAdapter(mAdapter);
        // Confirm stays disabled until a package is chosen, and onRowClick enables it.
        mComfirmBtn.setEnabled(false);
        OpenAPIManager.getInstance().getDeviceController().getCloudPackages(UserCache.getInstance().getAccessToken(),
                CloudPackageListInfo.class, new JAResultListener<Integer, CloudPackageListInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudPackageListInfo info, IOException e) {
                        // The list can come back after the sheet has closed. mUnbinder is null
                        // then and the bound views are gone, so nothing is touched.
                        if (mUnbinder == null) {
                            return;
                        }
                        // A failed call or an empty list leaves the sheet with no package and
                        // confirm disabled, so no order can be sent.
                        if (code != 1 || info.getList() == null || info.getList().isEmpty()) {
                            toast(SrcStringManager.SRC_myDevice_networkAlert);
                            return;
                        }
                        mPackages.addAll(info.getList());
                        List<String[]> rows = new ArrayList<>();
                        for (CloudPackageListInfo.CloudPackage p : mPackages) {
                            // Each row shows the package name and its price as money text; for
                            // example, a price of 1250 becomes "12.50".
                            rows.add(new String[]{p.getName(), money(p.getPrice())});
                        }
                        mAdapter.setData(rows);
                        // Selecting index 0 fills the summary at once, so the user sees the first
                        // package without a tap.
                        onRowClick(0);
                    }
                });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity and full width make the dialog a strip along the bottom edge. The
        // transparent background lets the layout's own background show instead of the default
        // dialog frame.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // A null mUnbinder tells pending callbacks that the views are gone.
        mUnbinder = null;
    }

    /** Chooses a package. */
    @Override
    public void onRowClick(int position) {
        // The position indexes mPackages, which matches the rows because both were built from the
        // same list in the same order.
        mPackage = mPackages.get(position);
        mAdapter.setSelected(position);
        mComfirmBtn.setEnabled(true);
        update();
    }

    private void update() {
        // Example: price 1250, service_days 30 and count 3 give a selected length of 90 days, a
        // unit price of "12.50" and a total of "37.50".
        mNameTv.setText(mPackage.getName());
        mRetensionTv.setText(getString(SrcStringManager.SRC_person_cloud_days, mPackage.getKeep_days()));
        mLengthTv.setText(getString(SrcStringManager.SRC_person_cloud_days, mPackage.getService_days()));
        mSelectLengthTv.setText(getString(SrcStringManager.SRC_person_cloud_days, mPackage.getService_days() * mCount));
        mUnitPrTv.setText(money(mPackage.getPrice()));
        mBuyCountTv.setText(String.valueOf(mCount));
        mAmountTv.setText(String.valueOf(mCount));
        mTotalPrTv.setText(money(mPackage.getPrice() * mCount));
        // The minus icon is dimmed at count 1, where onClickMinus does nothing.
        mMinusIv.setAlpha(mCount > 1 ? 1f : 0.3f);
    }

    private static String money(int cents) {
        // Dividing by 100.0 turns cents into units, and Locale.US always prints two decimals with
        // a dot, whatever the device's locale: 5 gives "0.05" and 1999 gives "19.99".
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private void toast(int stringId) {
        // getActivity is null once the dialog is detached, for example when an order answer
        // arrives after close, and the toast is then skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getString(stringId), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R2.id.minus_fl)
    void onClickMinus(View view) {
        // mPackage stays null until the package list has loaded, so taps before then are ignored.
        if (mPackage != null && mCount > 1) {
            mCount--;
            update();
        }
    }

    @OnClick(R2.id.plus_fl)
    void onClickAdd(View view) {
        if (mPackage != null) {
            // There is no upper bound here; the total is computed as the int price times this
            // count.
            mCount++;
            update();
        }
    }

    /** Shows or hides the package list. */
    @OnClick(R2.id.change_package_iv)
    void onClickSelectPackage(View view) {
        mRenewRecycleView.setVisibility(mRenewRecycleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Orders the chosen package and quantity; the cloud answers whether it was paid. */
    @OnClick(R2.id.comfirm_btn)
    void onClickComfirm(View view) {
        // The button is disabled while the order is pending, so repeated taps cannot send a second
        // order. It is re-enabled below unless the order was paid.
        mComfirmBtn.setEnabled(false);
        OpenAPIManager.getInstance().getDeviceController().createCloudOrder(UserCache.getInstance().getAccessToken(),
                mEseeId, mPackage.getId(), mCount, CloudOrderInfo.class, new JAResultListener<Integer, CloudOrderInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudOrderInfo info, IOException e) {
                        // A code of 1 means success for both cloud calls in this class.
                        if (code != 1) {
                            toast(SrcStringManager.SRC_myDevice_networkAlert);
                        } else if (info.isPaid()) {
                            toast(SrcStringManager.SRC_person_cloud_paid);
                            // mOnPaid runs even if the sheet's view is already gone, so the host
                            // learns of the payment either way.
                            if (mOnPaid != null) {
                                mOnPaid.run();
                            }
                        } else {
                            toast(SrcStringManager.SRC_person_cloud_unpaid);
                        }
                        // Dismissing and re-enabling the button need the view, which exists only
                        // while mUnbinder is set.
                        if (mUnbinder != null) {
                            if (code == 1 && info.isPaid()) {
                                dismiss();
                            } else {
                                mComfirmBtn.setEnabled(true);
                            }
                        }
                    }
                });
    }

    @OnClick(R2.id.close_fl)
    void onClickClose(View view) {
        dismiss();
    }
}
