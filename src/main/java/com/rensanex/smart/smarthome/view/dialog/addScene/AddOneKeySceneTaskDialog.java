/*
 * Offers a menu of task types for a one-key scene, which are device, arming, default scene, auto
 * scene, push and delay. Each row reports the user's choice through the matching OnSelectTask
 * callback and then closes the dialog. Cancel closes the dialog without calling anything.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnSelectTask;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

public class AddOneKeySceneTaskDialog extends BaseCommonBgDialog {


    /**
     * Views are looked up right after super(context), so the base constructor must already have
     * inflated the layout returned by getChildLayoutRes. The listener may be null: each row then
     * just closes the dialog, and no choice is reported.
     */
    public AddOneKeySceneTaskDialog(Context context, OnSelectTask onSelectTask) {
        super(context);
        findViewById(R.id.id_dialog_add_one_key_scene_task_device)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectDevice();
                        }
                        // dismiss comes after the callback, so the callback runs while the dialog
                        // is still showing; every option row below follows the same order.
                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_add_one_key_task_arming)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectArming();
                        }
                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_add_one_key_task_scene_default)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectDefaultScene();
                        }
                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_add_one_key_task_scene_auto)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectAutoScene();
                        }
                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_one_key_scene_task_push)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectPush();
                        }
                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_one_key_scene_task_delay)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectTask != null) {
                            onSelectTask.onSelectDelay();
                        }
                        dismiss();
                    }
                });
        // Cancel gives the caller no callback, so callers cannot tell it apart from any other way
        // of dismissing.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_add_one_key_scene_task;
    }
}
