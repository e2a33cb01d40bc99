/*
 * Renders a scene's trigger conditions in item_task_list rows, each with an icon and two text
 * lines. The format depends on datatype: 1 for a device function, 2 for a timer, 3 for weather.
 * Device rows look up the product model through ProductModelFactory to decide whether a comparison
 * word is shown and to turn the raw value into display text. Weather rows also store the
 * comparison word and unit back into the item, so later readers of the same bean see them.
 * getItemCount caps the list at three rows unless isShowAll is set.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.base.BaseExpandAdapter;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.List;

//场景item适配器
public class SceneConditionListAdapter extends BaseExpandAdapter<SceneCommonItemBean,BaseViewHolder> {

    public SceneConditionListAdapter(List<SceneCommonItemBean> data) {
        super(R.layout.item_task_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneCommonItemBean item) {
        TextView tv_content1 = helper.getView(R.id.id_item_task_tv_content1);
        TextView tv_content2 = helper.getView(R.id.id_item_task_tv_content2);
        ImageView iv = helper.getView(R.id.id_item_task_iv);
        //角色为3时隐藏编辑箭头
        int roleId = Hawk.get("RoleId", 3);
        helper.getView(R.id.id_item_scene_common_iv_right).setVisibility(roleId == 3 ? View.GONE : View.VISIBLE);
        // Stays empty for datatype 2 and for condition types other than 1, 3 and 4.
        String conString = "" ;
        switch (item.getDatatype()){
            case 1:
                Integer type = item.getConType();
                if( type != null){
                    switch (type){
                        case 1:
                            conString = mContext.getString(R.string.equal);
                            break;
                        case 3:
                            conString = mContext.getString(R.string.greater);
                            break;
                        case 4:
                            conString = mContext.getString(R.string.less);
                            break;
                    }
                    // The operator is cleared again when the function has a non-empty list of
                    // value definitions or its sign code contains "rgb". Because && binds tighter
                    // than ||, either condition alone is enough, provided the definition chain
                    // checked first is non-null.
                    ProdcutModelBean.FunctionsBean functionsBean = ProductModelFactory.getInstance().getFunctionBean(item.getProductId(),item.getFuncId());
                    if (functionsBean != null && functionsBean.getFunctionDefinition() != null && functionsBean.getFunctionDefinition().getDataTypeDefinition() != null) {
                        List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> valueDefinitions = functionsBean.getFunctionDefinition().getDataTypeDefinition().getValueDefinitions();
                        if (valueDefinitions != null && valueDefinitions.size()>0 || functionsBean.getSignCode() != null && functionsBean.getSignCode().contains("rgb")){
                            conString = "";
                        }
                    }
                }
                // Device rows load the scene icon from Http.img_url and fall back to the generic
                // device icon.
                Glide.with(mContext)
                        .load(Http.img_url+item.getSceneIcon())
                        .error(R.mipmap.icon_scene_device)
                        .into(iv);
                tv_content1.setText(item.getDeviceName()==null?"":item.getDeviceName());
                // getEnumValue builds the second line from the product, the function, the raw
                // value and the operator chosen above.
                tv_content2.setText(ProductModelFactory.getInstance().getEnumValue(item.getProductId(),item.getFuncId(),item.getCommonValue(),conString));
                break;
            //case 2-定时
            case 2:
                iv.setImageResource(R.mipmap.icon_scene_time);
                String content = item.getCommonValue();
                // A timer value has the form days#time. For "135#07:30", the second line shows the
                // Monday, Wednesday and Friday strings, and the first line shows the timer prefix
                // followed by 07:30. A day part containing "-" is shown unchanged, without day
                // substitution.
                if (content != null && content.contains("#")){
                    String[] contents = content.split("#");
                    if (contents[0] != null){
                        if (!contents[0].contains("-")){
                            String week = contents[0].replace("1",mContext.getString(R.string.monday));
                            week = week.replace("2",mContext.getString(R.string.tuesday));
                            week = week.replace("3",mContext.getString(R.string.wensday));
                            week = week.replace("4",mContext.getString(R.string.thursday));
                            week = week.replace("5",mContext.getString(R.string.friday));
                            week = week.replace("6",mContext.getString(R.string.saturday));
                            week = week.replace("7",mContext.getString(R.string.sunday));
                            tv_content2.setText(week);
                        }else {
                            tv_content2.setText(contents[0]);
                        }
                    }else {
                        tv_content2.setText("");
                    }
                    tv_content1.setText("定时："+contents[1]);
                }else {
                    // Without a "#", the whole value follows the timer prefix and the second line
                    // is cleared.
                    tv_content1.setText("定时："+content);
                    tv_content2.setText("");
                }
                break;
            //case 3-针对天气的操作
            case 3:
                // Uses the same operator mapping as device rows but skips the product-model check,
                // so the word stays for codes 1, 3 and 4.
                Integer conType = item.getConType();
                iv.setImageResource(R.mipmap.icon_scene_weather);
                if (conType != null) {
                    switch (conType) {
                        case 1:
                            conString = mContext.getString(R.string.equal);
                            break;
                        case 3:
                            conString = mContext.getString(R.string.greater);
                            break;
                        case 4:
                            conString = mContext.getString(R.string.less);
                            break;
                        default:

                            break;
                    }
                }
                //天气类型(1-气温，2-湿度，3-天气现象，4-pm2.5，5-AQI,6-日出日落，7-风速
                if (item.getWeatherType() != null) {
                    // Temperature, humidity, PM2.5 and wind speed show operator, value and unit,
                    // and write the operator and unit back into the item. AQI shows only operator
                    // and value and stores nothing.
                    switch (item.getWeatherType()) {
                        case 1:
                            tv_content1.setText(mContext.getString(R.string.temp));
                            tv_content2.setText(conString + item.getCommonValue() + "℃");
                            item.setConTypeString(conString);
                            item.setUnit("℃");
                            break;
                        case 2:
                            tv_content1.setText(mContext.getString(R.string.humidy));
                            tv_content2.setText(conString + item.getCommonValue() + "%");
                            item.setConTypeString(conString);
                            item.setUnit("%");
                            break;
                        case 3:
                            tv_content1.setText(mContext.getString(R.string.weather));
                            String weatherString = "";
                            if (!TextUtils.isEmpty(item.getCommonValue())) {
                                // The value is parsed as an index into the weaterArray resource,
                                // and that entry is displayed. A null or empty value leaves the
                                // second line untouched.
                                weatherString = mContext.getResources().getStringArray(R.array.weaterArray)[Integer.parseInt(item.getCommonValue())];
                                tv_content2.setText(weatherString);
                            }
                            break;
                        case 4:
                            tv_content1.setText(mContext.getString(R.string.pm2_5));
                            tv_content2.setText(conString + item.getCommonValue() + "μg/m3");
                            item.setConTypeString(conString);
                            item.setUnit("μg/m3");
                            break;
                        case 5:
                            tv_content1.setText(mContext.getString(R.string.aqi));
                            tv_content2.setText(conString + item.getCommonValue());
                            break;
                        case 6:
                            tv_content1.setText(mContext.getString(R.string.sun));
                            if (item.getCommonValue() != null) {
                                // Only the value "1" means sunrise. Any other non-null value shows
                                // sunset, and null leaves the line unset.
                                if (item.getCommonValue().equals("1")) {
                                    tv_content2.setText(mContext.getString(R.string.sun_rise));
                                } else {
                                    tv_content2.setText(mContext.getString(R.string.sun_set));
                                }
                            }
                            break;
                        case 7:
                            tv_content1.setText(mContext.getString(R.string.wind_speed));
                            tv_content2.setText(conString + item.getCommonValue() + "m/s");
                            item.setConTypeString(conString);
                            item.setUnit("m/s");
                            break;
                        default:
                            break;
                    }
                }
                break;
                default:

                    break;
        }
    }

    @Override
    public int getItemCount() {
        // A single empty view counts as one row so that it stays visible. Otherwise, while
        // isShowAll is false, at most three items show: with five conditions, Math.min(5, 3) gives
        // 3. Once isShowAll is true, all five are shown.
        return getEmptyViewCount() == 1 ? 1 : isShowAll ? mData.size() : Math.min(mData.size(), 3);
    }
}
