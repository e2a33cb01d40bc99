/*
 * Checks the hidden server switch on the welcome screen. Taps on the gateway text are counted, and
 * the seventh opens a dialog for choosing between the official server and a test server with its
 * address. OK stores the type with SPUtils and the address in Hawk, and sets IpConstant's single
 * instance, which the login screen's requests then use. The @After method resets that instance
 * because it outlives each test.
 */
package com.rensanex.smart.smarthome.ui.activity.welcome;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.cloud;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.freshPhone;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.requestCode;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/** The hidden server choice: seven quick taps on the gateway text open it; OK stores the choice. */
@RunWith(StandInTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void backToProduction() {
        // IpConstant's one instance outlives the test; the other tests start on production
        IpConstant.getInstance().setUrlType(0);
    }

    /**
     * Clears recorded dialogs, then sends the taps through onViewClicked. The result is null
     * unless one of these taps opened a dialog. Taps add up on the same screen, which is why six
     * taps and then one more still open it.
     */
    private static Dialog tapGateway(WelcomeActivity screen, int taps) {
        ShadowDialog.reset();
        for (int i = 0; i < taps; i++) {
            screen.onViewClicked(screen.findViewById(R.id.tv_gateWay));
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the server in the dialog, then opens the login screen's code login with the phone typed in. */
    private static LoginActivity codeLoginOn(int server, String phone) {
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = tapGateway(screen, 7);
        ((RadioButton) dialog.findViewById(server)).setChecked(true);
        dialog.findViewById(R.id.btn_ok).performClick();
        // After OK, the login button opens LoginActivity, where code login is chosen and the phone
        // number typed, ready for a code request.
        click(screen, R.id.bt_login);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_code_login);
        type(login, R.id.et_phone, phone);
        return login;
    }

    @Test
    public void choosingTestServerStoresItAndShowsItOnReopen() {
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Six taps open nothing; the seventh, on the same screen, opens the dialog.
        assertNull(tapGateway(screen, 6));
        Dialog dialog = tapGateway(screen, 1);
        assertTrue(dialog.isShowing());

        ((RadioButton) dialog.findViewById(R.id.rb_test)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_ip)).setText("http://127.0.0.1:8000");
        dialog.findViewById(R.id.btn_ok).performClick();

        // Choosing the test server stores 1 under ip_config and the address under
        // Device_Control_Url. IpConstant derives the device web address by appending /device, and
        // ISFIRST is set to true.
        assertEquals(1, SPUtils.get(screen, "ip_config", 0));
        assertEquals("http://127.0.0.1:8000", Hawk.get("Device_Control_Url"));
        assertEquals("http://127.0.0.1:8000/device", IpConstant.getInstance().getDeviceControlWebUr());
        assertTrue((boolean) Hawk.get("ISFIRST", false));

        // A newly built screen must read the stored choice back into the dialog.
        Dialog reopened = tapGateway(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 7);
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_test)).isChecked());
        assertEquals("http://127.0.0.1:8000", ((EditText) reopened.findViewById(R.id.et_ip)).getText().toString());
    }

    @Test
    public void requestsGoToTheServerChosen() throws Exception {
        // A second cloud, started under the smarthome.server.test property, acts as the test
        // server. The code request must reach it and not the default cloud.
        CloudState testServer = CloudServer.start("smarthome.server.test").state;
        String phone = freshPhone();
        LoginActivity login = codeLoginOn(R.id.rb_test, phone);
        click(login, R.id.tv_get_code);
        awaitToast(login.getString(R.string.get_code_success));
        assertNotNull(testServer.lastCode(phone));
        assertNull(cloud().lastCode(phone));

        // Choosing official for the same phone must send its next code request to the default
        // cloud again.
        requestCode(codeLoginOn(R.id.rb_official, phone), R.id.tv_get_code, phone);
    }
}
