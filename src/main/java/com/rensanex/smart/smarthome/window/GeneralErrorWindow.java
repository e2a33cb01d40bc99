package com.rensanex.smart.smarthome.window;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.WindowGeneralErrorBinding;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;

/**
 * Full-screen, undimmed notice opened by HttpStatusCode when a request finds that the device,
 * home, room or scene it works on no longer exists (extras "content" and "errorCode"). The
 * message stays for a few seconds, counting down, then the app goes back to the main screen's
 * home tab; the handler button does the same at once.
 */
public class GeneralErrorWindow extends AppCompatActivity {

    private static final int COUNT_SECONDS = 3;

    WindowGeneralErrorBinding mBinding;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.window_general_error);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        // A missing extra leaves the text empty; the title keeps the layout's text.
        mBinding.idWindowGeneralWindowTvContent.setText(getIntent().getStringExtra("content"));
        mBinding.idWindowGeneralLlHandler.setOnClickListener(view -> goHome());
        mBinding.idWindowGeneralTvCount.setText(COUNT_SECONDS + "s");
        countDownTimer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.idWindowGeneralTvCount.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                goHome();
            }
        };
        countDownTimer.start();
    }

    /**
     * Closes every screen above the main one, shows the home tab and closes this window.
     */
    private void goHome() {
        if (isFinishing()) {
            return;
        }
        countDownTimer.cancel();
        mBinding.flContent.setBackgroundColor(Color.TRANSPARENT);
        AppManager.getAppManager().finishAllToMain();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        EventManage.postEvent(15);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
