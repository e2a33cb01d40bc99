/*
 * Binds each command of a scene log entry to one row, in one of two shapes chosen by the exec
 * type. Type 1 is a device command: the row shows the device name and icon, and the value text
 * comes from ProductModelFactory. That text is built from the product id, the function id, the
 * value and a comparison word picked from the condition type. Any other type is a scene execution:
 * the row shows the scene's name, its room and its square image. In both cases the status icon's
 * selected state reflects whether the result code is 1.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneLogBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class SceneLogTaskAdapter extends BaseQuickAdapter<SceneLogBean.CommandsBean, BaseViewHolder> {
    public SceneLogTaskAdapter(List<SceneLogBean.CommandsBean> datas) {
        super(R.layout.item_scene_log_task, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLogBean.CommandsBean item) {
        TextView content1 = helper.getView(R.id.id_item_scene_log_task_tv_content1);
        TextView content2 = helper.getView(R.id.id_item_scene_log_task_tv_content2);
        ImageView contentImg = helper.getView(R.id.id_item_scene_log_task_iv);
        ImageView contentImg2 = helper.getView(R.id.id_item_scene_log_task_iv_exeStatus);
        ImageView contentImg3 = helper.getView(R.id.id_item_scene_log_task_iv_scene);
        // Only result code 1 marks the status icon as selected; every other code, including 0,
        // leaves it unselected.
        contentImg2.setSelected(item.getResult() == 1 ? true : false);

        if (item.getExecType() == 1) {
            // Loading null clears any scene image a reused row still holds from an earlier bind,
            // since device rows do not use that view.
            Glide.with(mContext).load((String) null).into(contentImg3);
            // Without a product id the function lookup cannot run, so the row's text and icon are
            // cleared in this case.
            if (!TextUtils.isEmpty(item.getProductId())) {
                String conditionStr = "";
                // The condition type is boxed, so a missing value skips both the comparison word
                // and the function lookup, and conditionStr stays empty.
                Integer conType = item.getConType();
                if (conType != null) {
                    // Only types 1, 3 and 4 map to a word (equal, greater, less). Any other type,
                    // such as 2, leaves the string empty. For example, type 3 gives the localized
                    // "greater" text.
                    switch (conType) {
                        case 1:
                            conditionStr = mContext.getString(R.string.equal);
                            break;
                        case 3:
                            conditionStr = mContext.getString(R.string.greater);
                            break;
                        case 4:
                            conditionStr = mContext.getString(R.string.less);
                            break;
                    }

                    // The function definition decides whether the comparison word is kept for the
                    // value text.
                    ProdcutModelBean.FunctionsBean funstionBean = ProductModelFactory.getInstance().getFunctionBean(item.getProductId(), item.getFuncId());
                    if (funstionBean != null && funstionBean.getFunctionDefinition() != null
                            && funstionBean.getFunctionDefinition().getDataTypeDefinition() != null) {
                        List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> values = funstionBean.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();
                        // Enumerated values (a non-empty value definition list) and functions
                        // whose sign code contains "rgb" get no comparison word, so the value is
                        // shown on its own.
                        if ((values != null && values.size() > 0) || (funstionBean.getSignCode() != null && funstionBean.getSignCode().contains("rgb"))) {
                            conditionStr = "";
                        }
                    }
                }
                content1.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
                Glide.with(mContext).load(Http.img_url + item.getDeviceIcon()).into(contentImg);
                // The comparison word is passed to getEnumValue together with the raw value. A
                // null result shows as empty text.
                String st = ProductModelFactory.getInstance().getEnumValue(item.getProductId(), item.getFuncId(), item.getFuncValue(), conditionStr);
                content2.setText(st != null ? st : "");
            } else {
                content1.setText("");
                content2.setText("");
                Glide.with(mContext).load((String) null).into(contentImg);
            }
        } else {
            // Scene rows load the scene's icon by name from the square image folder into the scene
            // image view. The main icon is always the fixed one-key scene drawable.
            Glide.with(mContext).load("https://scene-images.example/iothub/smarthome/square/" + item.getExecScenesIconName()).into(contentImg3);
            Glide.with(mContext).load(R.mipmap.icon_one_key_scene).into(contentImg);
            content1.setText(item.getExecScenesName() == null ? "" : item.getExecScenesName());
            content2.setText(item.getExecScenesRoomName() != null ? item.getExecScenesRoomName() : "");
        }

    }
}
