/*
 * Bridges a WebView page to the native app: the page calls these methods by name, and most of them
 * log the argument and forward it unchanged through EventManage.postEvent under a fixed integer
 * event id, so the hosting screen does the real work. A few answer at once with values read from
 * Hawk storage, the "config" SharedPreferences, NetService or the system locale. The web cache
 * calls go through SmartHomeCacheBusiness, and a cache read returns its result later as an event
 * rather than as a return value. The object holds no state of its own besides the log tag.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.bean.HomeDeviceBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.WebSipBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayControlJsApi {


    private static final String TAG = GatewayControlJsApi.class.getSimpleName();


    /**
     * js发起的请求,交给页面处理
     * @param s
     */
    @JavascriptInterface
    public void requestFunction(Object s) {
        Log.i(TAG,"requestFunction: " + s);
        // The argument is passed on unparsed, so the subscriber for event 29 decides what format
        // it must have.
        EventManage.postEvent(29, s);
    }
    /**
     * 保存缓存
     * @param o
     */
    @JavascriptInterface
    public void setCacheInfo(Object o){
        Log.i(TAG,"setCacheInfo: " + o);
        try {
            // The argument must be a JSON object text with both "key" and "info" string fields. If
            // either is missing, getString throws, the catch below swallows it, nothing is stored
            // and the page gets no signal.
            JSONObject jsonObject = new JSONObject(o.toString());
            String key = jsonObject.getString("key");
            String info = jsonObject.getString("info");
            SmartHomeCacheBusiness.getInstance().insertWebCache(key,info);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存
     * @param o
     */
    @JavascriptInterface
    public void getCacheInfo(Object o){
        try {
            Log.i(TAG,"getCacheInfo: " + o);
            JSONObject jsonObject = new JSONObject(o.toString());
            String key = jsonObject.getString("key");
            // Nothing is returned to the page here. The stored value arrives later as event 38
            // when the cache observable emits, so the page must be listening for that reply. A
            // parse failure is only printed.
            SmartHomeCacheBusiness.getInstance().getWebCache(key).subscribe(
                    res -> {
                        //抛出事件
                        EventManage.postEvent(38, res);
                    }
            );
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 接收js给的设备id
     * @param s
     */
    @JavascriptInterface
    public void getDeviceInfo(Object s) {
        Log.i(TAG,"getDeviceInfo: " + s);
        EventManage.postEvent(23, s);
    }


    /**
     * 接收app给的状态
     * @param s
     */
    @JavascriptInterface
    public void queryDeviceInfoCallBack(Object s) {
        Log.i(TAG,"queryDeviceInfoCallBack: " +  s);
    }

    /**
     * 接收app给的控制命令
     * @param s
     */
    @JavascriptInterface
    public void ctrlSucCallBack(Object s){
        Log.i(TAG,"ctrlSucCallBack: " + s);
    }

    @JavascriptInterface
    public String getAccountInfo(Object s) {
        Log.i(TAG,"getAccountInfo: " +  s);

        // Each value comes from app-wide storage, not from the argument. fastjson leaves out map
        // entries whose value is null by default, so an unset home name or time zone is simply
        // absent from the reply.
        Map<String,Object> map = new HashMap<>();
        map.put("homeName",Hawk.get("now_home_name"));
        map.put("homeTimezone",Hawk.get("TimeZone"));
        map.put("homeId",HomeIdManager.getInstance().getHomeId());
        // This relies on a LoginBean having been stored under "loginbean" at login, because its
        // user id is read directly.
        LoginBean loginBean = Hawk.get("loginbean");
        map.put("userId",loginBean.getUserId());

        return JSON.toJSONString(map);
    }

    @JavascriptInterface
    public String getHexInfo(Object s) {
        Log.i(TAG,"getHexInfo: " +  s);
        Map<String,String> m = new HashMap<>();
        // The argument is ignored; every call returns the same colour object.
        m.put("hex","#ffffff");
        return JSON.toJSONString(m);
    }

    @JavascriptInterface
    public void postHexInfo(Object s) {
        Log.i(TAG,"postHexInfo: " +  s);
        EventManage.postEvent(27, s);
    }

    @JavascriptInterface
    public int getEnabledPermit(Object o) {
        Log.i(TAG,"getEnabledPermit: " +  o);
        // This returns the stored role id, or 3 when no "RoleId" has been saved yet.
        return Hawk.get("RoleId", 3);
    }

    /**
     * 跳转页面
     * url 不含http时按相对路径处理
     *
     * @param o
     */
    @JavascriptInterface
    public void gotoPage(Object o) {
        Log.i(TAG,"gotoPage: " + o);
        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(o.toString());
        String url = jo.getString("url");
        String realUrl;
        // Any url containing "http" anywhere is used as given. Otherwise every '#' is stripped
        // from the device-control base address before the relative path is appended, so a base of
        // "A/#/" plus "page" gives "A//page".
        if (url.contains("http")) {
            realUrl = url;
        } else {
            realUrl = IpConstant.getInstance().getDeviceControlWebUr().replace("#","") + url;
        }
        EventManage.postEvent(18, realUrl);
    }

    /**
     * 返回
     * @param o
     */
    @JavascriptInterface
    public void goBack(Object o) {
        Log.i(TAG,"goBack: " + o.toString());
        // Only the exact strings "0" to "4" post event 1, with the matching integer as payload.
        // Any other value is logged and ignored.
        if ("0".equals(o.toString())){
            EventManage.postEvent(1,0);
        }else if ("1".equals(o.toString())){
            EventManage.postEvent(1,1);
        }else if ("2".equals(o.toString())){
            EventManage.postEvent(1,2);
        }else if ("3".equals(o.toString())){
            EventManage.postEvent(1,3);
        }else if ("4".equals(o.toString())){
            EventManage.postEvent(1,4);
        }
    }

    /**
     * 配置顶部栏
     * @param o
     */
    @JavascriptInterface
    public void configTopBarWithParams(Object o) {
        Log.i(TAG,"configTopBarWithParams: " +  o);
        EventManage.postEvent(2, o);
    }

    /**
     * 设备是否可用
     * @param o
     */
    @JavascriptInterface
    public void getDevEnable(Object o) {
        Log.i(TAG,"getDevEnable: " +  o);
        EventManage.postEvent(26, o);
    }

    /**
     * 获取三个签名
     * @param o
     * @return
     */
    @JavascriptInterface
    public JSONObject getRequestParams(Object o) {

        // The same three fixed fields are filled on every call, and the argument is not read.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tenantUuid", "YOUR_TENANT_UUID");
            jsonObject.put("appUuid", "YOUR_APP_UUID");
            jsonObject.put("appSecret", "YOUR_APP_SECRET");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @JavascriptInterface
    public String getCookie(Object o) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each stored cookie string such as "sid=ab=c; Path=/" is cut at the first ';' and
            // then at the first '=', giving the field "sid" with the value "ab=c". An entry
            // without '=' maps to "". Because HashSet order is unspecified, a repeated name keeps
            // whichever entry comes last. With no stored set the result is "{}".
            HashSet<String> cookie = (HashSet<String>) MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null);
            if (cookie!=null){
                for (String key : cookie) {
                    String split = key.split(";")[0];
                    String s[] = split.split("=", 2);
                    jsonObject.put(s[0], s.length > 1 ? s[1] : "");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(TAG+"------json-----"+jsonObject.names());
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void gotoSyncGatewayInfoData(Object o) {
        Log.i(TAG,"gotoSyncGatewayInfoData: " +  o);
        EventManage.postEvent(30, o);
    }

    /**
     * 传入字符串
     *
     * @param o
     */
    @JavascriptInterface
    public void showAlertWithType(Object o) {
        Log.i(TAG,"showAlertWithType: " + o);
        EventManage.postEvent(32, o);
    }

    /**
     * 传递base64格式图片地址
     * @param o
     */
    @JavascriptInterface
    public void imgSrcBase64(Object o) {
        try {
            Log.i(TAG,"imgSrcBase64: " + o);
            JSONObject j = new JSONObject(o.toString());
            String s =j.getString("src");
            EventManage.postEvent(39, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否进入局域网
     * @param o
     * @return
     */
    @JavascriptInterface
    public int isEnterLocalNetwork(Object o) {
        // This returns the current network mode as an int. The presenter treats the value 1 as
        // local-network mode and answers some requests from cache there.
        return NetService.currentNetMode;
    }

    /**
     * 跳转app页面
     * @param o
     */
    @JavascriptInterface
    public void gotoAppPage(Object o) {
        Log.i(TAG,"gotoAppPage: " +  o);
        EventManage.postEvent(45, o);
    }

    /**
     * 返回当前语言
     * @param o
     * @return
     */
    @JavascriptInterface
    public int currentLanguage(Object o) {
        System.out.println(TAG + "---currentLanguage-------" + o);
        Locale language =  MultiLanguageUtils.getSystemLanguage();
        String language1 = language.getLanguage();
        String country = language.getCountry();
        // "zh" splits by country: HK or TW gives 2 and any other country gives 1. The default
        // label shares the "en" branch, so every unlisted language returns 3. "iw" is the code
        // Java's Locale reports for Hebrew.
        switch (language1){
            case "zh":
                if(country.equals("HK") ||country.equals("TW")){
                    return 2;
                }else {
                    return 1;
                }
                //其他默认英语
            default:
            case "en":
                return 3;
            case "ru":
                return 4;
            case "az":
                return 5;
            case "tr":
                return 6;
            case "de":
                return 7;
            case "fr":
                return 8;
            case "it":
                return 9;
            case "es":
                return 10;
            case "iw":
                return 11;
        }
    }

    /**
     * 获取本地数据源
     * @param o
     */
    @JavascriptInterface
    public void getLocalSources(Object o) {
        System.out.println(TAG + "---getLocalSources-------" + o);
        EventManage.postEvent(21, o.toString());
    }

    /**
     * 局域网查看图片
     * @param o
     */
    @JavascriptInterface
    public void getImageListDetail(Object o) {
        // This only logs the argument; no event is posted.
        System.out.println(TAG + "---getImageListDetail-------" + o);
    }

    /**
     * 局域网查看视频
     * @param o
     */
    @JavascriptInterface
    public void getVideoListDetail(Object o) {
        // This only logs the argument; no event is posted.
        System.out.println(TAG + "---getVideoListDetail-------" + o);
    }

    /**
     * 获取本地资源回调
     * @param o
     */
    @JavascriptInterface
    public void getResourcesDetail(Object o) {
        System.out.println(TAG + "---getResourcesDetail-------" + o);
        EventManage.postEvent(22, o.toString());
    }

    /**
     * 监控
     * @param o
     */
    @JavascriptInterface
    public void monitor(Object o) {
        LogUtil.d(TAG, "monitor: " +o);
        try {
            Gson gson = new Gson();
            // The argument must be JSON that Gson can map onto WebSipBean. If parsing fails, the
            // exception is printed and event 20 is not posted.
            WebSipBean webSipBean =  gson.fromJson(o.toString(), WebSipBean.class);
            EventManage.postEvent(20, webSipBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * 重新加载页面
     * @param o
     */
    @JavascriptInterface
    public void reloadCurrentPage(Object o) {
        Log.i(TAG,"reloadCurrentPage: " + o);
        // Event 19 carries no payload; the argument is only logged.
        EventManage.postEvent(19);
    }

    /**
     * 调到登录界面
     * @param o
     */
    @JavascriptInterface
    public void reLogin(Object o) {
        Log.i(TAG,"reLogin: " + o);
        EventManage.postEvent(17);
    }

    /**
     *  设备分类添加设备     * @param o
     */
    @JavascriptInterface
    public void addDevice(Object o){
        EventManage.postEvent(5,o);
    }

    /**
     *  获取当前位置     * @param o
     */
    @JavascriptInterface
    public String getCurrentAreaInfo(Object o){
        // Each id falls back to "" when nothing is stored. The reply is the Gson JSON of a
        // HomeDeviceBean holding only these three ids.
        HomeDeviceBean homeDevice = new HomeDeviceBean();
        homeDevice.setHomeId(Hawk.get("now_home_id",""));
        homeDevice.setAreaId(Hawk.get("now_area_id",""));
        homeDevice.setRoomId(Hawk.get("now_room_id",""));
        System.out.println(TAG +"----------"+ new Gson().toJson(homeDevice));
        return new Gson().toJson(homeDevice);
    }

    /**
     *  新增房间位置     * @param o
     */
    @JavascriptInterface
    public void getHomeLocationParams(Object o){
        System.out.println(TAG + "---getHomeLocationParams----新增房间位置---" +o);
        EventManage.postEvent(3,o);
    }

    /**
     *  修改房间位置     * @param o
     */
    @JavascriptInterface
    public void modifyHomeLocation(Object o){
        EventManage.postEvent(7,o);
        System.out.println(TAG + "---getHomeLocationParams---修改房间位置----" +o);
    }

    /**
     *   进入网关详情     * @param o
     */
    @JavascriptInterface
    public void enterGatewayDetail(Object o){
        EventManage.postEvent(6,o);
        System.out.println(TAG + "---enterGatewayDetial-------" + o);
    }

    /**
     *   进入设备详情
     * @param o
     */
    @JavascriptInterface
    public void enterDeviceDetail(Object o){
        System.out.println(TAG + "---enterDetail-------" + o);
        EventManage.postEvent(4,o);
    }

    /**
     *  进入新增设备入口页面     * @param o
     */
    @JavascriptInterface
    public void gotoAddDevicePage(Object o){
        System.out.println(TAG + "---gotoAddDevicePage-------" + o);
        EventManage.postEvent(9,o);

    }

    /**
     *  隐藏加载框
     */
    @JavascriptInterface
    public void stopLoading(Object o){
        System.out.println(TAG + "---stopLoading-------" + o);
        EventManage.postEvent(11,o);
    }



    /**
     * 调用方法保存静态变量
     * @param o
     */
    @JavascriptInterface
    public void setGlobalMapForBrowser(Object o){
        System.out.println(TAG + "---setGlobalMapForBrowser-------" + o.toString());
        // The raw argument replaces any earlier value. getGlobalMapForBrowser reads it back
        // through its toString, so only JSON object text comes back intact.
        Hawk.put("h5_catch",o);
    }

    /**
     * js调用获取静态变量
     * @param o
     */
    @JavascriptInterface
    public JSONObject getGlobalMapForBrowser(Object o){
        // When nothing is stored, or the stored text is not a JSON object, the caught exception
        // leaves the reply as an empty object.
        Object stored = Hawk.get("h5_catch");
        JSONObject jsonObject = new JSONObject();
        try {
            if (stored != null) {
                jsonObject = new JSONObject(stored.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(TAG + "---getGlobalMapForBrowser-------" + jsonObject.toString());
        return jsonObject;
    }

    /**
     * 跳转到顶层WebView
     * @param o
     */
    @JavascriptInterface
    public void gotoTopWebView(Object o){
        System.out.println(TAG + "---gotoTopWebView-------" + o.toString());
        EventManage.postEvent(46,o);
    }

    /**
     * 打开日期选择器
     * @param o
     */
    @JavascriptInterface
    public void openDateModel(Object o){
        System.out.println(TAG + "---openDateModel-------" + o.toString());
        EventManage.postEvent(47,o);
    }

    /**
     * 获取服务器地址,返回空字符串
     * @param o
     */
    @JavascriptInterface
    public String getServerUrl(Object o){
        // The argument is ignored and the result is always an empty string.
        return "";
    }
}
