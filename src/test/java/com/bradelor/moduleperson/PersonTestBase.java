/*
 * Helpers shared by the person-module tests, built on the home-screen base. openPersonTab and
 * openRow reach a screen by clicks, and next and follow turn an intent the app sent into a running
 * activity of the expected class. text and row read views.
 */
package com.bradelor.moduleperson;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.home.HomeTestBase;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the person screens from the app's start: an account on the cloud stand-in with a cached
 * token, Splash, the home screen, its person-centre tab, then the rows' routes.
 */
public abstract class PersonTestBase extends HomeTestBase {

    /** Opens the home screen on its person-centre tab. */
    protected void openPersonTab() {
        openHome();
        click(home.findViewById(R.id.main_person_center_ll));
    }

    /** Clicks a person-centre row and starts the screen it opens, which must be cls. */
    protected <T extends Activity> T openRow(int rowId, Class<T> cls) {
        click(home.findViewById(rowId));
        // The intent the home screen started must name cls; follow then builds that screen and
        // sets it up.
        return follow(cls, started());
    }

    /** Starts the screen of an intent the app sent, which must be cls. */
    protected static <T extends Activity> T follow(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views are ready when
        // it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen the activity started. */
    protected static Intent next(Activity activity) {
        // Peeking waits without taking the intent, and the get afterwards removes it, so each
        // intent is returned only once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        // Looks through the activity's whole window by way of its decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out on a tall area and returns the view of row position. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 pixel area makes the list bind rows far down; a position it did
        // not bind has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
