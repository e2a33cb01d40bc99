/*
 * Asks for a scene name and passes it to the listener on confirm. The name must be non-empty, no
 * longer than 18 characters, and made only of CJK ideographs in U+4E00 to U+9FA5, ASCII letters
 * and digits. The delete icon clears the field.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.hjq.toast.ToastUtils;

import java.util.regex.Pattern;

/**
 * @description 设置场景名称dialog
 */
public class SetSceneNameDialog extends BaseCommonBgDialog {

    public SetSceneNameDialog(Context context, OnClickDialogListener listener) {
        super(context);

        EditText et = findViewById(R.id.id_dialog_set_scene_name_et_sceneName);
        // The + requires at least one character, so an empty string fails the pattern. The check
        // below lets an empty string through anyway, so it reaches the "enter a name" prompt
        // instead of the special-character message.
        String regex = "^[\\u4E00-\\u9FA5a-zA-Z0-9]+$";
        Pattern expression = Pattern.compile(regex);
        findViewById(R.id.id_dialog_set_scene_name_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = et.getText().toString();
                if (string.isEmpty() || expression.matcher(et.getText()).matches()) {
                    if (!string.isEmpty()) {
                        // Length counts UTF-16 units, and each character the pattern admits is one
                        // unit, so 18 Chinese characters pass and 19 are refused.
                        if (string.length() > 18) {
                            ToastUtils.show("场景名称不能超过18位");
                        } else {
                            listener.clickSure(string);
                            dismiss();
                        }
                    } else {
                        Toast.makeText(getContext(), "请输入场景名称", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    ToastUtils.show("禁止使用中文、英文、数字以外的特殊字符");
                }
            }
        });

        findViewById(R.id.id_dialog_set_scene_name_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_scene_name;
    }
}
