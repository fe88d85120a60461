/*
 * Robolectric tests that drive the login screen only through its views. Each one opens
 * UserLoginActivity with the base class's start, fills fields and presses buttons by view id, and
 * then checks what followed: the intent or service started, UserCache, OpenAPIManager's mode,
 * dialogs, the popup list. Tests that need a real login first make the account with createAccount.
 * Launched screens are never run by Robolectric on their own, so a follow-up screen is started by
 * hand from the intent the login screen fired.
 */
package com.dalvafen.modulelogin;

import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.eseecloud30.service.PushIntentService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.activity.ForgetPasswordActivity;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;

import java.lang.reflect.Field;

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
 * Log in, remembered names, eye and clear buttons, trying the
 * app without an account, the third-party login page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends AccountTestBase {

    /**
     * Opens the login screen with null as start's second argument. Only the third-party test
     * passes a launching intent, taken from started(a).
     */
    private UserLoginActivity open() {
        return start(UserLoginActivity.class, null);
    }

    @Test
    public void loginCachesTokenAndStartsPush() {
        createAccount("me@x.com", "secret1");
        UserLoginActivity a = open();
        type(a, R.id.user_name_edt, "me@x.com");
        type(a, R.id.user_pwd_edt, "secret1");
        click(a, R.id.confirm_btn);
        // The checks below need the login to have finished, so the test waits until the screen is
        // closing.
        waitFor(a::isFinishing);
        assertEquals("com.bravora.modulemain.activity.MainActivity", started(a).getComponent().getClassName());
        assertEquals(32, UserCache.getInstance().getAccessToken().length());
        // The name just used to log in is first in the remembered list.
        assertEquals("me@x.com", UserCache.getInstance().getLoginUserNames().get(0));
        // getNextStartedService gives the oldest started service that has not yet been read from
        // Robolectric's record. Here that is the push service that login starts.
        assertEquals(PushIntentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void loginErrorsShowServerTextAndEmptyFieldDoesNotSend() {
        createAccount("me@x.com", "secret1");
        UserLoginActivity a = open();
        type(a, R.id.user_name_edt, "me@x.com");
        // With the password still empty, pressing confirm shows no dialog at all.
        click(a, R.id.confirm_btn);
        assertNull(ShadowDialog.getLatestDialog());
        type(a, R.id.user_pwd_edt, "wrong11");
        click(a, R.id.confirm_btn);
        assertEquals("Wrong password", tip());
        // The password field still holds "wrong11". Changing only the name to one with no account
        // makes that error the one shown, not the password error.
        type(a, R.id.user_name_edt, "nobody@x.com");
        click(a, R.id.confirm_btn);
        assertEquals("User does not exist", tip());
        // Neither failure closes the screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void pickingARememberedNameFillsTheField() throws Exception {
        UserCache.getInstance().addLoginUserName("old@x.com");
        UserCache.getInstance().addLoginUserName("new@x.com");
        UserLoginActivity a = open();
        EditText name = a.findViewById(R.id.user_name_edt);
        assertEquals("new@x.com", name.getText().toString());
        name.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        // The popup's list is never attached to a window, so it has no child rows until it is
        // measured and laid out by hand at 480 by 800.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        TextView second = list.getChildAt(1).findViewById(R.id.item_username_tv);
        assertEquals("old@x.com", second.getText().toString());
        list.getChildAt(1).performClick();
        // Robolectric never attaches a popup's views, so the row's debounced click cannot post its
        // re-enable; do what that post would do, or every later click in this sandbox is dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed is null.
        enabled.setBoolean(null, true);
        // Picking row 1 puts its name into the field and closes the popup.
        assertEquals("old@x.com", name.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void eyeShowsPasswordAndClearButtonsEmptyFields() {
        UserLoginActivity a = open();
        EditText pwd = a.findViewById(R.id.user_pwd_edt);
        type(a, R.id.user_name_edt, "me@x.com");
        type(a, R.id.user_pwd_edt, "secret1");
        // The first press of the eye shows the password; the second hides it again.
        click(a, R.id.password_eye_fl);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a, R.id.password_eye_fl);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.delete_user_fl);
        click(a, R.id.delete_pwd_fl);
        // pwd is the same view object that was typed into, so reading it again shows the clear
        // button's effect.
        assertEquals("", ((EditText) a.findViewById(R.id.user_name_edt)).getText().toString());
        assertEquals("", pwd.getText().toString());
    }

    @Test
    public void tryWithoutAccountEntersLocalMode() {
        UserLoginActivity a = open();
        // Using the app without an account turns on local mode, opens the main screen and closes
        // the login screen.
        click(a, R.id.try_one_down_tv);
        assertTrue(OpenAPIManager.getInstance().isLocalMode());
        assertEquals("com.bravora.modulemain.activity.MainActivity", started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerAndForgetOpenTheirScreens() {
        UserLoginActivity a = open();
        // Both screens are opened from the same login screen without reopening it, and each check
        // reads the intent fired by its own click.
        click(a, R.id.register_ll);
        assertEquals(RegisterActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.forget_password_ll);
        assertEquals(ForgetPasswordActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void thirdLoginPageShowsTitleAndGoesBack() {
        UserLoginActivity a = open();
        // The router is given the page's class name as its path, and it fires the launching intent
        // from the login screen. The next line builds the page from that intent.
        Router.build("com.dalvafen.modulelogin.activity.ThirdLoginActivity").go(a);
        ThirdLoginActivity third = start(ThirdLoginActivity.class, started(a));
        assertEquals("Third-party login", ((TextView) third.findViewById(R.id.title_tv)).getText().toString());
        // The back button closes the third-party page.
        click(third, R.id.back_fl);
        assertTrue(third.isFinishing());
    }
}
