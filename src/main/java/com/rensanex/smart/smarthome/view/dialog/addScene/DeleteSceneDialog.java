/*
 * Confirmation dialog for deleting a scene, showing a title and tip supplied by the caller.
 * Confirm calls clickSure and cancel calls cancle on the listener, each followed by dismissal, so
 * the caller learns which button closed it.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * 删除场景弹框
 */
public class DeleteSceneDialog extends BaseCommonBgDialog {

    public DeleteSceneDialog(final Context context, String strTitle, String strTip, final OnClickDialogListener listener) {
        super(context);
        ((TextView) findViewById(R.id.id_dialog_delete_tv_title)).setText(strTitle);
        ((TextView) findViewById(R.id.id_dialog_delete_tv_tip)).setText(strTip);
        findViewById(R.id.id_dialog_delete_scene_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so callers must pass one. It runs
                // before dismiss, so it sees the dialog still showing.
                listener.clickSure();
                DeleteSceneDialog.this.dismiss();
            }
        });
        findViewById(R.id.id_dialog_delete_scene_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancle();
                DeleteSceneDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_delete_scene;
    }
}
