/*
 * Shows a two-item popup (add device, scan) just below a given view, with its right edge one
 * view-height right of that view's left edge. The constructor inflates the content, and MenuHolder
 * binds the row clicks. calcLocation then measures the content and sets mDisplayLocation, and
 * initWindow binds the label fields of this outer class, sets their texts and builds the window.
 * The border rectangle is passed to initWindow and captured by the touch interceptor, so outside
 * touches on the anchor's square are consumed instead of dismissing. A row click closes the popup
 * first, then reports ITEM_ADD or ITEM_SCAN.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;

public class MenuPopupWindow {

    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;

    @BindView(R.id.add_device_tv)
    TextView addDeviceTv;

    @BindView(R.id.scan_tv)
    TextView scanTv;

    public static final int ITEM_ADD = 0;
    public static final int ITEM_SCAN = 1;
    private Context mContext;
    private View mRelativeView;
    private MenuHolder mHolder;
    private PopupWindow mWindow;
    private Point mDisplayLocation;
    private OnMenuClickListener mOnMenuClickListener;

    public MenuPopupWindow(Context context, View relativeView) {
        this.mContext = context;
        this.mRelativeView = relativeView;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.main_popup_menu_layout, null);
        contentView.setFocusable(true);
        mHolder = new MenuHolder(contentView);
        // The content is measured here, before initWindow may hide the add row, so the position
        // uses the width measured with both rows visible.
        initWindow(contentView, calcLocation(contentView));
    }

    private void initWindow(View contentView, final int[] border) {
        mWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // This binds the outer class's @BindView fields; MenuHolder's binding covers only the row
        // clicks.
        ButterKnife.bind(this, contentView);

        addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice));
        scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice_scan_once));

        // When APIDataHelper.isItemODMAdd is true, only the scan row stays visible.
        if (APIDataHelper.isItemODMAdd) {
            addDeviceLl.setVisibility(View.GONE);
        }
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);


        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击外部但落在边界范围内时返回true，不再走dismiss()方法
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    float x = event.getX();
                    float y = event.getY();
                    // Same test as the factory menu. With anchor height 100 and content width 300
                    // the border is {200, 300, -100, 0}, and only touches inside that square are
                    // consumed.
                    if (x < border[0] || x > border[1] || y < border[2] || y > border[3]) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private int[] calcLocation(View contentView) {
        int anchorHeight = mRelativeView.getHeight();
        int[] location = new int[2];
        mRelativeView.getLocationOnScreen(location);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);

        int contentWidth = contentView.getMeasuredWidth();
        int xOffset = -(contentWidth - anchorHeight);
        int borderLeft = -xOffset;
        int borderRight = -xOffset + anchorHeight;
        int borderTop = -anchorHeight;
        int borderBottom = borderTop + anchorHeight;
        if (borderBottom > 0) {
            borderBottom = 0;
        }

        // xOffset = -(contentWidth - anchorHeight); for example, width 300 and height 100 place
        // the popup 200 px left of the anchor and 100 px down.
        mDisplayLocation = new Point(location[0] + xOffset, location[1] + anchorHeight);
        int[] border = {borderLeft, borderRight, borderTop, borderBottom};
        return border;
    }

    public class MenuHolder {

        private MenuHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @OnClick(R.id.add_device_ll)
        public void onMenuClicked() {
            // The popup closes before the listener runs, so the listener sees isShowing() as
            // false.
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_ADD);
            }
        }

        @OnClick(R.id.scan_ll)
        public void onScanClicked() {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SCAN);
            }
        }
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show() {
        if (mWindow != null && !mWindow.isShowing()) {
            // The position was fixed at construction and is not recomputed here.
            mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mOnMenuClickListener = listener;
    }

    /**
     * item is ITEM_ADD or ITEM_SCAN.
     */
    public interface OnMenuClickListener {
        void onMenuClicked(int item);
    }
}
