/*
 * Runs local-network control of gateways over UDP. A repeated broadcast finds gateways, and each
 * reply gives that gateway a new random token. A gateway the cache knows is then sent an exchange,
 * and the gateway's exchange reply stops any reconnect loop for it and starts a ping loop and a
 * 90-second token refresh. Commands are signed and sent through the shared UDP sender, and a
 * second signed copy with extra payload keys is kept per session so the reply can be turned into
 * events. Incoming status and function reports are acknowledged, written to the device cache and
 * posted as events; exitLanMode disposes every timer and clears all maps.
 */
package com.rensanex.smart.smarthome.business.device_control;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.FunctionInfoBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.business.device_control.bean.DeviceCommandBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpExchangeBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpFuncationReportBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpResultBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpStatusBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpSubsetStatusBean;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.business.device_control.util.SignUtil;
import com.rensanex.smart.smarthome.business.device_control.util.UdpMessageSessionId;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.window.LanReminderWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One lazily created instance holds every map below; all incoming datagrams are dispatched from
 * the callback registered in the private constructor, and the public methods only build, sign and
 * send requests.
 */
public class DeviceControlBusiness {

    /**
     * Created once in getInstance; the constructor's callback registration therefore also happens
     * once.
     */
    private static DeviceControlBusiness deviceControlBusiness;

    private String TAG = "DeviceControlBusiness";
    //当前网关请求map
    // key:sessionId  value: sign （网关的code根据sessionId 来确定）
    private ConcurrentHashMap<Long, String> sessionMap = new ConcurrentHashMap<>();

    //当前网关map
    // key:sourceUuid  value: token
    private ConcurrentHashMap<Long, String> gateWayMap = new ConcurrentHashMap<>();

    //心跳计数 key:sourceUuid  value: count
    private ConcurrentHashMap<Long, Integer> heartCountMap = new ConcurrentHashMap<>();
    //重连map Key:gateWayId value:disposable
    private ConcurrentHashMap<Long, Disposable> reconnectTaskMap = new ConcurrentHashMap<>();
    //心跳map Key:gateWayId value:disposable
    private ConcurrentHashMap<Long, Disposable> heartTaskMap = new ConcurrentHashMap<>();
    //刷新token定时器
    private ConcurrentHashMap<Long, Disposable> refreshTokenTaskMap = new ConcurrentHashMap<>();
    /**
     * Handle of the repeating scan broadcast; it is disposed and set to null when the first scan
     * reply arrives or in exitLanMode, which lets a later scanGateWayDevice start a new loop.
     */
    private Disposable scanDisposable;

    /**
     * Checked first in the receive callback, so datagrams arriving before scanGateWayDevice or
     * after exitLanMode are dropped unread.
     */
    private boolean isLanMode = false;//是否处于局域网模式



    /**
     * Double-checked creation under the class lock. The UDP port is set on every call, not only on
     * creation, so each caller leaves the shared sender on the command port.
     */
    public static DeviceControlBusiness getInstance() {
        if (deviceControlBusiness == null) {
            synchronized (DeviceControlBusiness.class) {
                if (deviceControlBusiness == null) {
                    deviceControlBusiness = new DeviceControlBusiness();
                }
            }
        }
        UDPBuild.getUdpBuild().setUDP_PORT(DeviceControlConstant.SOCKET_UDP_CMD_PORT);
        return deviceControlBusiness;
    }

    /**
     * The callback parses each datagram as one JSON object and branches on its "function" field.
     * Any parse error, missing key or null payload throws inside the try, is caught at the bottom
     * and logged, so a bad packet ends only its own handling and the callback stays registered.
     */
    private DeviceControlBusiness() {
        UDPBuild.getUdpBuild().addUdpReceiveCallback("DeviceControlBusiness",(datagramPacket, ip) -> {
            try {
                if (!isLanMode) return;
                // Only getLength bytes are decoded, because the packet buffer can be longer than
                // the datagram received into it.
                String udpResponseStr = new String(datagramPacket.getData(), 0, datagramPacket.getLength());
                JSONObject object = new JSONObject(udpResponseStr);
                String function = object.getString("function");
                switch (function) {
                    case "scan"://收到网关设备搜索回复
                        // The first reply from any gateway ends the broadcast loop, so the final
                        // tick that sets NetService status 2 never runs once a gateway has
                        // answered.
                        if(scanDisposable != null){
                            scanDisposable.dispose();
                            scanDisposable = null;
                        }

                        long sourceUuid = object.getLong("sourceUuid");
                        // Each scan reply stores a new random token, replacing any earlier one for
                        // that gateway. A running ping loop for it then stops at its next tick,
                        // because startHeart's takeWhile compares against the token it was started
                        // with.
                        String token = UUID.randomUUID().toString();

                        gateWayMap.put(sourceUuid,token);
                        Log.d(TAG, "收到网关设备搜索回复: " + udpResponseStr);
                        // Only gateways the cache reports as existing get an exchange. Others keep
                        // a token in gateWayMap, so controlScene(int), which walks gateWayMap,
                        // still sends them scene commands.
                        if(SmartHomeCacheBusiness.getInstance().isGateWayExist(sourceUuid)){
                            exchangeMessage(sourceUuid);
                        }

                        break;
                    case "exchange"://收到网关设备信息交互回复  建立心跳
                        // The class lock keeps the check of the two static NetService fields and
                        // the write of status 8 together, so no other block that takes the same
                        // lock sees them half updated.
                        synchronized (DeviceControlBusiness.class){
                            //弹出窗提示
                            if (NetService.currentNetMode != 1 && NetService.currentStatus != 16) {
                                Intent intent2 = new Intent(MyApplication.getContext(), LanReminderWindow.class);
                                // The window is started from the application context, not from an
                                // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.putExtra("tip", "检查到当前云端连接不稳定，是否切换为局域网控制模式？");
                                intent2.putExtra("type", 1);
                                MyApplication.getContext().startActivity(intent2);
                                NetService.currentStatus = 8;
                            }
                        }


                        UdpResultBean<UdpExchangeBean> exchangeCommandBean = JsonUtil.fromJson(udpResponseStr, new TypeToken<UdpResultBean<UdpExchangeBean>>() {
                        }.getType());
                        Log.d(TAG, "收到网关设备信息交互回复" + exchangeCommandBean.getSessionId() + "\n" + udpResponseStr);


                        // Any exchange reply ends the reconnect loop for that gateway. The
                        // exchange may have come from exchangeMessage, from reconnect or from a
                        // token refresh.
                        Disposable disposable = reconnectTaskMap.get(exchangeCommandBean.getSourceUuid());
                        if (disposable != null) {
                            Log.d(TAG, "收到网关设备交互信息回复,停止重连，网关Id：" + exchangeCommandBean.getSourceUuid());
                            disposable.dispose();
                            reconnectTaskMap.remove(exchangeCommandBean.getSourceUuid());
                        }

                        UdpExchangeBean payload = exchangeCommandBean.getPayload();
                        Log.d(TAG, "开始发送心跳，网关Id: " + exchangeCommandBean.getSourceUuid());


                        // The interval comes from the gateway's reply payload, and the token is
                        // the one now held in gateWayMap. startHeart does nothing while a ping
                        // task is recorded for this gateway, which is why refreshToken removes the
                        // old task before sending its exchange.
                        startHeart(payload.getPing_interval(), exchangeCommandBean.getSourceUuid(), gateWayMap.get(exchangeCommandBean.getSourceUuid()));

                        // refreshToken also does nothing if a refresh timer already exists, so
                        // repeated exchange replies keep a single 90-second timer per gateway.
                        refreshToken(exchangeCommandBean.getSourceUuid());

                        break;
                    case "ping":
                        Log.d(TAG, "收到网关心跳回复: " + udpResponseStr);

                        // sendHeart adds one to the count for each ping sent, and each reply with
                        // code 200 takes one away, so the count is the number of pings still
                        // unanswered. A reply arriving after the count was removed (offline,
                        // refresh or exit) changes nothing.
                        int code = object.getInt("code");
                        if (code == 200) {
                            long sourceId = object.getLong("sourceUuid");
                            Integer count = heartCountMap.get(sourceId);
                            if (count != null) {
                                heartCountMap.put(sourceId, --count);
                            }
                        }
                        break;
                    case "command"://收到网关设备控制回复

                        Log.d(TAG, "收到网关设备控制回复: " + udpResponseStr);
                        // This status object always says success with statusCode 200. It is
                        // attached as arg4 and posted even when the result is not "1" or the reply
                        // could not be matched, so receivers must look at the event code and arg2
                        // to see what happened.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("success", true);
                        jsonObject.put("statusCode", "200");


                        // Defaults to event 50. On a matched success it becomes 50 with a callback
                        // name, or 24 without one; every other case posts 50 with no arg2.
                        EventBean eventBean = new EventBean(50);

                        UdpResultBean<UdpStatusBean> udpResultBean = JsonUtil.fromJson(udpResponseStr, new TypeToken<UdpResultBean<UdpStatusBean>>() {
                        }.getType());
                        if (udpResultBean != null) {
                            UdpStatusBean messageDTO = udpResultBean.getPayload();
                            if (messageDTO != null) {
                                String result = messageDTO.getResult();//1 代表成功
                                if ("1".equals(result)) {
                                    // The stored string is the signed copy made by controlDevice
                                    // or controlScene(List). It carries payload keys that were not
                                    // in the sent datagram (successCallBackMethod or controlScene)
                                    // and is found by the reply's session id.
                                    String signStr = sessionMap.get(udpResultBean.getSessionId());
                                    if (!TextUtils.isEmpty(signStr)) {
                                        JSONObject jsonObject2 = new JSONObject(signStr);
                                        JSONObject payloadObj = jsonObject2.getJSONObject("payload");
                                        // When the stored payload names a callback method, the
                                        // event carries that name in arg5 as event 50; otherwise
                                        // event 24 is posted.
                                        if (payloadObj.has("successCallBackMethod")) {
                                            eventBean.arg5 = payloadObj.getString("successCallBackMethod");
                                            eventBean.event = 50;
                                        } else {
                                            eventBean.event = 24;
                                        }

                                        // Scene sessions also post event 51 true. A scene spread
                                        // over several gateways posts one such event for each
                                        // gateway that reports success.
                                        if (payloadObj.has("controlScene")) {
                                            EventManage.postEvent(51, true);
                                        }


                                        // Only the first command, and only its first function,
                                        // supplies the result signCode and the state in arg2. For
                                        // a scene session covering several devices, only the first
                                        // device is reported here.
                                        JSONArray commands = payloadObj.getJSONArray("commands");
                                        String jsonObject3 = commands.getJSONObject(0).toString();


                                        DeviceCommandBean deviceCommandBean = JsonUtil.fromJson(jsonObject3, DeviceCommandBean.class);
                                        if (deviceCommandBean != null && deviceCommandBean.getFunctions() != null && deviceCommandBean.getFunctions().size() > 0) {
                                            FunctionInfoBean functionInfoBean = deviceCommandBean.getFunctions().get(0);
                                            if (functionInfoBean.getSignCode() != null) {
                                                jsonObject.put("result", functionInfoBean.getSignCode());
                                            }
                                        }



                                        // The sent command is reshaped into a state report by
                                        // plain text replacement. Every "functions" becomes
                                        // "deviceStates" and every "id": becomes "functionId":, so
                                        // an entry with id 3 and value "1" ends up as functionId 3
                                        // with value "1" under deviceStates. Then online,
                                        // serviceId and the current time are added.
                                        String replace = jsonObject3.replace("functions", "deviceStates").replace("\"id\":", "\"functionId\":");
                                        JSONObject jsonObject1 = new JSONObject(replace);
                                        jsonObject1.put("online",true);
                                        jsonObject1.put("serviceId","001");
                                        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                        jsonObject1.put("date",currentDate);
                                        eventBean.arg2 = jsonObject1.toString();
                                    }
                                    // The session is removed only on a success result. Failed
                                    // sessions stay in sessionMap until exitLanMode clears it.
                                    sessionMap.remove(udpResultBean.getSessionId());
                                }else{
                                    String signStr = sessionMap.get(udpResultBean.getSessionId());
                                    if (!TextUtils.isEmpty(signStr)) {
                                        JSONObject jsonObject2 = new JSONObject(signStr);
                                        JSONObject payloadObj = jsonObject2.getJSONObject("payload");
                                        if (payloadObj.has("controlScene")) {
                                            EventManage.postEvent(51, false);
                                        }
                                    }
                                }

                            }
                        }
                        eventBean.arg4 = jsonObject;
                        EventBus.getDefault().post(eventBean);
                        break;
                    // Scene replies are not matched to any session. Result "1" posts event 51
                    // true, and any other result, or a reply with no payload, posts event 51
                    // false.
                    case "scene_command":////收到网关设备场景控制回复
                        Log.d(TAG, "收到网关设备场景控制回复: " + udpResponseStr);
                        UdpResultBean<UdpStatusBean> udpResultBean1 = JsonUtil.fromJson(udpResponseStr, new TypeToken<UdpResultBean<UdpStatusBean>>() {
                        }.getType());
                        if (udpResultBean1 != null && udpResultBean1.getPayload() != null) {
                            String result = udpResultBean1.getPayload().getResult();
                            if("1".equals(result)){
                                EventManage.postEvent(51,true);
                            }else {
                                EventManage.postEvent(51,false);
                            }

                        }else{
                            EventManage.postEvent(51,false);
                        }


                        break;
                    case "subset_status"://收到网关子设备状态上报回复

                        Log.d(TAG, "收到网关子设备状态上报回复: " + udpResponseStr);
                        UdpResultBean<UdpSubsetStatusBean> udpResultBean2 = JsonUtil.fromJson(udpResponseStr, new TypeToken<UdpResultBean<UdpSubsetStatusBean>>() {
                        }.getType());

                        // The acknowledgement is sent before the payload is read, so it goes out
                        // even when a missing payload on the next line throws and stops the rest
                        // of this case.
                        responseStatusReport(udpResultBean2);
                        List<UdpSubsetStatusBean.SubSetsItemBean> subSets = udpResultBean2.getPayload().getSubsets();

                        //将网关设备自身更新为在线
                        SmartHomeCacheBusiness.getInstance().updateDeviceInfoStatus(udpResultBean2.getSourceUuid(),true);

                        if (subSets != null && subSets.size() > 0) {
                            for (int i = 0; i < subSets.size(); i++) {
                                UdpSubsetStatusBean.SubSetsItemBean subSetsItemBean = subSets.get(i);
                                // A subset counts as online only when its online field is exactly
                                // 1; every other value marks it offline.
                                SmartHomeCacheBusiness.getInstance().updateDeviceInfoStatus(subSetsItemBean.getDeviceId(), subSetsItemBean.getOnline() == 1);
                            }
                        }

                        // Event 43 is posted after the gateway and all listed subsets are written
                        // to the cache, so receivers read the updated statuses.
                        EventManage.postEvent(43);


                        break;
                    case "function_report"://收到网关设备功能上报回复
                        Log.d(TAG, "收到网关设备功能上报回复: " + udpResponseStr);
                        UdpResultBean<UdpFuncationReportBean> udpResultBean3 = JsonUtil.fromJson(udpResponseStr, new TypeToken<UdpResultBean<UdpFuncationReportBean>>() {
                        }.getType());
                        // As with status reports, the gateway is acknowledged before the devices
                        // are processed.
                        responseFuncationReport(udpResultBean3);

                        List<DeviceCommandBean> devices = udpResultBean3.getPayload().getDevices();

                        if (devices != null && devices.size() > 0) {
                            for (int i = 0; i < devices.size(); i++) {
                                DeviceCommandBean deviceCommandBean = devices.get(i);
                                SmartHomeCacheBusiness.getInstance().updateDeviceInfoCache(deviceCommandBean);
                            }


                            // Every reported device updates the cache, but only a report holding
                            // exactly one device also posts event 25. Its first function gets the
                            // signCode found in the product model by the device's cached product
                            // id and the function id.
                            if (devices.size() == 1) {
                                DeviceCommandBean deviceCommandBean = devices.get(0);
                                FunctionInfoBean functionInfoBean = deviceCommandBean.getFunctions().get(0);
                                DeviceListInfoBean deviceInfo = SmartHomeCacheBusiness.getInstance().getDeviceInfo(deviceCommandBean.getDeviceId());
                                if(deviceInfo != null){
                                    String productId = deviceInfo.getProductId();
                                    ProdcutModelBean.FunctionsBean functionBean = ProductModelFactory.getInstance().getFunctionBean(productId, functionInfoBean.getId());
                                    if (functionBean != null) {
                                        functionInfoBean.setSignCode(functionBean.getSignCode());
                                    }
                                    // Only "functions" is renamed here. Unlike the command branch,
                                    // the function entries keep the key names they get from
                                    // JsonUtil serialization.
                                    String jsonStr = JsonUtil.toJson(deviceCommandBean).replace("functions", "deviceStates");
                                    JSONObject reportObject = new JSONObject(jsonStr);
                                    reportObject.put("online",true);
                                    reportObject.put("serviceId","001");
                                    String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                                    reportObject.put("date",currentDate);
                                    EventManage.postEvent(25, reportObject.toString());

                                }
                            }


                        }

                        break;
                }

            } catch (Exception e) {
                Log.d(TAG,e.toString());
                e.printStackTrace();
            }
        });
    }

    /**
     * 扫描所有局域网内设备
     */
    public void scanGateWayDevice() {


        // Setting the flag before anything is sent means replies to the first broadcast are not
        // dropped by the receive callback.
        isLanMode = true;


        // Reply address for the gateway: this phone's Wi-Fi address and the scan receive port,
        // with "all" as pid.
        UdpCommandBean<Map<String, Object>> sendMessageHead = getSendMessageHead("scan");
        String ip = getIp();
        HashMap<String, Object> payLoad = new HashMap<>();
        payLoad.put("pid", "all");
        payLoad.put("ip", ip);
        payLoad.put("port", DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);
        sendMessageHead.setPayload(payLoad);


        // Signed once. Every tick sends this same string, so all broadcasts in one loop share the
        // message id, session id and timestamp of the first build.
        String result = SignUtil.sign(sendMessageHead);

        // Only one scan loop runs at a time. Calling again while it runs only sets isLanMode
        // again.
        if(scanDisposable == null || scanDisposable.isDisposed()){
            // The interval first fires after 10 s, and take(13) gives ticks 0 to 12 (10 s to 130
            // s). Ticks 0 to 11 send 12 broadcasts, and tick 12 sets status 2 instead of sending.
            // Cached devices are marked offline once, at tick 0, before the first broadcast.
            scanDisposable = Observable.interval(10, TimeUnit.SECONDS).
                    subscribeOn(Schedulers.io())
                    .take(13)
                    .subscribe(l -> {
                        if (l == 12) {
                            NetService.currentStatus = 2;
                        } else {

                            if(l == 0){
                                SmartHomeCacheBusiness.getInstance().updateOfflineWhenLan();
                            }

                            Log.d(TAG, "正在发送udp广播寻找网关设备" + l);
                            UDPBuild.getUdpBuild().sendMessage(result);
                        }

                    });
        }


    }

    /**
     * 第一次和网管建立交互需要scan后返回的sourceUuid
     * 后续建立心跳也需要exchange 设备消息后存入的destUuid
     */
    public void exchangeMessage(long destUuid) {


        // The exchange offers the token held for this gateway and a 10-second ping interval. The
        // reply's own ping_interval, not this one, is what startHeart uses.
        UdpCommandBean sendMessageHead = getSendMessageHead("exchange");
        sendMessageHead.setDestUuid(destUuid);

        HashMap<String, Object> payLoad = new HashMap<>();
        payLoad.put("em", "OFF");
        payLoad.put("ping_interval", 10);
        // The token must already be in gateWayMap from a scan reply or a refresh; with no entry,
        // the payload carries null.
        payLoad.put("token", gateWayMap.get(destUuid));
        payLoad.put("line", "UDP");
        sendMessageHead.setPayload(payLoad);


        String result = SignUtil.sign(sendMessageHead);

        //发送信息交互
        UDPBuild.getUdpBuild().sendMessage(result);
        // Sent once with no retry; only reconnect resends exchanges.
        Log.d(TAG, "开始与网关交互约定信息: " + sendMessageHead.getSessionId());

    }

    /**
     * 发送心跳
     */
    public void sendHeart(long destUuid) {
        // The count holds pings sent without a 200 reply. Pings 1 to 4 unanswered leave it at 4,
        // and the next tick sees 4 > 3, so a gateway is dropped after four silent intervals (40 s
        // at a 10 s interval).
        Integer count = heartCountMap.get(destUuid);
        if (count != null && count > 3) {
            Log.d(TAG, "网关设备已离线，停止发送心跳，网关id: " + destUuid);

            // The task stops itself, and its count is removed so a later startHeart begins again
            // from zero.
            Disposable scheduledFuture = heartTaskMap.get(destUuid);
            scheduledFuture.dispose();
            heartTaskMap.remove(destUuid);
            heartCountMap.remove(destUuid);

            // The gateway is marked offline and event 41 is posted before the reconnect loop
            // starts, so receivers see the offline state first.
            SmartHomeCacheBusiness.getInstance().updateDeviceInfoCacheStatus(destUuid,false);

            EventManage.postEvent(41);



            //离线后开始重新连接
            reconnect(destUuid);
            return;
        }
        UdpCommandBean<Map<String, Object>> sendMessageHead = getSendMessageHead("ping");
        sendMessageHead.setDestUuid(destUuid);
        sendMessageHead.setToken(gateWayMap.get(destUuid));
        HashMap<String, Object> payLoad = new HashMap<>();
        payLoad.put("timestamp", sendMessageHead.getTimestamp());
        sendMessageHead.setPayload(payLoad);
        String result = SignUtil.sign(sendMessageHead);
        UDPBuild.getUdpBuild().sendMessage(result);
        // The count goes up only after the ping is sent; the first ping stores 1.
        if (count == null) {
            count = 1;
            heartCountMap.put(destUuid, count);
        } else {
            heartCountMap.put(destUuid, ++count);
        }
        Log.d(TAG, "正在发送udp心跳,网关id: \n" + result);
    }

    /**
     * 开始心跳
     *
     * @param ping_interval
     * @param destUuid
     * @param token
     */
    public void startHeart(int ping_interval, long destUuid, String token) {
        // One ping task per gateway. Interval(0, ...) sends the first ping at once. takeWhile ends
        // the stream at the first tick where gateWayMap no longer holds the token captured here,
        // for example after a refresh or a new scan reply.
        if (heartTaskMap.get(destUuid) == null) {
            Disposable scheduledFuture = Observable.interval(0, ping_interval, TimeUnit.SECONDS).takeWhile(aLong ->
                    token.equals(gateWayMap.get(destUuid))
            ).subscribeOn(Schedulers.io())
                    .subscribe(aLong -> sendHeart(destUuid));
            heartTaskMap.put(destUuid, scheduledFuture);
        }
    }

    /**
     * @param gateWayId 网关id
     * @param deviceId  待控制的子设备id
     * @param funId     功能id
     * @param signCode  功能的唯一标识
     */
    public Observable<JsonResult<String>> controlDevice(long gateWayId, long deviceId, int funId, String value, String signCode, String successCallBackMethod) {
        UdpCommandBean<Map<String, Object>> deviceControlCommandBean = getSendMessageHead("command");
        deviceControlCommandBean.setDestUuid(gateWayId);
        deviceControlCommandBean.setToken(gateWayMap.get(gateWayId));
        HashMap<String, Object> payload = new HashMap<>();
        ArrayList<DeviceCommandBean> commands = new ArrayList();
        DeviceCommandBean deviceCommandBean = new DeviceCommandBean();
        deviceCommandBean.setDeviceId(deviceId);

        FunctionInfoBean functionInfoBean = new FunctionInfoBean();
        functionInfoBean.setId(funId);
        functionInfoBean.setValue(value);
        functionInfoBean.setSignCode(signCode);

        ArrayList<FunctionInfoBean> functions = new ArrayList<>();
        functions.add(functionInfoBean);
        deviceCommandBean.setFunctions(functions);
        commands.add(deviceCommandBean);
        payload.put("commands", commands);
        deviceControlCommandBean.setPayload(payload);

        // The message is signed twice. The first string, without successCallBackMethod, is what
        // gets sent. The second, with that key added, is stored under the same session id so the
        // reply handler can choose event 50 or 24.
        String result = SignUtil.sign(deviceControlCommandBean);


        payload.put("successCallBackMethod",successCallBackMethod);
        deviceControlCommandBean.setPayload(payload);

        String resultWithCallBack = SignUtil.sign(deviceControlCommandBean);

        sessionMap.put(deviceControlCommandBean.getSessionId(), resultWithCallBack);
        UDPBuild.getUdpBuild().sendMessage(result);
        Log.d(TAG, "控制设备：" + result);

        // The returned result is empty and ready at once. The real outcome arrives later as an
        // EventBus event from the "command" reply branch.
        return Observable.just(new JsonResult<>());

    }

    /**
     * 执行局域网情景
     * @param sceneId
     */
    public void controlScene(int sceneId){
        // Sends one scene command to every gateway holding a token, including gateways that never
        // got an exchange. No session entry is stored, because "scene_command" replies post event
        // 51 directly.
        Iterator<Long> iterator = gateWayMap.keySet().iterator();
        while (iterator.hasNext()){
            long gateWayId = iterator.next();
            UdpCommandBean<Map<String, Object>> sendMessageHead = getSendMessageHead("scene_command");
            sendMessageHead.setDestUuid(gateWayId);
            sendMessageHead.setToken(gateWayMap.get(gateWayId));
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("sceneId",sceneId);
            sendMessageHead.setPayload(payload);

            String resultWithCallBack = SignUtil.sign(sendMessageHead);
            UDPBuild.getUdpBuild().sendMessage(resultWithCallBack);
        }
    }



    /**
     * The commands are grouped on an io thread, and an empty result is returned at once. Outcomes
     * arrive only through the "command" reply branch, which sees the controlScene key in the
     * stored copy.
     */
    public Observable<JsonResult<String>> controlScene(List<CommandBean> commandsBeans){



        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HashMap<Long, ArrayList<DeviceCommandBean>> longArrayListHashMap = new HashMap<>();
                for (CommandBean commandBean : commandsBeans) {
                    DeviceListInfoBean deviceInfo = SmartHomeCacheBusiness.getInstance().getDeviceInfo(commandBean.getDeviceId());
                    // Skips any command whose device is not cached, has no product id, or has no
                    // function id; these are dropped without any event.
                    if(deviceInfo == null || deviceInfo.getProductId() == null || commandBean.getFuncId() == null) continue;
                    ProdcutModelBean.FunctionsBean functionBean = ProductModelFactory.getInstance().getFunctionBean(deviceInfo.getProductId(), commandBean.getFuncId());
                    FunctionInfoBean functionInfoBean = new FunctionInfoBean();
                    functionInfoBean.setId(commandBean.getFuncId());
                    functionInfoBean.setValue(commandBean.getFuncValue());
                    if (functionBean != null) {
                        functionInfoBean.setSignCode(functionBean.getSignCode());
                    }
                    ArrayList<DeviceCommandBean> deviceCommandBeans;
                    // Commands are grouped first by gateway, then by device. For example, (device
                    // 5, f1), (device 5, f2) and (device 7, f1), all under gateway 100, give one
                    // datagram to 100 holding device 5 with [f1, f2] and device 7 with [f1].
                    if(longArrayListHashMap.containsKey(deviceInfo.getGatewayDeviceId())){
                        deviceCommandBeans = longArrayListHashMap.get(deviceInfo.getGatewayDeviceId());
                        int flag = -1;
                        for (int i = 0; i < deviceCommandBeans.size(); i++) {
                            DeviceCommandBean deviceCommandBean = deviceCommandBeans.get(i);
                            if(deviceCommandBean.getDeviceId() == commandBean.getDeviceId()){
                                flag = i;
                                break;
                            }
                        }
                        if(flag != -1){
                            DeviceCommandBean deviceCommandBean = deviceCommandBeans.get(flag);
                            List<FunctionInfoBean> functions = deviceCommandBean.getFunctions();
                            functions.add(functionInfoBean);
                            deviceCommandBean.setFunctions(functions);
                            deviceCommandBeans.set(flag,deviceCommandBean);
                        }else{
                            List<FunctionInfoBean> functions = new ArrayList<>();
                            functions.add(functionInfoBean);

                            DeviceCommandBean deviceCommandBean = new DeviceCommandBean();
                            deviceCommandBean.setDeviceId(commandBean.getDeviceId());
                            deviceCommandBean.setFunctions(functions);
                            deviceCommandBeans.add(deviceCommandBean);
                        }

                    }else {
                        deviceCommandBeans = new ArrayList<>();
                        List<FunctionInfoBean> functions = new ArrayList<>();
                        functions.add(functionInfoBean);

                        DeviceCommandBean deviceCommandBean = new DeviceCommandBean();
                        deviceCommandBean.setDeviceId(commandBean.getDeviceId());
                        deviceCommandBean.setFunctions(functions);
                        deviceCommandBeans.add(deviceCommandBean);
                    }
                    // Writes the list back under its gateway. For an existing gateway it is the
                    // same list, so this only matters for a newly created one.
                    longArrayListHashMap.put(deviceInfo.getGatewayDeviceId(),deviceCommandBeans);
                }


                Iterator<Long> iterator = longArrayListHashMap.keySet().iterator();
                while (iterator.hasNext()){
                    Long aLong = iterator.next();
                    UdpCommandBean<Map<String, Object>> sendMessageHead = getSendMessageHead("command");
                    sendMessageHead.setDestUuid(aLong);
                    sendMessageHead.setToken(gateWayMap.get(aLong));
                    HashMap<String,Object> payload = new HashMap<>();
                    payload.put("commands",longArrayListHashMap.get(aLong));
                    sendMessageHead.setPayload(payload);
                    // The sent string is signed before the controlScene marker is added. The copy
                    // stored under the session id carries the marker, so the reply handler posts
                    // event 51.
                    String result = SignUtil.sign(sendMessageHead);


                    payload.put("controlScene", true);
                    sendMessageHead.setPayload(payload);
                    String resultWithCallBack = SignUtil.sign(sendMessageHead);
                    sessionMap.put(sendMessageHead.getSessionId(), resultWithCallBack);
                    UDPBuild.getUdpBuild().sendMessage(result);
                    Log.d(TAG, "控制设备：" + result);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();


        return Observable.just(new JsonResult<>());

    }

    /**
     * 回复功能上报
     */
    private void responseFuncationReport(UdpResultBean<UdpFuncationReportBean> exchangeCommandBean) {
        Log.d(TAG, "响应网关功能上报");
        // An acknowledgement echoes the report's sn, function, session id, version and sign method
        // and swaps source and destination. It uses fd 2 and code 200, while requests built by
        // getSendMessageHead use fd 1.
        UdpCommandBean udpCommandBean = new UdpCommandBean();
        udpCommandBean.setSn(exchangeCommandBean.getSn());
        udpCommandBean.setCode(200);
        udpCommandBean.setFunction(exchangeCommandBean.getFunction());
        udpCommandBean.setFd(2);
        udpCommandBean.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        udpCommandBean.setSessionId(exchangeCommandBean.getSessionId());
        udpCommandBean.setVersion(exchangeCommandBean.getVersion());
        udpCommandBean.setSourceUuid(exchangeCommandBean.getDestUuid());
        udpCommandBean.setDestUuid(exchangeCommandBean.getSourceUuid());
        udpCommandBean.setSignMethod(exchangeCommandBean.getSignMethod());
        udpCommandBean.setTimestamp(System.currentTimeMillis());
        // The token is looked up by the reporting gateway's id; a gateway never scanned in this
        // session gets a null token.
        udpCommandBean.setToken(gateWayMap.get(exchangeCommandBean.getSourceUuid()));
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("result", "1");
        payload.put("message", "success");
        udpCommandBean.setPayload(payload);
        String sendStr = SignUtil.sign(udpCommandBean);
        UDPBuild.getUdpBuild().sendMessage(sendStr);
    }

    /**
     * 回复状态上报
     */
    private void responseStatusReport(UdpResultBean<UdpSubsetStatusBean> subsetStatusBean) {
        Log.d(TAG, "响应网关状态上报");
        // Built exactly like the function-report acknowledgement, so a change to the
        // acknowledgement format must be made in both methods.
        UdpCommandBean udpCommandBean = new UdpCommandBean();
        udpCommandBean.setSn(subsetStatusBean.getSn());
        udpCommandBean.setCode(200);
        udpCommandBean.setFunction(subsetStatusBean.getFunction());
        udpCommandBean.setFd(2);
        udpCommandBean.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        udpCommandBean.setSessionId(subsetStatusBean.getSessionId());
        udpCommandBean.setVersion(subsetStatusBean.getVersion());
        udpCommandBean.setSourceUuid(subsetStatusBean.getDestUuid());
        udpCommandBean.setDestUuid(subsetStatusBean.getSourceUuid());
        udpCommandBean.setSignMethod(subsetStatusBean.getSignMethod());
        udpCommandBean.setTimestamp(System.currentTimeMillis());
        udpCommandBean.setToken(gateWayMap.get(subsetStatusBean.getSourceUuid()));
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("result", "1");
        payload.put("message", "success");
        udpCommandBean.setPayload(payload);
        String sendStr = SignUtil.sign(udpCommandBean);
        System.out.println("==============sign===========" + sendStr);
        UDPBuild.getUdpBuild().sendMessage(sendStr);
    }

    /**
     * 收不到心跳后每5秒发起一次重连，最多24次
     */
    private void reconnect(long gateId) {
        // One loop per gateway. interval(5 s) with take(24) sends up to 24 exchanges over 120 s,
        // and the first exchange reply disposes the loop and removes it from the map.
        if (reconnectTaskMap.get(gateId) == null) {

            Disposable disposable = Observable.interval(5, TimeUnit.SECONDS)
                    .take(24)
                    .map(new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long aLong) throws Exception {
                            Log.d(TAG, "正在发起局域网重新连接， 网关：" + gateId);
                            UdpCommandBean udpCommandBean = getSendMessageHead("exchange");
                            udpCommandBean.setDestUuid(gateId);
                            HashMap<String, Object> payLoad = new HashMap<>();
                            payLoad.put("em", "OFF");
                            // Reconnect asks for a 30-second ping interval, while exchangeMessage
                            // asks for 10; the gateway's reply decides the interval that is used.
                            payLoad.put("ping_interval", 30);
                            payLoad.put("token", gateWayMap.get(gateId));
                            payLoad.put("line", "UDP");
                            udpCommandBean.setPayload(payLoad);
                            String result = SignUtil.sign(udpCommandBean);
                            UDPBuild.getUdpBuild().sendMessage(result);

                            // The value returned by map is never used; map only runs the send on
                            // each tick.
                            return NetService.currentNetMode;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            reconnectTaskMap.put(gateId, disposable);
        }

    }

    /**
     * 获取本地的ip
     *
     * @return
     */
    private String getIp() {
        Context context = MyApplication.getContext();
        // WifiInfo.getIpAddress gives the IPv4 address as an int with the first octet in the low
        // byte, which intToIp relies on.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = intToIp(ipAddress);
            return ip;
        }
        return "";
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    /**
     * 封装报文头部
     *
     * @param function
     * @return
     */
    private UdpCommandBean<Map
            <String, Object>> getSendMessageHead(String function) {
        // Every request gets a message id and a session id from UdpMessageSessionId at build time.
        // Replies to commands are matched through that session id, so it must be read from the
        // same bean that was signed and stored.
        UdpCommandBean<Map<String, Object>> sendMessageDTO = new UdpCommandBean();
        sendMessageDTO.setFunction(function);
        sendMessageDTO.setFd(1);
        sendMessageDTO.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        sendMessageDTO.setSessionId(UdpMessageSessionId.getInstance().getSessionId());
        sendMessageDTO.setVersion("1.0.0");
        sendMessageDTO.setSourceUuid(UdpMessageSessionId.getInstance().getSourceUuid());
        sendMessageDTO.setSignMethod("md5");
        sendMessageDTO.setTimestamp(System.currentTimeMillis());
        return sendMessageDTO;
    }


    public void exitLanMode(){
        Log.d(TAG,"退出局域网模式");
        // Cleared first so the receive callback drops any reply that arrives while the timers
        // below are being torn down.
        isLanMode = false;


        // Refresh timers are disposed before the ping and reconnect tasks so none of them can send
        // a new exchange during shutdown.
        Iterator<Long> iterator5 = refreshTokenTaskMap.keySet().iterator();
        while (iterator5.hasNext()){
            Long next = iterator5.next();
            refreshTokenTaskMap.get(next).dispose();
        }

        if(scanDisposable != null){
            scanDisposable.dispose();
            scanDisposable = null;
        }

        Iterator<Long> iterator3 = heartTaskMap.keySet().iterator();
        while (iterator3.hasNext()){
            Long next = iterator3.next();
            Disposable disposable = heartTaskMap.get(next);
            disposable.dispose();
        }


        Iterator<Long> iterator2 = reconnectTaskMap.keySet().iterator();
        while (iterator2.hasNext()){
            Long next = iterator2.next();
            Disposable disposable = reconnectTaskMap.get(next);
            disposable.dispose();
        }


        // The maps are cleared only after every recorded task is disposed. Afterwards no gateway
        // has a token, so control needs a new scanGateWayDevice.
        heartTaskMap.clear();
        reconnectTaskMap.clear();
        heartCountMap.clear();
        sessionMap.clear();
        gateWayMap.clear();
        refreshTokenTaskMap.clear();
        UDPBuild.getUdpBuild().stopUDPSocket();


    }



    private void refreshToken(long gateId){
        if(refreshTokenTaskMap.get(gateId) == null){
            // First fires after 90 s, then every 90 s. Each tick stops the ping task, clears the
            // unanswered count, stores a new token and sends an exchange. The gateway's reply then
            // restarts pings with the new token through the exchange branch.
            Disposable subscribe = Observable.interval(90, 90, TimeUnit.SECONDS).map(new Function<Long, String>() {
                @Override
                public String apply(Long l) throws Exception {

                    Disposable disposable = heartTaskMap.get(gateId);
                    if(disposable != null){
                        disposable.dispose();
                    }
                    heartTaskMap.remove(gateId);
                    heartCountMap.remove(gateId);

                    String token = UUID.randomUUID().toString();

                    // The new token replaces the old one before the exchange is built, because
                    // exchangeMessage reads the token from gateWayMap.
                    gateWayMap.put(gateId,token);
                    Log.d(TAG, "正在刷新token: " + gateId);
                    exchangeMessage(gateId);
                    return "";
                }
            }).subscribeOn(Schedulers.io()).subscribe();

            // Stored so exitLanMode can dispose it and so further exchange replies do not start a
            // second timer for this gateway.
            refreshTokenTaskMap.put(gateId,subscribe);
        }
    }
}
