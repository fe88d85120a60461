/*
 * Checks registration across two screens. RegisterActivity checks the name's form and the
 * agreement tick before asking for a code and opening VerifyCodeActivity with the name.
 * VerifyCodeActivity checks the passwords on the device before asking the server. It then creates
 * the account and returns to login with FLAG_ACTIVITY_CLEAR_TOP set. Codes are read from
 * server.lastCodeFor, and each flow ends with the server accepting the new details.
 */
package com.dalvafen.modulelogin;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register a user name, then create the account with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTestBase {

    /**
     * Returns the visibility of the view with this id, to keep the assertions short.
     */
    private static int visibility(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void checkedNameAndAgreementGetACodeAndOpenVerify() {
        RegisterActivity a = start(RegisterActivity.class, null);
        // With no name typed, confirm does nothing at all, not even a tip dialog.
        click(a, R.id.confirm_btn);
        assertNull(ShadowDialog.getLatestDialog());
        type(a, R.id.user_name_edt, "not a name");
        // The tips line follows the name as it is typed: visible while the name is invalid.
        assertEquals(View.VISIBLE, visibility(a, R.id.tips_ll));
        type(a, R.id.user_name_edt, "new@x.com");
        // The line becomes INVISIBLE, not GONE, once the name is valid, so the layout does not
        // move.
        assertEquals(View.INVISIBLE, visibility(a, R.id.tips_ll));
        click(a, R.id.confirm_btn);
        // A valid name with the agreement unticked still gets no code, only this tip.
        assertEquals("I have read and agree to the user agreement", tip());

        click(a, R.id.user_protocol_tv);
        // The agreement link hides the form and loads the policy page in the web view.
        assertEquals(View.GONE, visibility(a, R.id.register_content_ll));
        assertEquals("http://www.vendor.example/privacypolicy/pp_en.html",
                shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(a, R.id.back_fl);
        // Back while the page is open closes the page and shows the form again instead of
        // finishing the activity.
        assertEquals(View.GONE, visibility(a, R.id.web_view));
        assertEquals(View.VISIBLE, visibility(a, R.id.register_bottom_ll));
        assertFalse(a.isFinishing());

        // Ticks the agreement; confirm now asks for a code.
        click(a, R.id.user_protocol_fl);
        click(a, R.id.confirm_btn);
        Intent next = started(a);
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new@x.com", next.getStringExtra(BaseActivity.INTENT_USER_NAME));
        // A six-character code recorded for the name shows that the request reached the server.
        assertEquals(6, server.lastCodeFor("new@x.com").length());
    }

    @Test
    public void verifyCodeCreatesAccountAndReturnsToLogin() {
        // The code is requested directly, as the register screen would request it before opening
        // this screen.
        assertEquals(1, call(l -> user().getVerifyCode("v@x.com", BaseInfo.class, l)));
        VerifyCodeActivity a = start(VerifyCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VerifyCodeActivity.class).putExtra(BaseActivity.INTENT_USER_NAME, "v@x.com"));
        type(a, R.id.verify_code_edt, "wrong");
        type(a, R.id.password_edt, "secret1");
        type(a, R.id.ensure_password_edt, "secret2");
        click(a, R.id.confirm_btn);
        // A password mismatch is shown inline in pwd_tips_tv and is checked on the device, so it
        // needs no wait.
        assertEquals("The passwords do not match", ((TextView) a.findViewById(R.id.pwd_tips_tv)).getText().toString());
        type(a, R.id.ensure_password_edt, "secret1");
        click(a, R.id.confirm_btn);
        TextView tips = a.findViewById(R.id.tips_tv);
        // A wrong code is reported by the server and shown in tips_tv after the reply arrives, so
        // it is waited for.
        waitFor(() -> tips.getText().toString().equals("Wrong verification code"));

        type(a, R.id.verify_code_edt, server.lastCodeFor("v@x.com"));
        click(a, R.id.confirm_btn);
        Intent next = started(a);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v@x.com", next.getStringExtra(BaseActivity.INTENT_USER_NAME));
        // CLEAR_TOP brings back a login screen already in the task and closes the screens above
        // it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("Account created. Please log in", toast());
        // The new account must log in with the password set on this screen.
        assertEquals(1, call(l -> user().login("v@x.com", "secret1", BaseInfo.class, l)));
    }
}
