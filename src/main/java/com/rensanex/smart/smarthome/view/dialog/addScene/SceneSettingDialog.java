/*
 * Menu dialog offering two scene actions, manage and log. Each row calls its OnClickDialogListener
 * method, sceneManage or sceneLog, and then dismisses the dialog.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * 场景设置弹窗
 */

public class SceneSettingDialog extends BaseCommonBgDialog {

    public SceneSettingDialog(Context context, final OnClickDialogListener listener) {
        super(context);
        findViewById(R.id.popupwindow_scene_setting_scene_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is required, since it is called without a null check before the
                // dialog closes.
                listener.sceneManage();
                SceneSettingDialog.this.dismiss();
            }
        });
        findViewById(R.id.popupwindow_scene_setting_scene_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.sceneLog();
                SceneSettingDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        // Uses a popup-window layout inside this dialog, and the two row ids bound above must
        // exist in it.
        return R.layout.popwindow_scene_setting;
    }
}
