/*
 * Shows the progress of a scene run, one row per action. Each row has a state icon and message
 * taken from the action's status and result, then an icon, name and value chosen by the action
 * type. Device actions look up the function in ProductModelFactory and turn the raw value into
 * display text through getEnumValue. Scene, arming, notification and delay actions map small
 * string codes to localized text. Each bind first clears the state text, the value text and the
 * animation, because rows are reused and not every branch sets them.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.bean.SceneExecuteStateBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.Http;

import java.util.HashMap;
import java.util.List;

public class SceneExecuteAdapter extends BaseQuickAdapter<SceneExecuteStateBean, BaseViewHolder> {


    public SceneExecuteAdapter(List<SceneExecuteStateBean> data) {
        super(R.layout.item_scene_execute, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneExecuteStateBean item) {
        TextView tv_execute_name = (TextView) helper.getView(R.id.tv_execute_name);
        TextView tv_execute_value = (TextView) helper.getView(R.id.tv_execute_value);
        TextView tv_execute_state = (TextView) helper.getView(R.id.tv_execute_state);
        ImageView iv_execute = (ImageView) helper.getView(R.id.iv_execute);
        ImageView iv_execute_state = (ImageView) helper.getView(R.id.iv_execute_state);
        // The empty string serves both to reset the state and value text on every bind and as the
        // fallback when a name is null.
        String executeErrorMsg ="";
        tv_execute_state.setText(executeErrorMsg);
        tv_execute_value.setText(executeErrorMsg);
        // Stops the looping animation that a reused row may still carry from a running state
        // before the new state is drawn.
        iv_execute_state.clearAnimation();
        // Status 0 is running and gets a looping animation. Status -1 is waiting. Any other status
        // is finished: result 1 shows the end icon, and otherwise resultCode picks the icon and
        // message. A result code not listed here shows no icon.
        if (item.getStatus() == 0) {
            iv_execute_state.setImageResource(R.mipmap.scene_exce_state_ing);
            iv_execute_state.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_repeat));
        } else if (item.getStatus() == -1) {
            iv_execute_state.setImageResource(R.mipmap.scene_exce_state_wait);
        } else {
            if (item.getResult() == 1) {

                iv_execute_state.setImageResource(R.mipmap.scene_exce_state_end);
            } else if (item.getResultCode() == 100) {
                Glide.with(mContext).load(R.drawable.scene_exce_state_delay).into(iv_execute_state);
            } else if (item.getResultCode() == 500) {
                iv_execute_state.setImageResource(R.mipmap.scene_exce_state_warm);
                // The two warning codes also set a state message. Every other finished row keeps
                // the empty state text set above.
                tv_execute_state.setText(R.string.server_error);
            } else if (item.getResultCode() == 1004004008) {
                iv_execute_state.setImageResource(R.mipmap.scene_exce_state_warm);
                tv_execute_state.setText(R.string.device_is_offline);
            } else {
                iv_execute_state.setImageDrawable(null);
            }
        }
        switch (item.getExecType()) {
            case 1: { // 1.设备
                // The device icon comes from the v2 image base plus the bean's icon name, falling
                // back to a generic device icon.
                Glide.with(mContext).load(Http.img_url_v2 + item.getDeviceIcon()).error(R.mipmap.icon_scene_device).into(iv_execute);
                tv_execute_name.setText(item.getDeviceName() != null ? item.getDeviceName() : executeErrorMsg);
                // Maps a function id to the function and value to show. Every branch below leaves
                // at most one entry, and the product-specific branches may put function 5 in place
                // of the looked-up function.
                HashMap<Integer, SceneCommonItemBean.FunctionBean> sceneDefFunList = new HashMap();

                // A null result leaves the value text empty from the reset above.
                ProdcutModelBean.FunctionsBean functionBean = ProductModelFactory.getInstance().getFunctionBean(item.getProductId(), item.getFuncId());
                if (functionBean != null) {
                    // For this product, the value goes through filterShowEnergy before it is
                    // turned into text.
                    if (item.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                        sceneDefFunList.put(functionBean.getFunctionId(), new SceneCommonItemBean.FunctionBean(functionBean.getFunctionId(), ProductModelFactory.getInstance().filterShowEnergy(functionBean.getFunctionId(), functionBean.getSignCode(), item.getFuncValue())));
                    } else if (item.getProductId() != null && item.getProductId() != null && item.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c") && item.getFuncId() == 14) {
                        //该产品功能值为1时按功能5显示
                        if (item.getFuncValue() != null && item.getFuncValue().equals("1")) {
                            // The value "4" is passed to getEnumValue for function 5. With any
                            // other stored value nothing is added, and the value text stays empty.
                            sceneDefFunList.put(5, new SceneCommonItemBean.FunctionBean(5, "4"));
                        }
                    } else if (item.getProductId() != null && item.getProductId() != null && item.getProductId().equals("729865a911194655b24fa1ccf63ad7bf") && item.getFuncId() == 6) {
                        // Same rule as the previous product, but keyed on function 6 instead of
                        // 14.
                        if (item.getFuncValue() != null && item.getFuncValue().equals("1")) {
                            sceneDefFunList.put(5, new SceneCommonItemBean.FunctionBean(5, "4"));
                        }
                    } else {
                        sceneDefFunList.put(functionBean.getFunctionId(), new SceneCommonItemBean.FunctionBean(functionBean.getFunctionId(), item.getFuncValue()));
                    }

                    StringBuilder executorAction = new StringBuilder();
                    // Each entry adds its text plus a newline, so one entry gives "text\n" with a
                    // trailing line break.
                    if (sceneDefFunList.size() > 0) {
                        for (Integer integer : sceneDefFunList.keySet()) {
                            SceneCommonItemBean.FunctionBean functionBean1 = sceneDefFunList.get(integer);
                            if (functionBean1 != null) {
                                List<GetSceneDeviceResultBean.DeviceAttrSetting> deviceAttrSettings = item.getDeviceAttrSettings();

                                // The device's own attribute settings are passed along with the
                                // product, function and value, so getEnumValue can use them when
                                // building the text.
                                String enumValue = ProductModelFactory.getInstance().getEnumValue(item.getProductId(), functionBean1.getFunId(), functionBean1.getCommonValue(), null, deviceAttrSettings);
                                executorAction.append(enumValue).append("\n");
                            }
                        }
                    }
                    tv_execute_value.setText(executorAction.toString());
                }
                break;
            }
            case 2: { // 2.一键控制指令组
                // The fixed icon is also the error image, so the row shows it even if the load
                // fails.
                Glide.with(mContext).load(R.mipmap.icon_one_key_scene).error(R.mipmap.icon_one_key_scene).into(iv_execute);
                StringBuilder value = new StringBuilder();
                // A removed scene gets the removed text first. The enable or disable text is then
                // appended right after it, with no separator.
                if (item.getAvailable() == 0) {
                    //场景状态删除
                    value.append(mContext.getString(R.string.scene_task_removed));
                }
                // The value is compared as the strings "0" and "1". Any other value adds nothing.
                if ("0".equals(item.getValue())) {
                    value.append(mContext.getString(R.string.disable));

                } else if ("1".equals(item.getValue())) {
                    value.append(mContext.getString(R.string.enable));

                }
                tv_execute_name.setText(item.getExecScenesName() != null ? item.getExecScenesName() : executeErrorMsg);
                tv_execute_value.setText(value.toString());
                break;
            }
            case 3: { // 3.布撤防设置
                Glide.with(mContext).load(Http.img_url_v2 + item.getDeviceIcon()).error(R.mipmap.icon_scene_device).into(iv_execute);
                tv_execute_name.setText(item.getDeviceName() != null ? item.getDeviceName() : executeErrorMsg);
                StringBuilder value = new StringBuilder();
                // Values "0", "1" and "2" map to disarm, arm at home and arm away. Any other value
                // leaves the text empty.
                if ("0".equals(item.getValue())) {
                    value.append(mContext.getString(R.string.remove_protection));
                } else if ("1".equals(item.getValue())) {
                    value.append(mContext.getString(R.string.arrange_protection_at_home));
                } else if ("2".equals(item.getValue())) {
                    value.append(mContext.getString(R.string.arrange_protection_away_from_home));
                }
                tv_execute_value.setText(value.toString());
                break;
            }
            case 4: { // 4.通知中心
                Glide.with(mContext).load(R.mipmap.icon_scene_push).error(R.mipmap.icon_scene_push).into(iv_execute);
                // The name is fixed text for notification actions. Only the value picks between
                // SMS and the notification center.
                tv_execute_name.setText(R.string.push_notification);

                // Only "0" or "1" set the value text. Otherwise it stays empty from the reset.
                if ("0".equals(item.getValue())) {
                    tv_execute_value.setText(R.string.push_notification_sms);
                } else if ("1".equals(item.getValue())) {
                    tv_execute_value.setText(R.string.push_notification_center);
                }
                break;
            }
            case 5: { // 5.延时执行
                Glide.with(mContext).load(R.mipmap.icon_scene_delay).error(R.mipmap.icon_scene_delay).into(iv_execute);
                tv_execute_name.setText(R.string.delay_excute);
                // A null or empty value skips the text. A non-numeric value makes parseInt throw.
                if (!TextUtils.isEmpty(item.getValue())) {
                    // The value is in seconds and is turned into milliseconds. Zero or negative
                    // falls back to 15000 ms, so "0" shows 15 seconds.
                    int allTime = Integer.parseInt(item.getValue()) * 1000;
                    allTime = allTime <= 0 ? 15000 : allTime;
                    StringBuilder sb = new StringBuilder();
                    // Whole minutes, then the remaining seconds. For "75", 75000 ms gives 1 minute
                    // and 15 seconds.
                    long min = allTime / (60 * 1000);
                    long sencend = (allTime - min * 60 * 1000) / 1000;
                    // Minutes appear only when there is at least one, while seconds always show.
                    // For "60", the text is 1 + minute text + 0 + second text.
                    if (min > 0) {
                        sb.append(min).append(mContext.getString(R.string.minute));
                    }
                    sb.append(sencend).append(mContext.getString(R.string.second));
                    tv_execute_value.setText(sb.toString());
                }
                break;
            }
        }
    }
}
