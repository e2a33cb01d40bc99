/*
 * Gates the start of three-inch device network setup on location access. Pressing the continue
 * button first checks the fine location permission, then whether the GPS provider is on, and opens
 * the Wi-Fi selection screen only when both pass. Each failed check shows a TipDialog whose
 * confirm action opens the matching system settings page. Nothing re-checks when the user comes
 * back, so the button must be pressed again.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;

public class ThreeInchAddGuideActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_inch_add_guide;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.set_device_net));
    }

    @OnClick({R.id.iv_back, R.id.bt_already_device_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_already_device_net:
                // The permission is checked before the GPS state, so a user lacking both is sent
                // to the app's settings page first. The return ends the press here, so no GPS
                // prompt appears on top of this dialog.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //跳转设置界面
                    TipDialog tipDialog = new TipDialog(ThreeInchAddGuideActivity.this, () -> {
                        // The "package:" URI points ACTION_APPLICATION_DETAILS_SETTINGS at this
                        // app's own details page, where the permission can be granted.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    });
                    tipDialog.setText(getString(R.string.location_permission));
                    tipDialog.setTitleText(getString(R.string.dialog_tip));
                    tipDialog.show();
                    return;
                }
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // This runs only once the permission is granted; if GPS is off, the dialog opens
                // the system location settings instead.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //跳转设置界面
                    TipDialog tipDialog = new TipDialog(ThreeInchAddGuideActivity.this, () -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    });
                    tipDialog.setText(getString(R.string.open_gps_tips));
                    tipDialog.setTitleText(getString(R.string.dialog_tip));
                    tipDialog.show();
                } else {
                    // Both checks passed, so the Wi-Fi selection screen opens; that screen reads
                    // scan results and the connected network from WifiManager.
                    jumpActivity(ThreeInchWifiSelectActivity.class);
                }
            default:
                break;
        }

    }
}
