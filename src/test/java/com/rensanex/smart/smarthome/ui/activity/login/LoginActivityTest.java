/*
 * Covers login through LoginActivity started from the Welcome screen, with accounts made in the
 * test cloud through AccountScreens. The two success tests finish on a started MainActivity and
 * check what the login stored: the LoginBean in Hawk and, for the password login, the gvs_auth
 * cookie in the "config" preferences. A further check opens a new login screen to confirm that the
 * remembered account, password and agreement are refilled. The refusal test goes through a wrong
 * password, an unregistered number and a wrong code in one screen. Each refusal is confirmed by
 * its toast, and no LoginBean may be stored at the end.
 */
package com.rensanex.smart.smarthome.ui.activity.login;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.account;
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

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTestRunner;

/** Logging in from the Welcome screen, with a password or with a code, and the refusals. */
@RunWith(StandInTestRunner.class)
public class LoginActivityTest {

    /**
     * Welcome's login button starts LoginActivity, and open follows that started intent, so the
     * screen gets the extras Welcome gives it.
     */
    private static LoginActivity openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.bt_login);
        return open(LoginActivity.class);
    }

    private static String text(LoginActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginByEmailOpensMainAndIsRemembered() throws Exception {
        // A fresh number makes the email unique, since cloud state is shared by every test in the
        // JVM.
        String email = "pw" + freshPhone() + "@example.com";
        account(null, null, email, "secret123");
        LoginActivity login = openFromWelcome();
        click(login, R.id.tv_account_1);
        type(login, R.id.et_account, email);
        type(login, R.id.et_password, "secret123");
        // Ticking remember makes the later login screen refill the password.
        click(login, R.id.checkbox);
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);

        started(MainActivity.class);
        assertEquals(email, ((LoginBean) Hawk.get("loginbean")).getUserModel().getEmail());
        Set<String> cookies = login.getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null);
        // Only a cookie named gvs_auth proves the session was kept; other cookies do not satisfy
        // the check.
        assertTrue(cookies.stream().anyMatch(c -> c.startsWith("gvs_auth=")));

        // A new screen built without an intent must read back what the first login remembered.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.tv_account_1);
        assertEquals(email, text(again, R.id.et_account));
        assertEquals("secret123", text(again, R.id.et_password));
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_agreement)).isChecked());
    }

    @Test
    public void codeLoginByPhoneOpensMain() throws Exception {
        String phone = freshPhone();
        account(phone, "86", null, "secret123");
        LoginActivity login = openFromWelcome();
        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        // requestCode waits for the success toast and returns the newly issued code, which is then
        // typed as the OTP.
        type(login, R.id.et_phone_otp, requestCode(login, R.id.tv_get_code, phone));
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);

        started(MainActivity.class);
        assertEquals(phone, ((LoginBean) Hawk.get("loginbean")).getUserModel().getPhoneNumber());
    }

    @Test
    public void wrongPasswordUnknownAccountWrongCodeAndUntickedAgreementAreRefused() throws Exception {
        String phone = freshPhone();
        account(phone, "86", null, "secret123");
        LoginActivity login = openFromWelcome();

        // The default mode logs in by phone and password through et_phone_2.
        type(login, R.id.et_phone_2, phone);
        type(login, R.id.et_password, "wrong1234");
        assertFalse(((CheckBox) login.findViewById(R.id.checkbox_agreement)).isChecked());
        click(login, R.id.bt_login);
        // With the agreement unticked, the login tap shows a dialog, and its OK button continues
        // the attempt that the wrong password then fails.
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree.isShowing());
        agree.findViewById(R.id.btn_ok).performClick();
        awaitToast(login.getString(R.string.phone_or_pwd_error));

        // A number never registered gives a different refusal than a wrong password.
        type(login, R.id.et_phone_2, freshPhone());
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);
        awaitToast(login.getString(R.string.phone_unRegister));

        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        String code = requestCode(login, R.id.tv_get_code, phone);
        // Whatever code was issued, the typed one differs from it, for example "111111" when
        // "000000" was issued.
        type(login, R.id.et_phone_otp, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);
        awaitToast(login.getString(R.string.Verify_code_error));
        // None of the three refusals may leave a login stored.
        assertTrue(Hawk.get("loginbean") == null);
    }
}
