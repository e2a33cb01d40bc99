package com.rensanex.smart.smarthome.ui.activity.login;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.account;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.cloud;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.freshPhone;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.requestCode;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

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
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/** Logging in from the Welcome screen, with a password or with a code, and the refusals. */
@RunWith(StandInTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.bt_login);
        return open(LoginActivity.class);
    }

    /** Seven quick taps on the Welcome screen's gateway text open the server choice: picks one. */
    private static void pickServer(int server) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 7; i++) click(welcome, R.id.tv_gateWay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(server)).setChecked(true);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static String text(LoginActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginByEmailOpensMainAndIsRemembered() throws Exception {
        String email = "pw" + freshPhone() + "@example.com";
        account(null, null, email, "secret123");
        LoginActivity login = openFromWelcome();
        click(login, R.id.tv_account_1);
        type(login, R.id.et_account, email);
        type(login, R.id.et_password, "secret123");
        click(login, R.id.checkbox);
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);

        started(MainActivity.class);
        assertEquals(email, ((LoginBean) Hawk.get("loginbean")).getUserModel().getEmail());
        Set<String> cookies = login.getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null);
        assertTrue(cookies.stream().anyMatch(c -> c.startsWith("gvs_auth=")));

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

        type(login, R.id.et_phone_2, phone);
        type(login, R.id.et_password, "wrong1234");
        assertFalse(((CheckBox) login.findViewById(R.id.checkbox_agreement)).isChecked());
        click(login, R.id.bt_login);
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree.isShowing());
        agree.findViewById(R.id.btn_ok).performClick();
        awaitToast(login.getString(R.string.phone_or_pwd_error));

        type(login, R.id.et_phone_2, freshPhone());
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);
        awaitToast(login.getString(R.string.phone_unRegister));

        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        String code = requestCode(login, R.id.tv_get_code, phone);
        type(login, R.id.et_phone_otp, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.checkbox_agreement);
        click(login, R.id.bt_login);
        awaitToast(login.getString(R.string.Verify_code_error));
        assertTrue(Hawk.get("loginbean") == null);
    }

    @Test
    public void codeRequestGoesToTheServerPickedOnWelcome() throws Exception {
        CloudState testServer = CloudServer.start("smarthome.server.test").state;
        String phone = freshPhone();
        pickServer(R.id.rb_test);
        LoginActivity login = openFromWelcome();
        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        awaitToast(login.getString(R.string.get_code_success));
        assertNotNull(testServer.lastCode(phone));
        assertNull(cloud().lastCode(phone));

        pickServer(R.id.rb_official);
        login = openFromWelcome();
        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        requestCode(login, R.id.tv_get_code, phone);
    }
}
