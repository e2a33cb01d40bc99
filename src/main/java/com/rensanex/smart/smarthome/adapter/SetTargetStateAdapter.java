/*
 * Lists a product's functions with the target value set for each in a scene. Each row reads its
 * value from deviceTargetValueBeans at the same adapter position, so that list runs parallel to
 * the data list. For conditions (sceneDataType 1), the value is prefixed with a comparison word
 * taken from conType. The word is dropped when the product model gives the function value
 * definitions or an rgb sign code. Functions named in unEnableFunctions are dimmed and disabled.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;

import java.util.List;

public class SetTargetStateAdapter extends BaseQuickAdapter<ProdcutModelBean.FunctionsBean, BaseViewHolder> {

    /**
     * Entry i describes the function at row i. A null list leaves the value view untouched, while
     * a null entry or a null description clears it.
     */
    private List<DeviceTargetValueBean> deviceTargetValueBeans;
    private int sceneDataType;
    private String productId;
    /**
     * Holds the ids of functions to grey out, matched with String.contains on the id's text. Empty
     * means every row is enabled.
     */
    private String unEnableFunctions = "";


    public SetTargetStateAdapter(List<ProdcutModelBean.FunctionsBean> data,
                                 List<DeviceTargetValueBean> deviceTargetValueBeans,
                                 int sceneDataType, String productId) {
        super(R.layout.item_set_target_state_list, data);
        this.deviceTargetValueBeans = deviceTargetValueBeans;
        this.sceneDataType = sceneDataType;
        this.productId = productId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdcutModelBean.FunctionsBean item) {
        //target name
        TextView textView = helper.getView(R.id.id_item_set_target_state_tv_targetName);
        String functionName = item.getFunctionName();
        String name = functionName == null ? "" : item.getFunctionName();
        textView.setText(name);

        //device action
        TextView tvDeviceAction = helper.getView(R.id.id_item_set_target_state_tv_targetValue);

        // Alpha and enabled are both set on every bind, so a recycled row never keeps the disabled
        // look of a previous function.
        helper.itemView.setAlpha(unEnableFunctions.contains("" + item.getFunctionId()) ? 0.4f : 1f);
        helper.itemView.setEnabled(unEnableFunctions.contains("" + item.getFunctionId()) ? false : true);


        // The adapter position is the index into deviceTargetValueBeans, so both lists must keep
        // the same length and order.
        int position = helper.getAdapterPosition();
        if (deviceTargetValueBeans != null) {
            DeviceTargetValueBean deviceTargetValueBean = deviceTargetValueBeans.get(position);

            if (deviceTargetValueBean != null) {
                String deviceAction = deviceTargetValueBean.getDes();

                if (deviceAction != null) {

                    Integer conditionFlag = deviceTargetValueBean.getConType(); //条件类型标志 1:等于 3:大于 4:小于
                    String sign = "";
                    // A sign is added only when sceneDataType is 1. Other scene types, a null
                    // conType, or a conType other than 1, 3 or 4 all show the bare description.
                    if (conditionFlag != null && sceneDataType == 1) {
                        switch (conditionFlag) {
                            case 1: //等于
                                sign = mContext.getString(R.string.equal);
                                break;
                            case 3: // >
                                sign = mContext.getString(R.string.greater);
                                break;
                            case 4: // <
                                sign = mContext.getString(R.string.less);
                                break;
                        }

                        //有枚举值或RGB功能时不显示比较符号
                        ProdcutModelBean.FunctionsBean functionBean =
                                ProductModelFactory.getInstance()
                                        .getFunctionBean(productId, item.getFunctionId());

                        // The model cached in ProductModelFactory decides this, not the row item.
                        // With no data type definition the sign is kept. With value definitions,
                        // or a sign code containing rgb, the sign is removed. For example, conType
                        // 3 on a function without value definitions shows the greater word plus
                        // the description, but on a function with value definitions it shows the
                        // description alone.
                        if (functionBean == null || functionBean.getFunctionDefinition() == null
                                || functionBean.getFunctionDefinition().getDataTypeDefinition() == null) {
                            //展示比较符号
                        } else {

                            List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> valueOrderIds =
                                    functionBean.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();

                            if ((valueOrderIds != null && valueOrderIds.size() > 0)
                                    || (functionBean.getSignCode() != null && functionBean.getSignCode().contains("rgb"))) {
                                //RGB单独处理
                                sign = "";
                            }
                        }

                    }
                    tvDeviceAction.setText(sign + deviceAction);
                } else {
                    tvDeviceAction.setText("");
                }
            } else {
                tvDeviceAction.setText("");
            }
        }
    }


    /**
     * The value is only stored here: rows already on screen keep their look until they are bound
     * again.
     */
    public void setUnEnableFunctions(String unEnableFunctions) {
        this.unEnableFunctions = unEnableFunctions;
    }
}
