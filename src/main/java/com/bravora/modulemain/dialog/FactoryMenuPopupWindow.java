/*
 * Shows a small menu in a PopupWindow placed just below an anchor view, with its right edge one
 * anchor-height right of the anchor's left edge. INIT_TYPE chooses the menu content, and
 * DisplaySetting is its only value. The constructor builds the menu, and the DisplayMenu
 * constructor measures its content and calls calcLocation. That fills the outer fields mLocation
 * and mBorder before initPopupWindow installs a touch interceptor that reads mBorder. The
 * interceptor consumes outside touches that fall on the anchor's square, so tapping the anchor
 * does not dismiss the popup. Row clicks reach the listener together with the menu type.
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
import com.bravora.modulesrc.SrcStringManager;

public class FactoryMenuPopupWindow {

    private Point mLocation;
    private Context mContext;
    private View mAnchorView;

    private INIT_TYPE mCurrentType;

    private PopupWindow mPopupWindow;
    private int[] mBorder;
    public BaseMenu mBaseMenu;

    private OnMenuItemClickListener mListener;

    public FactoryMenuPopupWindow(Context context, View anchorView, INIT_TYPE currentType) {
        this.mContext = context;
        this.mAnchorView = anchorView;
        this.mCurrentType = currentType;
        init();
    }

    private void init() {
        // Each INIT_TYPE value picks its menu here, and the menu constructor also computes the
        // popup position.
        switch (mCurrentType) {
            case DisplaySetting:
                mBaseMenu = new DisplayMenu(mContext);
                break;
            default:
                break;
        }
        // By this point the menu constructor has set mBorder, which the touch interceptor below
        // reads.
        initPopupWindow(mBaseMenu.contentView);
    }

    private void initPopupWindow(View contentView) {
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Some Android versions dismiss on outside touches only when the window has a background
        // drawable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击外部但落在边界范围内时返回true，不再走dismiss()方法
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    float x = event.getX();
                    float y = event.getY();
                    // For ACTION_OUTSIDE, x and y are relative to the popup's origin. With border
                    // {200, 300, -100, 0}, a touch at (250, -50) lies on the anchor, so it is
                    // consumed and the popup stays open. A touch at (150, -50) returns false, and
                    // the popup dismisses.
                    if (x < mBorder[0] || x > mBorder[1] || y < mBorder[2] || y > mBorder[3]) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // mLocation was computed once, at construction, so a moved anchor does not move the
            // popup.
            mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, mLocation.x, mLocation.y);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The anchor's height is used for both of its dimensions. Example: content 300 px wide, anchor
     * height 100 px gives xOffset −200. The popup x is the anchor x − 200 and its y is the anchor
     * y + 100. The border is {200, 300, −100, 0}.
     */
    private int[] calcLocation(View contentView) {
        int anchorHeight = mAnchorView.getHeight();
        int[] location = new int[2];
        // The anchor must already be laid out; before layout its height and screen position read
        // as zero.
        mAnchorView.getLocationOnScreen(location);

        // UNSPECIFIED specs give the content's natural size even though it is not attached to any
        // window yet.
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

        // The popup's right edge lands at anchor x + anchorHeight, since x + xOffset +
        // contentWidth simplifies to that. Its top sits at the anchor's bottom when the anchor is
        // as tall as the height used.
        mLocation = new Point(location[0] + xOffset, location[1] + anchorHeight);
        int[] border = {borderLeft, borderRight, borderTop, borderBottom};
        return border;
    }

    /**
     * Holds the inflated view the popup displays. It is an inner class so that menus can set outer
     * fields such as mBorder.
     */
    public class BaseMenu {
        public View contentView;
    }

    public class DisplayMenu extends BaseMenu {

        @BindView(R.id.menu_backup_ll)
        public LinearLayout mMenuBackupLl;

        @BindView(R.id.menu_settings_ll)
        public LinearLayout mSettingsLl;

        @BindView(R.id.menu_backup_tv)
        TextView mBackupTv;

        @BindView(R.id.menu_settings_tv)
        TextView mSettingTv;

        public DisplayMenu(Context context) {
            // Inflated with no parent. The view must be bound before the labels are set, and
            // calcLocation needs the inflated view to measure it.
            contentView = LayoutInflater.from(context).inflate(R.layout.main_display_menu_layout, null);
            contentView.setFocusable(true);
            ButterKnife.bind(this, contentView);

            mBorder = calcLocation(contentView);

            mBackupTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup));
            mSettingTv.setText(mContext.getResources().getString(SrcStringManager.SRC_device_setting));
        }

        /**
         * Both rows share this handler, so the listener tells them apart by the clicked view's id.
         */
        @OnClick({R.id.menu_settings_ll, R.id.menu_backup_ll})
        void onClickItem(View view) {
            if (mListener != null) {
                mListener.onMenuItemClick(view, mCurrentType);
            }
        }
    }

    public enum INIT_TYPE {
        DisplaySetting,
    }

    /**
     * type is the INIT_TYPE the popup was built with.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(View v, INIT_TYPE type);
    }
}
