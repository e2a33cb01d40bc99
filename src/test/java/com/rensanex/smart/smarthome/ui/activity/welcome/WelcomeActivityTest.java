package com.rensanex.smart.smarthome.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hidden server choice: seven quick taps on the gateway text open it; OK stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static Dialog tapGateway(WelcomeActivity screen, int taps) {
        ShadowDialog.reset();
        for (int i = 0; i < taps; i++) {
            screen.onViewClicked(screen.findViewById(R.id.tv_gateWay));
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingTestServerStoresItAndShowsItOnReopen() {
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(tapGateway(screen, 6));
        Dialog dialog = tapGateway(screen, 1);
        assertTrue(dialog.isShowing());

        ((RadioButton) dialog.findViewById(R.id.rb_test)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_ip)).setText("http://127.0.0.1:8000");
        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals(1, SPUtils.get(screen, "ip_config", 0));
        assertEquals("http://127.0.0.1:8000", Hawk.get("Device_Control_Url"));
        assertEquals("http://127.0.0.1:8000/device", IpConstant.getInstance().getDeviceControlWebUr());
        assertTrue((boolean) Hawk.get("ISFIRST", false));

        Dialog reopened = tapGateway(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 7);
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_test)).isChecked());
        assertEquals("http://127.0.0.1:8000", ((EditText) reopened.findViewById(R.id.et_ip)).getText().toString());
    }
}
