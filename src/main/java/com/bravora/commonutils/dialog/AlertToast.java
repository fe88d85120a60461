/*
 * Builds toasts from a custom layout holding an image and a text, in place of the platform's plain
 * text toast. The constructor inflates the layout and keeps both views. The static makeText
 * methods mirror Toast.makeText but return an AlertToast with its text and duration set, and
 * setImageResource may then add the icon.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;

/**
 * A toast with a text and, once setImageResource is called, an icon above it.
 */
public class AlertToast extends Toast {

    private final ImageView mImageIv;
    private final TextView mTextTv;

    public AlertToast(Context context) {
        super(context);
        // Inflated with no parent because the toast holds the view itself, so no container
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_alert, null);
        mImageIv = view.findViewById(R.id.toast_image_iv);
        mTextTv = view.findViewById(R.id.toast_text_tv);
        setView(view);
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return makeText(context, context.getResources().getString(resId), duration);
    }

    /**
     * The text must not be null, since it is turned into a String before it is set. The result is
     * typed as Toast, so callers cast it to AlertToast to call setImageResource.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        AlertToast toast = new AlertToast(context);
        toast.setImageText(text.toString());
        toast.setDuration(duration);
        return toast;
    }

    public void setImageResource(@DrawableRes int resId) {
        mImageIv.setImageResource(resId);
        mImageIv.setVisibility(View.VISIBLE);
    }

    public void setImageText(@StringRes int resId) {
        mTextTv.setText(resId);
    }

    public void setImageText(String text) {
        mTextTv.setText(text);
    }
}
