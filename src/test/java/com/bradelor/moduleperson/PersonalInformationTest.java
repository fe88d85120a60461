/*
 * Opens the account screen from the person-centre tab and checks its rows, log out and the
 * password change. Before each test the cached token is saved, and a push listener records every
 * token it is asked to unbind, so the log-out checks can compare them. The password test fills the
 * change form three times. First comes a local mismatch, then a wrong old password refused by the
 * cloud, then the right one, after which the cloud takes the new password and the account screen
 * logs out.
 */
package com.bradelor.moduleperson;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradelor.moduleperson.activity.information.BindAccountActivity;
import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.api.OpenAPIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screen, its rows, the password change on the cloud, and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest extends PersonTestBase {

    /**
     * Holds the tokens handed to unBindPush, in call order.
     */
    private final List<String> unbound = new ArrayList<>();
    /**
     * The token is read before any log out, since log out empties the cached token.
     */
    private String token;
    private PersonalInformationActivity info;

    @Before
    public void openInfo() {
        token = UserCache.getInstance().getAccessToken();
        ApplicationHelper.setPushIntentServiceListener(new ApplicationHelper.PushIntentServiceListener() {
            @Override
            public void startPushIntentService() {
            }

            @Override
            public void unBindPush(String accessToken) {
                unbound.add(accessToken);
            }
        });
        openPersonTab();
        info = openRow(R.id.main_person_info_ll, PersonalInformationActivity.class);
        // The mail row fills from the cloud, so the screen is ready once it shows the account's
        // mail.
        waitFor(() -> text(info, R.id.mail_tv).equals("me@x.com"));
    }

    @Test
    public void accountShowsItsRowsOpenTheirScreensAndLogOutReturnsToLogin() {
        assertEquals("me@x.com", text(info, R.id.account_tv));
        assertEquals("Not bound", text(info, R.id.mobile_tv));
        int[] rows = {R.id.mail_ll, R.id.mobile_ll, R.id.wechat_ll, R.id.modify_password_ll};
        Class<?>[] screens = {BindMailActivity.class, BindMobileActivity.class, BindAccountActivity.class,
                ModifyPasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(info.findViewById(rows[i]));
            // next consumes each row's intent, so the following row's check sees only its own.
            assertEquals(screens[i].getName(), next(info).getComponent().getClassName());
        }
        click(info.findViewById(R.id.logout_ll));
        assertLoggedOut();
    }

    @Test
    public void passwordChangeIsCheckedByTheCloudThenAsksToLogInAgain() {
        click(info.findViewById(R.id.modify_password_ll));
        Intent request = next(info);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class, request);
        submit(modify, "wrong11", "newpass1", "newpass2");
        // The mismatch is caught on the screen itself, so the toast is there at once without
        // waiting.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        submit(modify, "wrong11", "newpass1", "newpass1");
        // The old password is checked by the cloud, so this toast is awaited.
        waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        submit(modify, "secret1", "newpass1", "newpass1");
        // With the right old password the cloud accepts the change, and an alert dialog asks the
        // user to log in again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertTrue(modify.isFinishing());
        // A direct login through the API with the new password confirms that the cloud took it.
        assertEquals(1, call(l -> OpenAPIManager.getInstance().getUserController().login("me@x.com", "newpass1",
                com.dalvafen.http.pojo.base.BaseInfo.class, l)));
        // The account screen learns of the change only through this result for the original
        // request.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        assertLoggedOut();
    }

    private void submit(Activity modify, String old, String pwd, String confirm) {
        ((EditText) modify.findViewById(R.id.old_pwd_et)).setText(old);
        ((EditText) modify.findViewById(R.id.new_pwd_et)).setText(pwd);
        ((EditText) modify.findViewById(R.id.confirm_pwd_et)).setText(confirm);
        click(modify.findViewById(R.id.confirm_btn));
    }

    private void assertLoggedOut() {
        // The first unbound token must be the one cached before log out, and the cache must now be
        // empty.
        assertEquals(token, unbound.get(0));
        assertEquals("", UserCache.getInstance().getAccessToken());
        Intent login = next(info);
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity", login.getComponent().getClassName());
        // CLEAR_TASK on the login intent drops the screens left behind it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(info.isFinishing());
    }
}
