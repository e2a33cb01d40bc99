/*
 * Shows the currently bound phone or email and, on the next button, hands off to
 * VerifyCodeActivity to begin changing it. initData reads the launch extras into type, phone,
 * areaCode and email and fills the three labels. onViewClicked forwards those same values and
 * closes this screen. A code_type of 1 means phone and 2 means email, with 1 used when the extra
 * is absent.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changebind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;

public class ChangeBindActivity extends BaseActivity {


    @BindView(R.id.tv_bind_tip1)
    TextView tvBindTip1;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_bind_tip2)
    TextView tvBindTip2;
    /**
     * Any code_type other than 1 or 2 leaves all labels at their layout text, and the next screen
     * receives only code_type and function.
     */
    private int type=1;
    private String phone;
    /**
     * Stays "86" unless the launching intent carries a non-empty areaCode, so "86" is still
     * forwarded on next even though it was never shown.
     */
    private String areaCode="86";
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initData() {
        super.initData();
        type=getIntent().getIntExtra("code_type",1);
        if(type==1){
            phone=getIntent().getStringExtra("phone");
            // With areaCode "44" and phone "7700900000" the label reads "44-7700900000"; with a
            // missing or empty areaCode it shows just the phone.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))){
                areaCode=getIntent().getStringExtra("areaCode");
                tvAccount.setText(areaCode+"-"+phone);
            }else {
                tvAccount.setText(phone);
            }
            btNext.setText(getString(R.string.change_phone));
            tvBindTip1.setText(getString(R.string.change_phone_tip1));
            tvBindTip2.setText(getString(R.string.change_phone_tip2));
        }else if(type==2){
            email=getIntent().getStringExtra("email");
            tvAccount.setText(email);
            btNext.setText(getString(R.string.change_email));
            tvBindTip1.setText(getString(R.string.change_email_tip1));
            tvBindTip2.setText(getString(R.string.change_email_tip2));

        }
    }

    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                Intent intent=new Intent(this, VerifyCodeActivity.class);
                intent.putExtra("code_type",type);
                intent.putExtra("function",1);
                if(type==1){
                    intent.putExtra("phone",phone);
                    intent.putExtra("areaCode",areaCode);
                }else if(type==2){
                    intent.putExtra("email",email);
                }
                startActivity(intent);
                // Finishing after starting the verify screen takes this one off the back stack, so
                // pressing back there does not return here.
                finish();
                break;
        }
    }
}
