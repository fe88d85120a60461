/*
 * Connects a VideoBackupExploreActivity to its views: it finds the recycler view, the title bar's
 * left, right and back frames and labels, and the bottom edit card, add controls and delete icon,
 * then stores each one in an activity field. Five of these views get click listeners that forward
 * to the activity's edit, exit-edit, back, add-video and delete handlers. unbind clears every
 * field, detaches all five listeners and drops this binding's hold on the activity. The source
 * view must already contain every listed id, and unbind may be called only once.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoBackupExploreActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the null check there uses this to reject a second call.
     */
    private VideoBackupExploreActivity target;

    /**
     * These hold exactly the five views that received click listeners, so unbind can detach them
     * without reading back the activity's fields, which it has already cleared by then.
     */
    private View view368;
    private View view813;
    private View view2494;
    private View view1519;
    private View view1506;

    @UiThread
    public VideoBackupExploreActivity_ViewBinding(VideoBackupExploreActivity target) {
        // Searches the activity's whole window for each view id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackupExploreActivity_ViewBinding(final VideoBackupExploreActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        // The view is found once as a plain View, kept for its listener, and then cast; the cast
        // fails if the layout puts a different widget type at this id.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
        target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        view368 = view;
        // Tapping the right title frame calls onClickEdit with the tapped view; the debounced
        // listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit(p0);
            }
        });
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
        // The left title frame is wired to onExitEdit, separate from the back frame below, so
        // leaving edit mode and leaving the screen are distinct actions.
        view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'onExitEdit'");
        target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
        view813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitEdit(p0);
            }
        });
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
        // Unlike the title labels, the back frame is stored in a field and also gets a listener;
        // its handler takes no view argument.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
        target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
        view2494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The edit card and the add row are bound as fields only and have no click handling here.
        target.bottomEditCv = Utils.findRequiredViewAsType(source, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
        view = Utils.findRequiredView(source, R.id.bottom_add_tv, "field 'bottomAddTv' and method 'addVideo'");
        target.bottomAddTv = Utils.castView(view, R.id.bottom_add_tv, "field 'bottomAddTv'", TextView.class);
        view1519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addVideo(p0);
            }
        });
        target.bottomAddLl = Utils.findRequiredViewAsType(source, R.id.bottom_add_ll, "field 'bottomAddLl'", LinearLayout.class);
        // The delete icon is the last view looked up, so a failure on any earlier id stops binding
        // before its listener is attached.
        view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onDelete'");
        target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        view1506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBackupExploreActivity target = this.target;
        // Calling unbind again throws instead of nulling fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mJARecyclerView = null;
        target.rightFl = null;
        target.rightTv = null;
        target.leftFl = null;
        target.leftTv = null;
        target.backFl = null;
        target.bottomEditCv = null;
        target.bottomAddTv = null;
        target.bottomAddLl = null;
        target.deleteIv = null;

        // Each listener is removed and then its reference is dropped, so none of the five views
        // keeps a listener that calls back into the activity.
        view368.setOnClickListener(null);
        view368 = null;
        view813.setOnClickListener(null);
        view813 = null;
        view2494.setOnClickListener(null);
        view2494 = null;
        view1519.setOnClickListener(null);
        view1519 = null;
        view1506.setOnClickListener(null);
        view1506 = null;
    }
}
