/*
 * Bottom sheet for choosing the kind of task to add to an automatic scene: a device action or a
 * one-key scene. Tapping either row passes the choice to OnSelectTask, when one is given, and
 * dismisses the dialog.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnSelectTask;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * 添加自动化任务底部弹框
 */

public class AddAutoSceneTaskDialog extends BaseCommonBgDialog {

    public AddAutoSceneTaskDialog(Context context, OnSelectTask onSelectTask) {
        super(context);
        findViewById(R.id.id_dialog_add_auto_scene_task_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets callers open the dialog without a listener, and the row then
                // only closes it.
                if (onSelectTask != null) {
                    onSelectTask.onSelectDevice();
                }
                AddAutoSceneTaskDialog.this.dismiss();
            }
        });
        findViewById(R.id.id_dialog_add_auto_scene_task_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectTask != null) {
                    onSelectTask.onSelectOnkeyScene();
                }
                AddAutoSceneTaskDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        // This layout must contain both row ids bound in the constructor.
        return R.layout.dialog_add_auto_scene_task;
    }
}
