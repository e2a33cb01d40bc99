/*
 * Walks the forgot-password flow end to end. It creates an account for a fresh phone with
 * "secret123", taps "forget" on the login screen, requests a code for that phone and types it in,
 * then sets "renewed456" twice on the change screen. Finally it logs in with the new password and
 * expects MainActivity to start. Each step goes through the AccountScreens helpers.
 */
package com.rensanex.smart.smarthome.ui.activity.password.forgot;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.account;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.freshPhone;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.requestCode;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.password.changepassword.ChangePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.StandInTestRunner;

/** Forgot password: a code to the phone, a new password, then logging in with it. */
@RunWith(StandInTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void newPasswordSetWithCodeLogsIn() throws Exception {
        String phone = freshPhone();
        account(phone, "86", null, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);

        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        // The phone is typed with a trailing space. The flow still reaches the code and the new
        // password, so the space must not block it.
        type(forgot, R.id.et_phone, phone + " ");
        // The code requested through tv_get_code for this phone is typed straight into the code
        // field.
        type(forgot, R.id.et_phoneCode, requestCode(forgot, R.id.tv_get_code, phone));
        click(forgot, R.id.bt_next);

        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.et_password, "renewed456");
        type(change, R.id.et_password_again, "renewed456");
        click(change, R.id.bt_sure);

        LoginActivity relogin = open(LoginActivity.class);
        type(relogin, R.id.et_phone_2, phone);
        type(relogin, R.id.et_password, "renewed456");
        // The agreement box is ticked before the login, which the test expects to open
        // MainActivity.
        click(relogin, R.id.checkbox_agreement);
        click(relogin, R.id.bt_login);
        started(MainActivity.class);
    }
}
