/*
 * Dial pad for placing a test intercom call. Digit keys append to the number shown in tv_number,
 * the backspace key removes the last character, the clear key empties it, and the call key builds
 * a call description and starts SipCallActivity with it. No field holds the number. The text view
 * is the only state, and every key reads and writes it.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;

/**
 * 开发者中心对讲呼出界面
 */
public class IntercomCallActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intercom_call;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.call_out);
    }

    /**
     * All fourteen keys share this handler, and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_x, R.id.bt_0, R.id.bt_c, R.id.bt_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_1:
                // The %s format appends the digit to the current text; for example, "12" followed
                // by key 3 gives "123".
                tv_number.setText(String.format("%s1", tv_number.getText()));
                break;
            case R.id.bt_2:
                tv_number.setText(String.format("%s2", tv_number.getText()));
                break;
            case R.id.bt_3:
                tv_number.setText(String.format("%s3", tv_number.getText()));
                break;
            case R.id.bt_4:
                tv_number.setText(String.format("%s4", tv_number.getText()));
                break;
            case R.id.bt_5:
                tv_number.setText(String.format("%s5", tv_number.getText()));
                break;
            case R.id.bt_6:
                tv_number.setText(String.format("%s6", tv_number.getText()));
                break;
            case R.id.bt_7:
                tv_number.setText(String.format("%s7", tv_number.getText()));
                break;
            case R.id.bt_8:
                tv_number.setText(String.format("%s8", tv_number.getText()));
                break;
            case R.id.bt_9:
                tv_number.setText(String.format("%s9", tv_number.getText()));
                break;
            case R.id.bt_x:
                // A text of two or more characters loses its last one, so "123" becomes "12". A
                // single character, or an empty text, is set to empty. So one digit is still
                // removed, and an empty field stays empty.
                if (!TextUtils.isEmpty(tv_number.getText()) && tv_number.getText().length() > 1) {
                    tv_number.setText(tv_number.getText().subSequence(0, tv_number.getText().length() - 1));
                } else {
                    tv_number.setText("");
                }
                break;
            case R.id.bt_0:
                tv_number.setText(String.format("%s0", tv_number.getText()));
                break;
            case R.id.bt_c:
                tv_number.setText("");
                break;
            case R.id.bt_call:
                // An empty number starts no call.
                if (TextUtils.isEmpty(tv_number.getText())) return;
                Intent intent = new Intent(this, SipCallActivity.class);
                // The typed number replaces the placeholder text in a fixed call template, so
                // typing 1001 puts 1001 into the sip entry. The deviceId, deviceName, deviceNumber
                // and empty locks list never change. SipCallActivity reads the result under the
                // key callOutData.
                intent.putExtra("callOutData", "{sip:\"设备sip账号\",deviceId:\"1111\",\"deviceName\":\"设备名\",\"deviceNumber\":\"1\",\"locks\":[]}".replace("设备sip账号", tv_number.getText().toString()));
                startActivity(intent);
                break;
        }
    }
}
