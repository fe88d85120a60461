/*
 * Opens the policy page with the privacy type extra and checks the title it shows and the address
 * its WebView was given.
 */
package com.dalvafen.modulelogin;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvafen.modulelogin.activity.ProtocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The policy page takes its title from the type extra.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocalActivityTest {

    @Test
    public void privacyTypeShowsPrivacyTitleAndPage() {
        ProtocalActivity a = Robolectric.buildActivity(ProtocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtocalActivity.class)
                        .putExtra(ProtocalActivity.INTENT_PROTOCAL_TYPE, ProtocalActivity.TYPE_PRIVACY_PROTOCAL))
                .setup().get();
        // The title comes from the type extra, so a different type would show a different title.
        assertEquals("Privacy policy", ((TextView) a.findViewById(R.id.protocal_title_tv)).getText().toString());
        // Robolectric's WebView shadow records the last loaded URL without loading anything, so
        // the address alone is checked.
        assertEquals("http://www.vendor.example/privacypolicy/pp_en.html",
                shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
