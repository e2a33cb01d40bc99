/*
 * Lets the user choose a 2.4 GHz Wi-Fi network and type its password before device setup. On start
 * it requests a scan and prefills the name field. It uses the connected network's SSID when that
 * network appears in the scan results on a 2.4 GHz channel, and a placeholder string otherwise. A
 * WifiSelectDialog offers the filtered scan list. The submit button requires a password and a
 * chosen network, then passes both as the "wifi_name" and "wifi_pwd" extras to
 * ThreeInchConnectDeviceWifiActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.view.dialog.WifiSelectDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeInchWifiSelectActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.et_wifi_pwd)
    EditText etWifiPwd;
    @BindView(R.id.iv_hide_pwd)
    ImageView ivHidePwd;
    @BindView(R.id.iv_clear_pwd_text)
    ImageView ivClearPwdText;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private WifiSelectDialog wifiSelectDialog;
    /**
     * True while the password is masked. Each tap on the eye icon flips it together with the
     * transformation and the icon.
     */
    private boolean isCheckedAgain = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_inch_wifi_select;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.set_device_net));
        tvRight.setText(getString(R.string.three_inch_select_wifi_in));
        tvRight.setTextColor(getColor(R.color.color_FEB946));
        tvRight.setVisibility(View.VISIBLE);

        etWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text, so tapping it to empty the
                // field also hides it.
                if (TextUtils.isEmpty(etWifiPwd.getText())) {
                    ivClearPwdText.setVisibility(View.GONE);
                } else {
                    ivClearPwdText.setVisibility(View.VISIBLE);
                }
            }
        });

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // startScan only requests a scan, so the results read just below may come from an earlier
        // scan.
        wm.startScan();
        WifiInfo connectionInfo = wm.getConnectionInfo();

        // Placeholder shown until a network is picked. Submission compares the field against this
        // same string to detect that none was chosen.
        String wifiName = getString(R.string.three_inch_select_wifi);
        if (wm.getScanResults() != null && connectionInfo.getBSSID() != null) {
            for (ScanResult scan : wm.getScanResults()) {
                // frequency is in MHz, so the 2400 to 2500 range keeps only 2.4 GHz channels. A
                // connected network on 2437 MHz is prefilled, while one on 5180 MHz leaves the
                // placeholder. If several entries match, the last one wins.
                if (scan.BSSID != null && connectionInfo.getBSSID().equals(scan.BSSID) && !TextUtils.isEmpty(scan.SSID) && scan.frequency > 2400 && scan.frequency < 2500) {
                    wifiName = scan.SSID;
                }
            }
        }
        tvWifiName.setText(wifiName);
        wifiSelectDialog = new WifiSelectDialog(this, new WifiSelectDialog.DialogClickListener() {
            @Override
            public void onConfirmClick(String wifiName) {
                tvWifiName.setText(wifiName);
            }

            @Override
            public void onWifiRefreshStart() {
                // Refresh requests a new scan; onWifiRefreshEnd then reloads the dialog's list
                // without reopening it.
                wm.startScan();
            }

            @Override
            public void onWifiRefreshEnd() {
                showWifiDialog(false);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.ll_wifi_name, R.id.iv_hide_pwd, R.id.iv_clear_pwd_text, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wifi_name:
                showWifiDialog(true);
                break;
            case R.id.iv_hide_pwd:
                if (isCheckedAgain) {
                    // HideReturnsTransformationMethod shows the password as plain text; the else
                    // branch masks it again.
                    etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidePwd.setImageResource(R.mipmap.ic_three_inch_wifi_pwd_open);
                    isCheckedAgain = false;
                } else {
                    etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHidePwd.setImageResource(R.mipmap.ic_three_inch_wifi_pwd_close);
                    isCheckedAgain = true;
                }
                break;
            case R.id.iv_clear_pwd_text:
                etWifiPwd.setText("");
                break;
            case R.id.tv_right:
                // An empty password is refused before the network check, so when both are missing
                // only the password toast appears.
                if (TextUtils.isEmpty(etWifiPwd.getText())) {
                    ToastUtils.show(R.string.three_inch_select_wifi_pwd_tips);
                    return;
                }
                if (!TextUtils.isEmpty(etWifiPwd.getText()) && tvWifiName.getText().toString().equals(getString(R.string.three_inch_select_wifi))) {
                    ToastUtils.show(R.string.three_inch_select_wifi);
                    return;
                }
                Intent intent = new Intent(this, ThreeInchConnectDeviceWifiActivity.class);
                // ThreeInchConnectDeviceWifiActivity.initView reads these two extra keys.
                intent.putExtra("wifi_name", tvWifiName.getText().toString());
                intent.putExtra("wifi_pwd", etWifiPwd.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据，是否弹窗口
     */
    private void showWifiDialog(boolean show) {
        // Returns quietly if initView has not yet created the dialog.
        if (wifiSelectDialog == null) return;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        List<ScanResult> scanList = new ArrayList<>();
        if (wifiManager.getScanResults() != null) {
            for (ScanResult scan : wifiManager.getScanResults()) {
                // Uses the same 2.4 GHz range as the prefill and also drops entries with an empty
                // SSID.
                if (!TextUtils.isEmpty(scan.SSID) && scan.frequency > 2400 && scan.frequency < 2500) {
                    scanList.add(scan);
                }
            }
        }
        wifiSelectDialog.setWifiList(scanList);
        // Only a tap on the name row opens the dialog; refresh completion passes false, so only
        // the list is updated.
        if (show) {
            wifiSelectDialog.show();
        }
    }
}
