/*
 * Bottom sheet for picking which kind of condition to add to an automatic scene: timing, weather
 * or device. Each choice calls the matching OnSelectCondition method and then closes the dialog.
 * The timing row can be shown dimmed and inert.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnSelectCondition;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * 添加条件底部弹框
 */

public class AddAutoSceneConditionDialog extends BaseCommonBgDialog {

    public AddAutoSceneConditionDialog(Context context, boolean isUnEnableTiming, OnSelectCondition onSelectCondition) {
        super(context);
        // When isUnEnableTiming is true, the row is drawn at 40% opacity and gets no click
        // listener, so tapping it neither calls back nor closes the dialog.
        View tvTiming = findViewById(R.id.id_dialog_add_auto_scene_condition_timing);
        tvTiming.setAlpha(isUnEnableTiming ? 0.4f : 1f);
        if (!isUnEnableTiming) {
            tvTiming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed, and the dialog still closes.
                    if (onSelectCondition != null) {
                        onSelectCondition.onSelectTiming();
                    }
                    AddAutoSceneConditionDialog.this.dismiss();
                }
            });
        }
        findViewById(R.id.id_dialog_add_auto_scene_condition_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCondition != null) {
                    onSelectCondition.onSelectWeather();
                }
                AddAutoSceneConditionDialog.this.dismiss();
            }
        });
        findViewById(R.id.id_dialog_add_auto_scene_condition_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCondition != null) {
                    onSelectCondition.onSelectDevice();
                }
                AddAutoSceneConditionDialog.this.dismiss();
            }
        });

    }

    @Override
    protected int getChildLayoutRes() {
        // This layout must hold the three row ids bound in the constructor.
        return R.layout.dialog_add_auto_scene_condition;
    }
}
