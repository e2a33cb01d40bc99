/*
 * Sends scene and device commands and prepares device-list data for display, for activities built
 * on MVPBaseActivity. Each command method branches on NetService.currentNetMode. Mode 1 hands the
 * command to DeviceControlBusiness. Mode 0 sends it through deviceApi with the activity's
 * applySchedulers, so callbacks run on the main thread. Any other mode sends nothing. filterData
 * turns each device's fast commands into the switch, play and text view beans that the command
 * methods later read and update, and toDeviceDetail opens the web control screen for a device.
 */
package com.rensanex.smart.smarthome.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.DeviceFastCommandsBean;
import com.rensanex.smart.smarthome.bean.DeviceFunctionConfigsBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.SceneResultBean;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.ui.activity.web.Config.GatewayConfigManager;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlWebActivity;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LanOperationPresenterImpl<V extends BaseView> extends BasePresenterImpl<V> {
    /**
     * 执行场景
     * @param sceneId
     */
    public void exeScene(final MVPBaseActivity activity,int sceneId,final String sceneName,final List<CommandBean> commandsBeans) {
        // Builds the parameter map with scenesId as a string, e.g. sceneId 12 gives scenesId "12";
        // the map is built in every mode but only the mode 0 request uses it.
        String[] params = {"scenesId"};
        String[] values = {sceneId+""};
        HashMap<String, String> encryptionMap = getEncryptionMap(params, values);
        if (1==NetService.currentNetMode){
           // A non-empty command list is sent as it is; a null or empty list falls back to
           // controlling the scene by its id.
           if (commandsBeans!=null&&commandsBeans.size()>0){
               DeviceControlBusiness.getInstance().controlScene(commandsBeans);
           }else {
               DeviceControlBusiness.getInstance().controlScene(sceneId);
           }
        }else if (NetService.currentNetMode==0){
            // The outcome is only reported as a success or failure toast.
            deviceApi.scenceControl(encryptionMap).compose(activity.applySchedulers()).subscribe(new RequestCallBack<SceneResultBean>() {
                @Override
                public void success(SceneResultBean data) {
                    ToastUtils.show(activity.getString(R.string.command_success));
                }
                @Override
                public void fail(String errCode, String errStr) {
                    ToastUtils.show(activity.getString(R.string.command_fail));
                }
            });
        }

    }

    /**
     * 快捷指控
     * @param fastCommandViewBean
     * @param gatewayId
     */
    public void commandDevice(MVPBaseActivity activity, long gatewayId , final DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, final long id, BaseQuickAdapter adapter) {
        // Toggle: a current value of "1" becomes "0", and any other value, such as "0" or "2",
        // becomes "1"; the value must be non-null because equals is called on it.
        String value = fastCommandViewBean.getValue();
        String newValue = value.equals("1")?"0":"1";
        final String signCode = fastCommandViewBean.getSignCode();
        int functionId = fastCommandViewBean.getFunctionId();
        // This map is built before the mode check, so it exists even when mode 1 does not use it.
        HashMap<String, String> encryptionMap = getEncryptionMap(null, null);
        if (NetService.currentNetMode== 1){
            // Mode 1 changes neither the bean nor the adapter here, so the loading flag and value
            // stay as the caller left them.
            DeviceControlBusiness.getInstance().controlDevice(gatewayId,id,functionId,newValue,signCode,null);
        }else if (NetService.currentNetMode== 0) {
            HashMap<String, Object> params1 = new HashMap<>();
            params1.put("functionId",functionId);
            params1.put("id",id);
            // time sends the moment of the request in epoch milliseconds.
            params1.put("time", System.currentTimeMillis());
            params1.put("value",newValue);
            params1.put("signCode",signCode);
            deviceApi.sendDeviceCmd(encryptionMap, params1)
                    .compose(activity.applySchedulers())
                    .subscribe(new RequestCallBack<String>() {
                        @Override
                        public void success(String data) {
                            // Only success stores the toggled value into the bean; both callbacks
                            // clear loading and refresh the whole adapter, so a failed command
                            // leaves the old value on screen.
                            fastCommandViewBean.setLoading(false);
                            fastCommandViewBean.setValue(newValue);
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void fail(String errCode, String errStr) {
                            fastCommandViewBean.setLoading(false);
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }


    }

    public void commandDevice(MVPBaseActivity activity, DeviceListInfoBean device, DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, BaseQuickAdapter adapter) {
        // Takes the gateway id and device id from the device bean and delegates to the main
        // overload.
        commandDevice(activity, device.getGatewayDeviceId(), fastCommandViewBean, device.getDeviceId(), adapter);
    }

    /**
     * 按压指令: sends the bean's value as it is (no toggle), by the same route as commandDevice.
     */
    public void pressCommandDevice(MVPBaseActivity activity, long gatewayId, DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, long id) {
        // Unlike commandDevice, the bean is never changed and no adapter is refreshed; success is
        // silent and only failure shows a toast.
        if (NetService.currentNetMode == 1) {
            DeviceControlBusiness.getInstance().controlDevice(gatewayId, id, fastCommandViewBean.getFunctionId(), fastCommandViewBean.getValue(), fastCommandViewBean.getSignCode(), null);
        } else if (NetService.currentNetMode == 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("functionId", fastCommandViewBean.getFunctionId());
            params.put("id", id);
            params.put("time", System.currentTimeMillis());
            params.put("value", fastCommandViewBean.getValue());
            params.put("signCode", fastCommandViewBean.getSignCode());
            deviceApi.sendDeviceCmd(getEncryptionMap(null, null), params)
                    .compose(activity.applySchedulers())
                    .subscribe(new RequestCallBack<String>() {
                        @Override
                        public void success(String data) {
                        }

                        @Override
                        public void fail(String errCode, String errStr) {
                            ToastUtils.show(activity.getString(R.string.command_fail));
                        }
                    });
        }
    }

    public void filterData(List<DeviceListInfoBean> list){
        // Works on each device in place: the fast-command list loses disabled entries and the
        // device receives new view beans; a device whose fast-command list is null or empty is
        // skipped and keeps its existing beans.
        for (DeviceListInfoBean deviceListInfoBean : list) {
            List<DeviceFastCommandsBean> fastCommands = deviceListInfoBean.getFastCommands();
            if (fastCommands!=null&&fastCommands.size()>0){//选中了快捷指令的
              //获取禁用功能
                List<DeviceFunctionConfigsBean> functionConfigs = deviceListInfoBean.getFunctionConfigs();
                if (functionConfigs!=null&&functionConfigs.size()>0){//所有禁用的类型都移除
                    // For every config with isDisabled == 1, removes each fast command whose
                    // signCode equals the config's code. The removal goes through the iterator so
                    // the list can shrink during the scan. This runs before the view beans are
                    // built, so a disabled function never gets one.
                    for (int i = 0; i < functionConfigs.size(); i++) {
                        DeviceFunctionConfigsBean deviceFunctionConfigsBean = functionConfigs.get(i);
                        if (deviceFunctionConfigsBean.getIsDisabled()==1){//禁用掉的
                            Iterator<DeviceFastCommandsBean> iterator = fastCommands.iterator();
                            while (iterator.hasNext()){
                                DeviceFastCommandsBean next = iterator.next();
                                if (next.getSignCode().equals(deviceFunctionConfigsBean.getCode())){
                                    iterator.remove();//移除
                                }
                            }
                        }
                    }
                }

                // Each matching command replaces the bean set by an earlier one of the same kind,
                // so the last switch, play or text entry wins. Types other than 0 and 1, and type
                // 0 entries with other sign codes, produce nothing.
                for (DeviceFastCommandsBean fastCommand : fastCommands) {
                    if (fastCommand.getFunctionType()==0){//开关 或者 语音
                        if (fastCommand.getSignCode().equals("switch")){
                            DeviceListInfoBean.FastCommandViewBean bean = new DeviceListInfoBean.FastCommandViewBean();
                            bean.setFunctionId(fastCommand.getFunctionId());
                            bean.setSignCode(fastCommand.getSignCode());
                            // The raw value is stored unchanged; commandDevice later toggles
                            // between "0" and "1" from it.
                            bean.setValue(fastCommand.getValue());
                            deviceListInfoBean.setSwitchViewBean(bean);
                        }else if (fastCommand.getSignCode().equals("play_operation")){
                            DeviceListInfoBean.FastCommandViewBean bean = new DeviceListInfoBean.FastCommandViewBean();
                            bean.setFunctionId(fastCommand.getFunctionId());
                            bean.setSignCode(fastCommand.getSignCode());
                            bean.setValue(fastCommand.getValue());
                            deviceListInfoBean.setPlayViewBean(bean);
                        }
                    }else if (fastCommand.getFunctionType()==1){//字段类型的
                        DeviceListInfoBean.FastCommandViewBean bean = new DeviceListInfoBean.FastCommandViewBean();
                        bean.setFunctionId(fastCommand.getFunctionId());
                        bean.setSignCode(fastCommand.getSignCode());
                        bean.setAlarm(false);
                        //设置单位
                        String unit = fastCommand.getUnit();
                        // An empty or null unit falls back to the product model's enum unit for
                        // this product and function.
                        if (TextUtils.isEmpty(unit)){//文本字段
                            unit =ProductModelFactory.getInstance().getEnumUnit(fastCommand.getProductId(),fastCommand.getFunctionId());
                        }
                        bean.setUnit(unit);
                        String value = fastCommand.getValue();
                        String productId = fastCommand.getProductId();
                        //设置预警
                        if (ProductModelFactory.getInstance().isSensor(productId)&&fastCommand.getSignCode()!=null&&fastCommand.getSignCode().equals("status")){
                            if ("1".equals(value)){//预警 FIXME：仅限于协议固定
                                bean.setAlarm(true);//预警
                                value = ProductModelFactory.getInstance().getAlarmString(productId);
                            }else {
                                value = MyApplication.getContext().getString(R.string.device_state_normal);
                            }
                        }
                        //设置符号
                        if (!TextUtils.isEmpty(value)) {
                            // Temperatures with a decimal point are rounded to one place, e.g.
                            // "23.46" becomes "23.5"; values without a point, such as "23", keep
                            // their text.
                            if (value.contains(".")&&fastCommand.getSignCode().contains("temperature")) {
                                double v = Double.parseDouble(value);
                                value = String.format("%.1f",v);
                            }
                        }
                        bean.setValue(value);
                        deviceListInfoBean.setTextViewBean(bean);
                    }
                }
            }

        }
    }


    /**
     * 跳去网关页面
     */
    public void toDeviceDetail(Context context, DeviceListInfoBean bean){
        // The function configs are serialized once and passed as DeviceEnable in both branches.
        String json = JsonUtil.toJson(bean.getFunctionConfigs());
        // Online devices open the product's own page from GatewayConfigManager, with the device,
        // gateway and product ids and the name as extras; offline devices get only the configs and
        // a general page.
        if (bean.isOnline()){
            Intent intent = new Intent(context, GatewayControlWebActivity.class);
            intent.putExtra(Constant.DEVICE_ID, bean.getDeviceId());
            intent.putExtra(Constant.GATEWAYID, bean.getGatewayDeviceId());
            intent.putExtra(Constant.PRODUCT_ID, bean.getProductId());
            intent.putExtra("deviceName", bean.getDeviceName());
            intent.putExtra("DeviceEnable", json);
            intent.putExtra("general_url", GatewayConfigManager.getInstance().getWebUrl(bean.getProductId()) + "?deviceId=" + bean.getDeviceId());
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, GatewayControlWebActivity.class);
            intent.putExtra("DeviceEnable", json);
            String webUrl = IpConstant.getInstance().getDeviceControlWebUr();
            // classId 1 selects the gateway detail path and any other class the device detail
            // path; e.g. deviceId 42 with classId 1 gives webUrl + "/gatewayDetail?deviceId=42".
            String url = bean.getClassId()==1?
                    webUrl+"/gatewayDetail?deviceId=" + bean.getDeviceId():
                    webUrl +"/detail?deviceId=" + bean.getDeviceId();
            intent.putExtra("general_url", url);
            context.startActivity(intent);
        }
    }



}
