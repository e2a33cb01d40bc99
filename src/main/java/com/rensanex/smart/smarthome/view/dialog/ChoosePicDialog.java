/*
 * Dialog offering two image sources: the photo album or the camera. Each choice calls the matching
 * listener method and closes the dialog, and cancel just closes it.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 选择照片对话框
 */

public class ChoosePicDialog extends BaseDialog {
    private final DialogButtonListener listener;


    public ChoosePicDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected void initView() {
        TextView tvPhoto = (TextView) findViewById(R.id.tv_photo);
        TextView tvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Cancel closes the dialog without telling the listener.
        tvCancel.setOnClickListener(v -> dismiss());
        // With a null listener, tapping either option leaves the dialog open.
        tvPhoto.setOnClickListener(v -> {
            if (listener != null) {
                listener.choosePhoto();
                dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(v -> {
            if (listener != null) {
                listener.takePhoto();
                dismiss();
            }
        });

    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_choose_pic;
    }


    public interface DialogButtonListener {
        void choosePhoto();

        void takePhoto();

    }
}
