/*
 * Lets the user pick a Wi-Fi network from scan results passed in through setWifiList. The
 * constructor calls initDialog after BaseDialog is built, and all view wiring happens there while
 * initView stays empty. Tapping a row copies its SSID into tv_wifi, and confirm hands that text to
 * the listener unless it is empty. The refresh button notifies start, disables itself and spins
 * for a fixed 3 seconds, then re-enables and notifies end, whether or not new results have
 * arrived.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectWifiAdapter;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * WIFI选择弹出框
 */

public class WifiSelectDialog extends BaseDialog {

    private TextView tv_wifi;
    private ImageView iv_wifi_refresh;
    private RecyclerView rlv_wifi;
    private SelectWifiAdapter selectWifiAdapter;
    /**
     * The same list object the adapter shows, so a row index i from a click maps into it.
     * setWifiList replaces both together.
     */
    private List<ScanResult> wifiList = new ArrayList<>();
    private DialogClickListener listener;
    private Animation animation;

    public WifiSelectDialog(Context context, DialogClickListener listener) {
        super(context);
        this.listener = listener;
        initDialog(context);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_wifi_select;
    }

    @Override
    protected void initView() {

    }

    public void setWifiList(List<ScanResult> wifiList) {
        // A null list is ignored and the previous rows stay. An empty list is accepted and clears
        // them.
        if (wifiList != null) {
            this.wifiList = wifiList;
            selectWifiAdapter.setNewData(wifiList);
        }
    }


    private void initDialog(Context context) {
        // Pivots of 0.5 relative to self rotate the icon about its centre. With 1000 ms per turn,
        // infinite repeat and a linear interpolator, it spins at a constant speed until it is
        // cleared.
        animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);

        animation.setInterpolator(new LinearInterpolator());
        tv_wifi = findViewById(R.id.tv_wifi);
        iv_wifi_refresh = findViewById(R.id.iv_wifi_refresh);
        rlv_wifi = findViewById(R.id.rlv_wifi);
        rlv_wifi.setLayoutManager(new LinearLayoutManager(context));
        selectWifiAdapter = new SelectWifiAdapter(wifiList);
        rlv_wifi.setAdapter(selectWifiAdapter);
        selectWifiAdapter.setOnItemClickListener((adapter, view, i) ->
                tv_wifi.setText(wifiList.get(i).SSID == null ? "" : wifiList.get(i).SSID));
        selectWifiAdapter.setNewData(wifiList);
        TextView btn_ok = findViewById(R.id.btn_ok);
        TextView btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view -> dismiss());
        btn_ok.setOnClickListener(view -> {
            // The empty-selection check runs only when a listener is set; without one, confirm
            // just dismisses.
            if (listener != null) {
                if (TextUtils.isEmpty(tv_wifi.getText())) {
                    ToastUtils.show(R.string.three_inch_wifi_no_selected_tips);
                    return;
                }
                listener.onConfirmClick(tv_wifi.getText().toString());
            }
            dismiss();
        });
        iv_wifi_refresh.setOnClickListener(view -> {
            if (listener != null) {
                listener.onWifiRefreshStart();
            }
            // Disabling the button stops taps during the 3 second window from starting more
            // animations and more start callbacks.
            iv_wifi_refresh.setEnabled(false);
            iv_wifi_refresh.startAnimation(animation);
            // Re-enable the refresh button after a fixed 3 second spin
            Observable.just(1)
                    .delay(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // On the main thread after the delay, the end callback fires even if the
                        // dialog has been dismissed meanwhile.
                        if (iv_wifi_refresh != null) {
                            iv_wifi_refresh.setEnabled(true);
                            iv_wifi_refresh.clearAnimation();
                        }
                        if (listener != null) {
                            listener.onWifiRefreshEnd();
                        }
                    });
        });
    }


    /**
     * onConfirmClick receives the selected SSID text. onWifiRefreshStart and onWifiRefreshEnd
     * bracket the fixed refresh window.
     */
    public interface DialogClickListener {
        void onConfirmClick(String name);

        void onWifiRefreshStart();

        void onWifiRefreshEnd();
    }

}
