/*
 * Runs the app once from its launcher intent against a CloudServer on port 18190. It follows every
 * activity that each screen starts until none are left in the queue. Then it renders the window of
 * the activity it kept into a 1080 by 1920 PNG and prints the visible texts and empty-field hints.
 * NATIVE graphics mode makes Canvas draw real pixels into the bitmap. The server is stopped in
 * finally, so a failing screen still frees the port.
 */
package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): starts the cloud stand-in, then runs the app
 * as Android would (MyApplication from the manifest, then the launcher activity, following each
 * activity it starts), writes the last screen to target/screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        cloudserver.CloudServer server = new cloudserver.CloudServer();
        server.start(18190);
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            while (intent != null) {
                // Each started intent names its activity by class name, and loading that class
                // lets Robolectric build the activity with the same intent and extras.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("start: " + cls.getName());
                Activity next = Robolectric.buildActivity(cls, intent).setup().get();
                // Runs work the new activity posted, such as a delayed start of the next screen,
                // before the queue is read.
                ShadowLooper.idleMainLooper();
                // The first activity is always kept, and a later one only if it did not finish. A
                // splash that opens login and finishes is therefore replaced by login, and if
                // every activity finished, the first one remains.
                if (!next.isFinishing() || activity == null) {
                    activity = next;
                }
                // A null intent means no further activity was started, which ends the loop.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            View root = activity.getWindow().getDecorView();
            // The window is never attached to a screen, so the decor view is measured and laid out
            // at an exact 1080 by 1920 before it can draw.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + activity.getClass().getName() + " -> target/screen.png");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone returns here, so none of its children are printed
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Non-empty text is printed as is. An empty EditText prints its hint instead, and an
            // empty plain TextView prints nothing.
            if (tv.getText().length() > 0) {
                System.out.println("  text: " + tv.getText());
            } else if (view instanceof EditText && tv.getHint() != null) {
                System.out.println("  field: " + tv.getHint());
            }
        }
        // Children are visited in order and depth first, so the printed lines follow the view
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
