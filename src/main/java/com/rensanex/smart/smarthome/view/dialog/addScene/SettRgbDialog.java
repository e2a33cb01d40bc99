/*
 * Lets the user pick an RGB color for a scene action and reports it both as a hex string and as a
 * JSON object. The picker's change callback keeps the text label in step with the current color.
 * The confirm button reads the picker, builds the r/g/b JSON and hands both forms to the
 * listener's setColor before closing, while cancel calls noSetting instead.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.view.ColorPickerView;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

public class SettRgbDialog extends BaseCommonBgDialog {
    public SettRgbDialog(Context context, String color, final OnClickDialogListener onClickScrDialogListener) {
        super(context);
        final TextView tvColor = findViewById(R.id.id_dialog_set_rgb_tv_color);
        final ColorPickerView colorPickerView = findViewById(R.id.id_dialog_set_rgb_picker);
        colorPickerView.setOnColorPickerChangerListener(new ColorPickerView.OnColorPickerChangerListener() {
            @Override
            public void onColorPickerChanger(int currentColor, int r, int g, int b) {
                String hex = Utils.colorToHex(currentColor);
                tvColor.setText(hex);

            }
        });
        // A non-empty initial color is read as JSON with r, g and b fields holding integer
        // strings. A missing field or a non-numeric value throws inside the try and is ignored, so
        // the dialog still opens.
        if (!TextUtils.isEmpty(color)) {
            try {
                JSONObject object = JSONObject.parseObject(color);
                String r = object.getString("r");
                String g = object.getString("g");
                String b = object.getString("b");
                Utils.colorToHex(Color.rgb(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b)));
                tvColor.setText("#FFFFFF");
            } catch (Exception e) {

            }

        }

        findViewById(R.id.id_dialog_set_rgb_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This int shadows the constructor's string parameter of the same name and holds
                // the color currently chosen on the picker.
                int color = colorPickerView.getColor();
                String hex = Utils.colorToHex(color);
                JSONObject object = new JSONObject();

                // Each channel is stored as 0 to 255, so a picked color of 0xFF3366 gives r 255, g
                // 51 and b 102.
                object.put("r", Color.red(color));
                object.put("g", Color.green(color));
                object.put("b", Color.blue(color));
                onClickScrDialogListener.setColor(hex, object.toJSONString());
                dismiss();
            }
        });
        findViewById(R.id.id_dialog_select_item_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickScrDialogListener.noSetting();
                dismiss();
            }
        });
    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_rgb;
    }
}
