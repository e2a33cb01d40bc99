/*
 * Drives registration end to end in Robolectric and checks what the cloud stores, plus the inputs
 * registration turns down. The first test goes from the welcome screen through phone, country and
 * code entry to the password screen, then looks the new user up in the cloud. The second stays on
 * one RegisterActivity and switches between phone and e-mail modes, so each step depends on the
 * state the one before left. The shared AccountScreens helpers do the typing, clicking, waiting
 * and code requests.
 */
package com.rensanex.smart.smarthome.ui.activity.register;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.cloud;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.freshPhone;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.pickCountry;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.requestCode;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.register.setpassword.SetPasswordActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** Registering: Welcome, phone and code (country picked), password; the cloud keeps the account. */
@RunWith(StandInTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerByPhoneInAnotherCountry() throws Exception {
        // A phone number no other account in the cloud holds, so registering it cannot collide
        // with earlier runs.
        String phone = freshPhone();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.bt_register);

        // Clicking register on the welcome screen only records the started intent; open brings up
        // the next screen from it.
        RegisterActivity register = open(RegisterActivity.class);
        pickCountry(register, R.id.tv_way, "+852");
        type(register, R.id.et_phone, phone);
        // The code the cloud issued for this phone, which is typed back as a real user would.
        String code = requestCode(register, R.id.tv_get_code, phone);
        type(register, R.id.et_phoneCode, code);
        click(register, R.id.bt_next);

        SetPasswordActivity setPassword = open(SetPasswordActivity.class);
        type(setPassword, R.id.et_password, "secret123");
        type(setPassword, R.id.et_password_again, "secret123");
        click(setPassword, R.id.bt_sure);

        // Once the password is set, the flow goes back to the welcome screen rather than signing
        // in.
        started(WelcomeActivity.class);
        CloudState.User user = cloud().findUser(phone);
        // The "+852" picked on the country list is stored without its plus sign.
        assertEquals("852", user.areaCode);
        // The cloud keeps the SHA-256 digest of the password, so the plain text is hashed before
        // comparing.
        assertEquals(SHA256Util.shaEnc256("secret123"), user.password);
    }

    @Test
    public void emptyOrMalformedAccountAndWrongCodeAreRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.bt_next);
        awaitToast(register.getString(R.string.input_phone));
        type(register, R.id.et_phone, "12345");
        // Five digits are too few for a phone number, so the button that asks for a code stays
        // disabled.
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());

        click(register, R.id.tv_email_register);
        // Earlier toasts are cleared so that the next wait can only match the e-mail prompt.
        ShadowToast.reset();
        click(register, R.id.bt_next);
        awaitToast(register.getString(R.string.input_email_address));
        type(register, R.id.et_email, "someone@example");
        assertFalse(register.findViewById(R.id.tv_get_email_code).isEnabled());

        click(register, R.id.tv_phone_register);
        String phone = freshPhone();
        type(register, R.id.et_phone, phone);
        String code = requestCode(register, R.id.tv_get_code, phone);
        // Picks a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(register, R.id.et_phoneCode, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.bt_next);
        TextView tip = register.findViewById(R.id.tv_tips2);
        await("the wrong-code tip", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.input_code_error), tip.getText().toString());
        // A wrong code must neither start another screen nor create the account in the cloud.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(cloud().findUser(phone));
    }
}
