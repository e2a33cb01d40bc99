/*
 * Shows the account-disable screen and, once the user confirms a warning that gives the disable
 * time seven days from the tap, opens VerifyCodeActivity with function 4 to check a code sent by
 * phone or email. initData reads phone, email and area code from the launching Intent.
 * onViewClicked (bound by DisableAccountActivity_ViewBinding) sets disableTime before showing the
 * warning, and the confirm callback forwards that same value. The back button only finishes this
 * screen.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.disableaccount;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.view.dialog.CheckTypeDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisableAccountActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Default area code, replaced only when the Intent carries a non-empty "areaCode" extra; it is
     * forwarded only on the phone path.
     */
    String areaCode = "86";
    String phone;
    String email;
    /**
     * Set on each disable tap just before the warning dialog is shown, so the time in the dialog
     * text and the one passed on after confirming are the same value.
     */
    long disableTime;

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
        return R.layout.activity_disable_account;
    }

    @Override
    protected void initData() {
        super.initData();
        phone = getIntent().getStringExtra("phone");
        // A missing or empty extra keeps the "86" default rather than overwriting it with null or
        // "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
            areaCode = getIntent().getStringExtra("areaCode");
        }
        email = getIntent().getStringExtra("email");
    }

    /**
     * One handler serves both the disable button and the back arrow, told apart by view id.
     */
    @OnClick({R.id.bt_disable_account, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_disable_account:
                TipDialog dialog = new TipDialog(this, () -> {
                    // With both phone and email present the user picks a channel in
                    // CheckTypeDialog; each choice builds the same Intent as the matching
                    // single-channel branch below.
                    if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
                        CheckTypeDialog dialog1 = new CheckTypeDialog(DisableAccountActivity.this, new CheckTypeDialog.DialogButtonListener() {
                            @Override
                            public void choosePhone() {
                                Intent intent = new Intent(DisableAccountActivity.this, VerifyCodeActivity.class);
                                intent.putExtra("code_type", 1);
                                intent.putExtra("function", 4);
                                intent.putExtra("phone", phone);
                                intent.putExtra("areaCode", areaCode);
                                intent.putExtra("disableTime", disableTime);
                                startActivity(intent);
                            }

                            @Override
                            public void chooseEmail() {
                                Intent intent = new Intent(DisableAccountActivity.this, VerifyCodeActivity.class);
                                intent.putExtra("code_type", 2);
                                intent.putExtra("function", 4);
                                intent.putExtra("email", email);
                                intent.putExtra("disableTime", disableTime);
                                startActivity(intent);
                            }
                        });
                            dialog1.setText(getString(R.string.account_check_tip));
                        dialog1.show();
                    }else if(!TextUtils.isEmpty(phone)){
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 1);
                        intent.putExtra("function", 4);
                        intent.putExtra("phone", phone);
                        intent.putExtra("areaCode", areaCode);
                        intent.putExtra("disableTime", disableTime);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, VerifyCodeActivity.class);
                        intent.putExtra("code_type", 2);
                        intent.putExtra("function", 4);
                        intent.putExtra("email", email);
                        intent.putExtra("disableTime", disableTime);
                        startActivity(intent);
                    }
                    });
                // 24*60*60*1000*7 = 604,800,000 ms, seven days, which fits in an int before being
                // added to the long current time; e.g. a tap at 1,000,000 ms gives 605,800,000.
                disableTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 7;
                // The warning text is the formatted disable time placed between two string
                // resources, with a separate title resource.
                dialog.setText(getString(R.string.stop_account_2) + getDate(disableTime) + getString(R.string.stop_account_3));
                dialog.setTitleText(getString(R.string.stop_account_1));
                dialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Formats epoch milliseconds as year/month/day and 24-hour time in the device's default locale
     * and time zone.
     */
    private String getDate(long millisecond) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date(millisecond));

    }
}
