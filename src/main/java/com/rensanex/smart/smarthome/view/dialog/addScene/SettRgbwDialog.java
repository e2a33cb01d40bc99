/*
 * Lets the user pick a colour and a white level from 0 to 100%. An optional JSON value with the
 * keys r, g, b and w sets the starting white level. On confirm, listener.setColor gets two things:
 * a label made of the colour's hex code and the percentage, and a JSON string with r, g and b
 * taken from the picker and w scaled to 0–255. The colour listener and the seek bar listener both
 * rebuild the same label, each using the current value from the other control.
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
import com.rensanex.smart.smarthome.view.CustomSeekBar;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

import java.util.Locale;

public class SettRgbwDialog extends BaseCommonBgDialog {
    public SettRgbwDialog(Context context, String basevalue, OnClickDialogListener listener) {
        super(context);
        CustomSeekBar customSeekBar = findViewById(R.id.id_dialog_set_percent_seekbar);
        TextView tvColor = findViewById(R.id.id_dialog_set_rgb_tv_color);
        ColorPickerView colorPickerView = findViewById(R.id.id_dialog_set_rgb_picker);
        colorPickerView.setOnColorPickerChangerListener(new ColorPickerView.OnColorPickerChangerListener() {
            @Override
            public void onColorPickerChanger(int currentColor, int r, int g, int b) {
                // The label joins the picked colour's hex code with the slider's percentage,
                // truncated to a whole number.
                tvColor.setText(String.format(Locale.ROOT, "%s·%d%%", Utils.colorToHex(currentColor),
                        (int) customSeekBar.getCurrentProgress()));
            }
        });
        int base = 0;
        // A null or empty base value skips parsing, so the slider starts at 0.
        if (!TextUtils.isEmpty(basevalue)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(basevalue);
                String r = jsonObject.getString("r");
                String g = jsonObject.getString("g");
                String b = jsonObject.getString("b");
                double w = jsonObject.getDoubleValue("w");
                if (w > 0) {
                    // w on the 0–255 scale becomes a percentage: the fraction is dropped first,
                    // then 128 / 255 × 100 = 50.2 rounds to 50. A w of 0 or less leaves base at 0.
                    base = Math.round(((int) w / 255F) * 100);
                }
                // A missing r, g or b key makes Integer.parseInt throw, and the catch keeps
                // whatever base was set before the throw.
                int color = Color.rgb(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b));
                Utils.colorToHex(color);

                tvColor.setText(String.format(Locale.ROOT, "#FFFFFF·%d%%", base));
            } catch (Exception e) {
                // malformed value: keep the progress parsed so far
            }

        }
        // Progress is a whole percentage from 0 to 100, matching the scale that the parsing above
        // produces.
        customSeekBar.setShowGradient(false);
        customSeekBar.setRange(0, 100);
        customSeekBar.setStep(1);
        customSeekBar.setProgress(base);
        customSeekBar.setOnProgressChange(new CustomSeekBar.ProgressChangeListener() {
            @Override
            public void onProgressChange(float currentProgress) {
                tvColor.setText(String.format(Locale.ROOT, "%s·%d%%", Utils.colorToHex(colorPickerView.getColor()),
                        (int) currentProgress));
            }
        });

        findViewById(R.id.id_dialog_set_rgb_tv_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int color = colorPickerView.getColor();
                        // The percentage goes back to the 0–255 scale: 50 gives 127.5, which
                        // rounds to 128, so a stored 128 comes back unchanged.
                        int w = Math.round((customSeekBar.getCurrentProgress() / 100F) * 255);
                        // The ordered fastjson object keeps insertion order, so the string always
                        // lists r, g, b, w in that order.
                        JSONObject jsonObject = new JSONObject(true);
                        jsonObject.put("r", Color.red(color));
                        jsonObject.put("g", Color.green(color));
                        jsonObject.put("b", Color.blue(color));
                        jsonObject.put("w", w);
                        listener.setColor(String.format(Locale.ROOT, "%s·%d%%", Utils.colorToHex(color),
                                (int) customSeekBar.getCurrentProgress()),
                                jsonObject.toJSONString());

                        dismiss();
                    }
                });
        findViewById(R.id.id_dialog_select_item_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_rgbw;
    }

}
