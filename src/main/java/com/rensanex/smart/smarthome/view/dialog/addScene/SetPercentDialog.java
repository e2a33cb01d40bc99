/*
 * Lets the user pick a numeric value on a slider bounded by a "min,max" scope string, optionally
 * with a less/equal/greater comparison, and returns both to the listener. The comparison radio
 * group is shown only for scene data type 1, and its initial choice comes from conType. Each
 * slider move updates a value-plus-unit label. Whether values are shown and returned with decimals
 * depends on whether the upper bound's text in scope contains a dot.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.CustomSeekBar;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * @description 设置百分比dialog
 */
public class SetPercentDialog extends BaseCommonBgDialog {

    /**
     * scope must contain two numbers separated by a comma, such as "0,100". Both are parsed as
     * floats to set the slider range.
     */
    public SetPercentDialog(Context context, String nowValue, ProdcutModelBean.FunctionsBean functionBean, String scope,
                            String unit, Integer conType,int sceneDataType, OnClickDialogListener listener) {
        super(context);
        String title = "";
        if (functionBean != null && functionBean.getFunctionName() != null) {
            title = functionBean.getFunctionName();
        }

        RadioGroup rg_contype = findViewById(R.id.rg_contype);
        if (sceneDataType==1){
            rg_contype.setVisibility(View.VISIBLE);
        }else {
            rg_contype.setVisibility(View.GONE);
        }

        //小于比较
        RadioButton rb_contype_less = findViewById(R.id.rb_contype_less);
        //等于比较
        RadioButton rb_contype_equal = findViewById(R.id.rb_contype_equal);
        //大于比较
        RadioButton rb_contype_greater = findViewById(R.id.rb_contype_greater);

        rb_contype_less.setChecked(false);
        rb_contype_equal.setChecked(false);
        rb_contype_greater.setChecked(false);

        // The codes are 1 for equal, 3 for greater and 4 for less. A null code checks equal, while
        // any other code leaves all three buttons unchecked.
        if (conType != null) {
            switch (conType) {
                case 1:
                    rb_contype_equal.setChecked(true);
                    break;
                case 3:
                    rb_contype_greater.setChecked(true);
                    break;
                case 4:
                    rb_contype_less.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            rb_contype_equal.setChecked(true);
        }

        TextView tvTitle = findViewById(R.id.id_dialog_set_percent_tv_title);
        tvTitle.setText(title);
        CustomSeekBar csb = findViewById(R.id.id_dialog_set_percent_seekbar);
        // Only the color_temperature function gets the gradient track.
        if (functionBean != null && functionBean.getSignCode() != null
                && "color_temperature".equals(functionBean.getSignCode())) {
            csb.setShowGradient(true);
        } else {
            csb.setShowGradient(false);
        }
        String[] split = scope.split(",");
        csb.setRange(Float.parseFloat(split[0]), Float.parseFloat(split[1]));
        TextView tvUnit = findViewById(R.id.id_dialog_set_percent_tv_progress);
        // With an empty nowValue this code doesn't move the slider, and the label shows 0.
        float currentProgress = 0;
        if (!TextUtils.isEmpty(nowValue)) {
            currentProgress = Float.parseFloat(nowValue);
            csb.setProgress(currentProgress);
        }
        // An integer upper bound truncates the label, so scope "0,100", nowValue "37.6" and unit
        // "%" show "37%". With scope "0.5,5.0" the float text, such as "2.5", is kept.
        if (split[1].contains(".")){
            tvUnit.setText(currentProgress + unit);
        }else {
            tvUnit.setText((int) (currentProgress) + unit);
        }
        csb.setOnProgressChange(new CustomSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                if (split[1].contains(".")){
                    tvUnit.setText(progress + unit);
                }else {
                    tvUnit.setText((int) progress + unit);
                }
            }
        });

        findViewById(R.id.id_dialog_set_percent_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float currentProgress = csb.getCurrentProgress();
                // Equal (1) is the fallback, so with no button checked the value goes out with
                // code 1. A hidden group still keeps the checked state set from conType.
                int contype = 1;
                if (rb_contype_less.isChecked()){
                    contype = 4;
                }else if (rb_contype_greater.isChecked()){
                    contype = 3;
                }
                // This follows the same decimal rule as the label, so an integer scope returns
                // "37" rather than "37.6".
                if (split[1].contains(".")){
                    listener.setValue(contype,currentProgress + "");
                }else {
                    listener.setValue(contype,(int) (currentProgress) + "");
                }
                dismiss();
            }
        });

        findViewById(R.id.id_dialog_set_percent_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports that nothing was set, then closes the dialog.
                listener.noSetting();
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_precent;
    }
}
