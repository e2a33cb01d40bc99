package com.rensanex.smart.smarthome.window;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.WindowGeneralErrorPageBinding;

/**
 * Full page that takes the place of a detail screen whose object is gone (device, home, room,
 * scene, membership): the caller starts it with the extras "title" (the page title) and "content"
 * (the reason) and finishes itself. The page counts down a few seconds and then closes, returning
 * to the screen before; back closes it at once.
 */
public class GeneralErrorPageWindow extends AppCompatActivity {

    private static final int COUNT_SECONDS = 3;

    WindowGeneralErrorPageBinding mBinding;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.window_general_error_page);
        // A missing extra leaves the text empty.
        mBinding.idWindowGeneralErrorPageTvTitle.setText(getIntent().getStringExtra("title"));
        mBinding.idWindowGeneralErrorPageTvContent.setText(getIntent().getStringExtra("content"));
        mBinding.idWindowGeneralErrorPageLlBack.setOnClickListener(view -> finish());
        mBinding.idWindowGeneralErrorPageIvBack.setOnClickListener(view -> finish());
        mBinding.idWindowGeneralErrorPageTvCount.setText(COUNT_SECONDS + "s");
        countDownTimer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.idWindowGeneralErrorPageTvCount.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
