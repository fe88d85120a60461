/*
 * Gives every screen shared behavior: tracking of live activities, finishing on an intent flag,
 * cancelling a tagged HTTP call, a single reusable toast and a lazily created loading dialog. All
 * live instances share one static list in creation order. backToFirstActivity uses it to return to
 * the oldest one with CLEAR_TOP, and can pass INTENT_FINISH so that activity then finishes itself
 * too. The toast and dialog helpers check whether the thread is named "main" and otherwise post
 * the work to the UI thread.
 */
package com.dalvafen.device.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends CommonActivity {

    private static final String TAG = "BaseActivity";

    /**
     * When this extra is true in the launching or delivered intent, the activity finishes itself
     * at once.
     */
    public static final String INTENT_FINISH = "intent_finish";

    /**
     * A nonzero value is an HTTP call tag removed on destroy; 0 means there is nothing to cancel.
     */
    protected long mHttpTag;

    /**
     * A single toast shared by text and image toasts; each new toast cancels the one before it.
     */
    private Toast mToast;
    private LoadingDialog mLoadingDialog;

    /**
     * Static, so it is shared by all instances in creation order, with index 0 the oldest still
     * alive. It is null whenever no activity is tracked.
     */
    private static List<Activity> mActivityStack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mActivityStack == null) {
            mActivityStack = new ArrayList<>();
        }
        // Added before the finish check, so an activity that finishes itself stays listed until
        // its onDestroy.
        mActivityStack.add(this);

        // 根据标记结束当前页面
        boolean needFinish = getIntent().getBooleanExtra(INTENT_FINISH, false);
        Log.d(TAG, "onNewIntent: onCreate = " + needFinish);
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean needFinish = intent.getBooleanExtra(INTENT_FINISH, false);
        Log.d(TAG, "onNewIntent: needFinish = " + needFinish);
        // 根据标记结束当前页面
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mToast != null) {
            mToast.cancel();
        }
        dismissLoading();

        // 从堆栈中移除
        if (mActivityStack != null) {
            mActivityStack.remove(this);
            // Reset to null once the last activity is gone; the next onCreate creates a new list.
            if (mActivityStack.size() == 0) {
                mActivityStack = null;
            }
        }
    }

    /**
     * Subclasses return true to consume the back-button click and keep the screen open.
     */
    protected boolean onBackClicked() {
        return false;
    }

    /**
     * 获取堆栈中最底部的Activity
     */
    protected Class<?> getFirstActivity() {
        // Returns the class rather than the instance, or null when nothing is tracked.
        if (mActivityStack != null && mActivityStack.size() > 0) {
            return mActivityStack.get(0).getClass();
        }
        return null;
    }

    /**
     * 返回到根Activity
     */
    protected void backToFirstActivity(boolean needFinish) {
        Class<?> cls = getFirstActivity();
        Log.d(TAG, "backToFirstActivity: cls = " + cls);
        // With no tracked activity, the main activity is opened by its route name with CLEAR_TOP.
        if (cls != null) {
            // The comparison is by class, so any instance of the bottom activity's class simply
            // finishes itself.
            if (getClass().equals(cls)) {
                finish();
            } else {
                Intent intent = new Intent(this, cls);
                // CLEAR_TOP finishes the activities above the target. With needFinish true, the
                // target then finishes too, through onNewIntent or onCreate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(INTENT_FINISH, needFinish);
                startActivity(intent);
            }
        } else {
            // 主页面
            Router.build("com.bravora.modulemain.activity.MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(this);
        }
    }

    protected void bindBack() {
        // Requires the layout to contain common_title_back_fl; otherwise findViewById returns null
        // and this call throws.
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
    }

    protected void showLoading() {
        // Created once per activity. The dismiss listener forwards every dismissal to
        // onLoadingDismiss, whether it comes from dismissLoading or from the user.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onLoadingDismiss();
                }
            });
        }
        // Prevents a second show call while the dialog is already visible.
        if (!mLoadingDialog.isShowing()) {
            show(mLoadingDialog);
        }
    }

    protected void onLoadingDismiss() {

    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showImageToast(int imageId, int messageId) {
        // No toast is shown once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        // The main thread is recognized by its name; on any other thread the toast is built and
        // shown on the UI thread.
        if (Thread.currentThread().getName().equals("main")) {
            AlertToast toast = getImageToast(imageId);
            toast.setImageText(messageId);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertToast toast = getImageToast(imageId);
                    toast.setImageText(messageId);
                    toast.show();
                }
            });
        }
    }

    protected void showImageToast(int imageId, String message) {
        if (isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            AlertToast toast = getImageToast(imageId);
            toast.setImageText(message);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertToast toast = getImageToast(imageId);
                    toast.setImageText(message);
                    toast.show();
                }
            });
        }
    }

    protected void showToast(@StringRes int messageId) {
        showToast(messageId, Gravity.NO_GRAVITY);
    }

    protected void showToast(String message) {
        showToast(message, Gravity.NO_GRAVITY);
    }

    protected void showToast(@StringRes int messageId, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // Cancelling the previous toast first ensures only the newest message is visible.
        mToast = AlertToast.makeText(this, messageId, Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, 0, 0);

        show(mToast);
    }

    protected void showToast(String message, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AlertToast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, 0, 0);

        show(mToast);
    }

    private AlertToast getImageToast(int imageId) {
        if (mToast != null) {
            mToast.cancel();
            // mToast is typed Toast, so for any non-null value this holds: the old toast is
            // cancelled and a fresh AlertToast replaces it.
            if (mToast instanceof Toast) {
                mToast = new AlertToast(this);
            }
        } else {
            mToast = new AlertToast(this);
        }

        // Both branches leave mToast as a new AlertToast, so this cast holds.
        AlertToast toast = ((AlertToast) mToast);
        toast.setImageResource(imageId);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    /**
     * A null toast is ignored; otherwise it is shown directly on the main thread or posted to the
     * UI thread.
     */
    private void show(final Toast toast) {
        if (toast == null) {
            return;
        }

        if (Thread.currentThread().getName().equals("main")) {
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }

    private void show(final Dialog dialog) {
        if (dialog == null) {
            return;
        }

        if (Thread.currentThread().getName().equals("main")) {
            dialog.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }

}
