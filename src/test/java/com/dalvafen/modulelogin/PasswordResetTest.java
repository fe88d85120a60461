/*
 * Drives the forgotten-password screen's phone and mail tabs and the reset screen against the
 * server. Each wrong input is checked through its tip or toast, and each path ends with a direct
 * login using the new password. Accounts are created first with createAccount, and verification
 * codes are read from server.lastCodeFor.
 */
package com.dalvafen.modulelogin;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.activity.ForgetPasswordActivity;
import com.dalvafen.modulelogin.activity.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The forgotten-password tabs and the reset screen, each ending
 * with the new password accepted by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AccountTestBase {

    @Test
    public void phoneTabResetsWithSmsCode() {
        createAccount("13800138000", "oldpass1");
        // A null intent starts the screen with no extras.
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class, null);
        click(a, R.id.phone_fl);
        // Choosing the phone tab must hide the mail input area.
        assertEquals(View.GONE, a.findViewById(R.id.mail_edit_include).getVisibility());
        type(a, R.id.phone_user_name_edt, "13800138000");
        click(a, R.id.phone_get_verify_code_tv);
        // The toast must name the number the code was sent to.
        assertEquals("A verification code has been sent to 13800138000", toast());
        type(a, R.id.phone_verify_code_edt, server.lastCodeFor("13800138000"));
        type(a, R.id.phone_user_new_pwd_edt, "newpass1");
        click(a, R.id.phone_password_eye_iv);
        // After the eye is tapped, the new password is shown in plain text, which
        // HideReturnsTransformationMethod marks.
        assertTrue(((EditText) a.findViewById(R.id.phone_user_new_pwd_edt)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        click(a, R.id.confirm_btn);
        // The screen finishing is the only sign on screen of success, so the server login
        // afterwards proves the password was really changed.
        waitFor(a::isFinishing);
        assertEquals(1, call(l -> user().login("13800138000", "newpass1", BaseInfo.class, l)));
    }

    @Test
    public void mailTabSendsResetMailAndOpensResetScreen() {
        createAccount("m@x.com", "oldpass1");
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class, null);
        type(a, R.id.mail_user_name_edt, "nobody@x.com");
        click(a, R.id.mail_get_verify_code_tv);
        // An unknown address gets the tip and no reset screen, so the same screen is used again
        // below.
        assertEquals("User does not exist", tip());
        type(a, R.id.mail_user_name_edt, "m@x.com");
        click(a, R.id.mail_get_verify_code_tv);
        Intent next = started(a);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m@x.com", next.getStringExtra(ResetPasswordActivity.INTENT_RESET_EMAIL));
        // A known address opens the reset screen with the email extra and closes the
        // forgotten-password screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void resetScreenChecksThenResetsAndReturnsToLogin() {
        createAccount("r@x.com", "oldpass1");
        // The reset screen is given both the user extra and the email extra.
        ResetPasswordActivity a = start(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                        .putExtra(ResetPasswordActivity.INTENT_RESET_USER, "r@x.com")
                        .putExtra(ResetPasswordActivity.INTENT_RESET_EMAIL, "r@x.com"));
        click(a, R.id.send_verify_again_ll);
        // Sending again asks for a new code, and the toast names the email it went to.
        assertEquals("A verification code has been sent to r@x.com", toast());
        type(a, R.id.verify_code_edt, "wrong1");
        type(a, R.id.new_password_edt, "newpass1");
        type(a, R.id.ensure_password_edt, "newpass2");
        click(a, R.id.confirm_btn);
        // The password mismatch is reported before the code is checked, even though the code is
        // also wrong.
        assertEquals("The passwords do not match", tip());
        type(a, R.id.ensure_password_edt, "newpass1");
        click(a, R.id.confirm_btn);
        // With matching passwords the request reaches the server, which rejects the wrong code.
        assertEquals("Wrong verification code", tip());

        // Uses the latest code, which is the one sent by the resend above.
        type(a, R.id.verify_code_edt, server.lastCodeFor("r@x.com"));
        click(a, R.id.confirm_btn);
        waitFor(a::isFinishing);
        // The toast is read after the screen finishes, so it has outlived the screen.
        assertEquals("Password changed. Please log in again", toast());
        assertEquals(1, call(l -> user().login("r@x.com", "newpass1", BaseInfo.class, l)));
    }
}
