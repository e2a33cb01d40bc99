/*
 * Shows a short message in a fixed 284 by 62 dp popup, centred over the window of a given view,
 * and closes it when a countdown finishes.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.CountDownTimer;
import com.rensanex.smart.smarthome.util.Utils;

public class ToastDialog extends PopupWindow {
    public ToastDialog(final Context context, String title) {
        int width = Utils.dp2px(284);
        int height = Utils.dp2px(62);
        setWidth(width);
        setHeight(height);
        View inflate = View.inflate(context, R.layout.toast_check_scene_msg, null);
        TextView tvTitle = inflate.findViewById(R.id.id_dialog_toast_tv_title);
        tvTitle.setText(title);
        setContentView(inflate);
        // Being focusable and outside-touchable lets a tap outside the popup close it before the
        // timer does.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View v) {
        showAtLocation(v, Gravity.CENTER, 0, 0);
        // Each call to show creates a new timer, and its onFinish callback is the only place that
        // dismisses the popup automatically.
        CountDownTimer timer = new CountDownTimer(2000, 1);
        timer.setCallback(new CountDownTimer.OnCallback() {
            @Override
            public void onFinish() {
                dismiss();
            }
        });
        timer.start();
    }
}
