/*
 * Walks the account and security screens with a user signed in through SignedInUser: changing the
 * password, binding an e-mail, changing the phone, refusals when binding, and deleting then
 * restoring the account. Each sensitive step goes through VerifyCodeActivity, which verifyWithCode
 * fills with the code the cloud sent. The assertions read the CloudState.User the cloud keeps, so
 * the cloud's changes show on that same object. resume pauses and resumes the account screen so it
 * loads the profile again.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.account;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.freshPhone;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.requestCode;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.SignedInUser;
import com.rensanex.smart.smarthome.ui.activity.setting.bindaccount.BindAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.changebind.ChangeBindActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.changepassword.ChangePasswordActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.disableaccount.DisableAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.disableaccount.RecoverAccountActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** Account and security: password, bound phone and e-mail, deleting and restoring the account. */
@RunWith(StandInTestRunner.class)
public class AccountSafeActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** On the verification screen the app opened: asks for the code sent to account and enters it. */
    private static void verifyWithCode(String account) throws Exception {
        VerifyCodeActivity verify = open(VerifyCodeActivity.class);
        type(verify, R.id.et_phoneCode, requestCode(verify, R.id.tv_get_code, account));
        // The next button turns on only once a code has been typed.
        assertTrue(verify.findViewById(R.id.bt_next).isEnabled());
        click(verify, R.id.bt_next);
    }

    /** Back on the account screen: it reads the profile from the cloud again. */
    private static void resume(ActivityController<AccountSafeActivity> safe, int id, String expected) {
        // Pausing and resuming makes the screen fetch the profile again; the wait covers the
        // asynchronous reply.
        safe.pause().resume();
        await(expected + " on the account screen", () -> expected.equals(text(safe.get(), id)));
    }

    @Test
    public void changePasswordLeadsToLogIn() throws Exception {
        CloudState.User user = SignedInUser.logIn(true);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.ll_change_password);
        // Chooses the phone, not the e-mail, to verify with.
        SignedInUser.dialog().findViewById(R.id.tv_phone).performClick();
        verifyWithCode(user.phone);

        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.et_password, "newpass456");
        type(change, R.id.et_password_again, "newpass456");
        assertTrue(change.findViewById(R.id.bt_sure).isEnabled());
        click(change, R.id.bt_sure);
        // After the change the app sends the user to log in again.
        open(LoginActivity.class);
        assertEquals(SHA256Util.shaEnc256("newpass456"), user.password);
    }

    @Test
    public void bindAnEmailThenChangeThePhone() throws Exception {
        CloudState.User user = SignedInUser.logIn(false);
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        // With no e-mail bound, the field shows the unbounded text.
        assertEquals(safe.get().getString(R.string.unbounded), text(safe.get(), R.id.tv_email));

        // no e-mail yet: the phone is verified, then the new address with its own code
        click(safe.get(), R.id.ll_email);
        verifyWithCode(user.phone);
        BindAccountActivity bind = open(BindAccountActivity.class);
        String email = "b" + user.phone + "@example.com";
        // The trailing space is stripped: the bound address is checked below without it.
        type(bind, R.id.et_email, email + " ");
        type(bind, R.id.et_phoneCode, requestCode(bind, R.id.tv_get_code, email));
        click(bind, R.id.bt_next);
        awaitToast(bind.getString(R.string.bind_success));
        assertEquals(email, user.email);
        assertTrue(bind.isFinishing());
        resume(safe, R.id.tv_email, email);

        // change the phone: the bound one is verified, then the new one
        String oldPhone = user.phone;
        click(safe.get(), R.id.ll_phone);
        ChangeBindActivity changeBind = open(ChangeBindActivity.class);
        // The bound phone is shown with its area code as "86-" plus the number.
        assertEquals("86-" + oldPhone, text(changeBind, R.id.tv_account));
        click(changeBind, R.id.bt_next);
        verifyWithCode(oldPhone);
        bind = open(BindAccountActivity.class);
        String phone = freshPhone();
        type(bind, R.id.et_phone, phone);
        type(bind, R.id.et_phoneCode, requestCode(bind, R.id.tv_get_code, phone));
        // Clears the first bind-success toast so the wait matches only the second.
        ShadowToast.reset();
        click(bind, R.id.bt_next);
        awaitToast(bind.getString(R.string.bind_success));
        assertEquals(phone, user.phone);
        resume(safe, R.id.tv_phone_number, phone);
    }

    @Test
    public void bindingRefusesAPhoneInUseAndAWrongCode() throws Exception {
        // The second logIn replaces the local login, so user is signed in while other's phone
        // stays taken in the cloud.
        CloudState.User other = SignedInUser.logIn(false);
        CloudState.User user = SignedInUser.logIn(true);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.ll_phone);
        click(open(ChangeBindActivity.class), R.id.bt_next);
        verifyWithCode(user.phone);
        BindAccountActivity bind = open(BindAccountActivity.class);
        String bound = user.phone;

        type(bind, R.id.et_phone, other.phone);
        type(bind, R.id.et_phoneCode, requestCode(bind, R.id.tv_get_code, other.phone));
        click(bind, R.id.bt_next);
        // A phone already held by another account is refused, even with its correct code.
        awaitToast(bind.getString(R.string.use_other_phone));

        String phone = freshPhone();
        type(bind, R.id.et_phone, phone);
        String code = requestCode(bind, R.id.tv_get_code, phone);
        // Same trick as elsewhere: a code sure to differ from the real one.
        type(bind, R.id.et_phoneCode, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bt_next);
        awaitToast(bind.getString(R.string.Verify_code_error));
        assertFalse(bind.isFinishing());
        // After both refusals, the account keeps the phone it had.
        assertEquals(bound, user.phone);
    }

    @Test
    public void deleteTheAccountAndRestoreIt() throws Exception {
        CloudState.User user = SignedInUser.logIn(false);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe, R.id.ll_disable_account);
        DisableAccountActivity disable = open(DisableAccountActivity.class);
        click(disable, R.id.bt_disable_account);
        SignedInUser.dialog().findViewById(R.id.btn_ok).performClick();
        verifyWithCode(user.phone);

        RecoverAccountActivity recover = open(RecoverAccountActivity.class);
        // Deleting only marks the account: the flag is set and a request time is recorded.
        assertTrue(user.profile.get("isNeedDestroy").getAsBoolean());
        assertTrue(user.profile.get("gmtDestroyRequest").getAsLong() > 0);
        // The date shown comes from the recorded time, not from zero, which would read as 1970.
        assertFalse(text(recover, R.id.tv_time).startsWith("1970"));

        // The restore button has the same id as the delete button on the other screen.
        click(recover, R.id.bt_disable_account);
        verifyWithCode(user.phone);
        awaitToast(recover.getString(R.string.account_recover_success));
        started(LoginActivity.class);
        // Restoring clears the delete flag, and the app goes back to login.
        assertFalse(user.profile.get("isNeedDestroy").getAsBoolean());
    }
}
