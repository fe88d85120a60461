/*
 * Shows one short toast at a time through a static Toast reference.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short text toasts; a new one replaces the one on screen. Callable from any thread.
 */
public class JAToast {

    private static Toast sToast;

    public static void show(final Context context, final String text) {
        // A call from another thread is posted to the main thread and enters show again there,
        // since the toast is handled on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
