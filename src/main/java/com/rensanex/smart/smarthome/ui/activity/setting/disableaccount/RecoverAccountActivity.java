/*
 * Shows a disabled account's scheduled time and lets the user start recovering it through
 * VerifyCodeActivity with function 5. initData first removes the Linphone account, then reads
 * phone, email, area code and disableTime from the Intent and shows that time. The recover button
 * sends the user to code verification by phone or email and forwards "is_login_recover". The back
 * arrow and the hardware back key both run the same logout sequence: detach push from
 * MainActivity, clear the Linphone account, the "config" preferences and the stored login bean,
 * disconnect MQTT, and return to LoginActivity with every other activity finished.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.disableaccount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.mqtt.MqttServiceConnect;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.view.dialog.CheckTypeDialog;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecoverAccountActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Kept as "86" unless the Intent has a non-empty "areaCode"; it is sent on only with the phone
     * path.
     */
    private String areaCode = "86";
    private String phone;
    private String email;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.disable_account));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recover_account;
    }

    @Override
    protected void initData() {
        super.initData();
        //第一件事情要清除掉LinphoneBusiness里面的账号登录
        LinphoneBusiness.getInstance().removeAccount();

        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
            areaCode = getIntent().getStringExtra("areaCode");
        }
        email = getIntent().getStringExtra("email");
        // With no "disableTime" extra this is 0, so the screen shows the epoch instant in the
        // device time zone.
        long disableTime = getIntent().getLongExtra("disableTime", 0);
        tvTime.setText(getDate(disableTime));
    }

    @OnClick({R.id.bt_disable_account, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_disable_account:
                // Same channel choice as on the disable screen: a dialog when both phone and email
                // are present, phone alone when only phone is set, and otherwise email.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
                    CheckTypeDialog dialog = new CheckTypeDialog(RecoverAccountActivity.this, new CheckTypeDialog.DialogButtonListener() {
                        @Override
                        public void choosePhone() {
                            Intent intent = new Intent(RecoverAccountActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("code_type", 1);
                            intent.putExtra("function", 5);
                            intent.putExtra("phone", phone);
                            intent.putExtra("areaCode", areaCode);
                            // Passes the flag this screen was started with, read again from the
                            // Intent each time, defaulting to false.
                            intent.putExtra("is_login_recover", getIntent().getBooleanExtra("is_login_recover", false));
                            startActivity(intent);
                        }

                        @Override
                        public void chooseEmail() {

                            Intent intent = new Intent(RecoverAccountActivity.this, VerifyCodeActivity.class);
                            intent.putExtra("code_type", 2);
                            intent.putExtra("function", 5);
                            intent.putExtra("email", email);
                            intent.putExtra("is_login_recover", getIntent().getBooleanExtra("is_login_recover", false));
                            startActivity(intent);
                        }
                    });
                    dialog.setText(getString(R.string.account_recover_tip));
                    dialog.show();
                } else if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(this, VerifyCodeActivity.class);
                    intent.putExtra("code_type", 1);
                    intent.putExtra("function", 5);
                    intent.putExtra("phone", phone);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("is_login_recover", getIntent().getBooleanExtra("is_login_recover", false));
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(this, VerifyCodeActivity.class);
                    intent.putExtra("code_type", 2);
                    intent.putExtra("function", 5);
                    intent.putExtra("email", email);
                    intent.putExtra("is_login_recover", getIntent().getBooleanExtra("is_login_recover", false));
                    startActivity(intent);
                }
                break;
            // Back from this screen logs out rather than returning to the previous screen,
            // matching onKeyDown below.
            case R.id.iv_back: {
                // The cast assumes the registered MainActivity instance is really a MainActivity;
                // removeJpush runs only if one exists.
                if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                    MainActivity mainActivity = (MainActivity) AppManager.getAppManager().getActivity(MainActivity.class);
                    mainActivity.removeJpush();
                }
                LinphoneBusiness.getInstance().removeAccount();
                LinphoneBusiness.getInstance().clearIRegisterCallBack();

                // Every key in the "config" preferences file is removed; commit writes
                // synchronously, so the data is gone before LoginActivity starts.
                SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();

                // Overwrites the stored "loginbean" entry with null in Hawk.
                Hawk.put("loginbean", null);
                // Runs the MQTT disconnect on a new thread so it does not block the UI thread
                // during the switch to login.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MqttServiceConnect.getInstance().disConnect();
                    }
                }).start();

                // LoginActivity is opened before finishAllToLogin, so closing the other activities
                // still leaves the login screen to show.
                jumpActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllToLogin();
                break;
            }
        }
    }

    /**
     * Same logout sequence as the back arrow, for the hardware back key; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
                MainActivity mainActivity = (MainActivity) AppManager.getAppManager().getActivity(MainActivity.class);
                mainActivity.removeJpush();
            }
            LinphoneBusiness.getInstance().removeAccount();
            LinphoneBusiness.getInstance().clearIRegisterCallBack();

            SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();

            Hawk.put("loginbean", null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MqttServiceConnect.getInstance().disConnect();
                }
            }).start();

            jumpActivity(LoginActivity.class);
            AppManager.getAppManager().finishAllToLogin();
            // Returning true consumes the key, so the default back behaviour of just finishing
            // this activity does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the time with Chinese year, month and day markers in Locale.CHINA, in the device time
     * zone, unlike the default-locale format on the disable screen.
     */
    private String getDate(long millisecond) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(millisecond));
    }
}
