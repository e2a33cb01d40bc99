/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, letting the page read
 * native state and ask the app to act. Read calls build their answers from cookies in
 * SharedPreferences, the system locale and Hawk-stored values such as the current home, area and
 * room ids and a map the page saved. Action calls forward the page's argument, sometimes parsed or
 * stringified, to EventManage.postEvent under an integer code, and subscribers to those codes do
 * the navigation, reloads, device flows or monitoring. The class keeps no state of its own.
 * Android calls these methods on a WebView background thread, not the UI thread.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.bean.HomeDeviceBean;
import com.rensanex.smart.smarthome.bean.WebSipBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsApi {
    private static final String TAG = "JsApi";

    // 获取cookie
    @JavascriptInterface
    public String getCookie(Object text) {

        // Each stored cookie is cut at its first ';' and split on '='. For example, "sid=abc;
        // Path=/" gives key sid and value abc, and "flag" gives flag with an empty value. Only the
        // text up to the next '=' becomes the value. A repeated name keeps the last one iterated,
        // and a missing set returns "{}".
        JSONObject json = new JSONObject();
        try {
            HashSet<String> cookies = (HashSet<String>) MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null);
            if (null != cookies) {
                for (String cookie : cookies) {
                    String[] strArgument = cookie.split(";")[0].split("=");

                    json.put(strArgument[0], strArgument.length > 1 ? strArgument[1] : "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(TAG + "------json-----" + json.length());
        return json.toString();
    }

    // 获取当前语言
    @JavascriptInterface
    public int currentLanguage(Object text) {
        // Codes returned are 1 for zh_CN, 2 for zh_TW or zh_HK, and 3 for any language code
        // containing "en" and for every other locale. For example, zh_SG reaches the default
        // branch and returns 3. The initial value is overwritten on every path.
        int result = 2;
        System.out.println(TAG + "---currentLanguage-------" + text);
        Locale language = MultiLanguageUtils.getSystemLanguage();

        String oldLan = language.getLanguage();
        String nowLan = oldLan + "_" + language.getCountry();
        if (oldLan.contains("en")) {
            result = 3;
        } else {
            switch (nowLan) {
                case "zh_CN":
                    result = 1;
                    break;
                case "zh_TW":
                case "zh_HK":
                    result = 2;
                    break;
                default:
                    result = 3;
            }
        }
        return result;
    }

    //选中本地资源
    @JavascriptInterface
    public void getLocalSources(Object jsonParams) {
        System.out.println(TAG + "---getLocalSources-------" + jsonParams);
        // Code 21 receives the argument's string form, as code 22 does below.
        EventManage.postEvent(21,jsonParams.toString());

    }

    //跳转到图片资源详情
    @JavascriptInterface
    public void getImageListDetail(Object text) {
        // Only logs. No event is posted for image or video details, unlike getResourcesDetail.
        System.out.println(TAG + "---getImageListDetail-------" + text);
    }

    //跳转到视频资源详情
    @JavascriptInterface
    public void getVideoListDetail(Object text) {
        System.out.println(TAG + "---getVideoListDetail-------" + text);
    }


    //跳转到资源详情
    @JavascriptInterface
    public void getResourcesDetail(Object text) {
        System.out.println(TAG + "---getResourcesDetail-------" + text);
        EventManage.postEvent(22, text.toString());
    }

    //配置顶部信息
    @JavascriptInterface
    public void configTopBarWithParams(Object text) {
        // The raw argument object is posted unchanged under code 2.
        EventManage.postEvent(2, text);
    }
    //监控
    @JavascriptInterface
    public void monitor(Object text) {
        LogUtil.d(TAG, "monitor: "+text);
        try {
            // Gson parses the argument's text into WebSipBean. A malformed payload is caught and
            // printed, so nothing is posted under code 20.
            WebSipBean bean = new Gson().fromJson(text.toString(),WebSipBean.class);
            EventManage.postEvent(20, bean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    //刷新当前页面
    @JavascriptInterface
    public void reloadCurrentPage(Object text) {
        Log.i(TAG, "reloadCurrentPage: " + text);
        // Codes 19 and 17 carry no payload; the argument is only logged.
        EventManage.postEvent(19);
    }

    //重新登录
    @JavascriptInterface
    public void reLogin(Object text) {
        Log.i(TAG, "reLogin: " + text);
        EventManage.postEvent(17);
    }

    //逻辑返回
    @JavascriptInterface
    public void goBack(Object text) {
        Log.i(TAG, "goBack: " + text.toString());
        // Only the strings "0" through "3" post code 1 with that integer; any other value posts
        // nothing.
        if ("0".equals(text.toString())) {
            EventManage.postEvent(1, 0);
        } else if ("1".equals(text.toString())) {
            EventManage.postEvent(1, 1);
        }else if ("2".equals(text.toString())) {
            EventManage.postEvent(1, 2);
        }else if ("3".equals(text.toString())) {
            EventManage.postEvent(1, 3);
        }
    }

    //添加设备
    @JavascriptInterface
    public void addDevice(Object text) {
        EventManage.postEvent(5, text);

    }

    //获取当前家庭、区域、房间信息
    @JavascriptInterface
    public String getCurrentAreaInfo(Object text) {
        // Ids missing from Hawk become empty strings, so all three keys are always present in the
        // returned JSON.
        HomeDeviceBean datasBean = new HomeDeviceBean();
        datasBean.setHomeId(Hawk.get("now_home_id", ""));
        datasBean.setAreaId(Hawk.get("now_area_id", ""));
        datasBean.setRoomId(Hawk.get("now_room_id", ""));
        System.out.println(TAG + "----------" + new Gson().toJson(datasBean));
        return new Gson().toJson(datasBean);
    }

    //新增房间地理位置
    @JavascriptInterface
    public void getHomeLocationParams(Object jsonParams) {
        System.out.println(TAG + "---getHomeLocationParams----新增房间位置---" + jsonParams);
        EventManage.postEvent(3, jsonParams);
    }

    //修改房间地理位置
    @JavascriptInterface
    public void modifyHomeLocation(Object jsonParams) {
        // Posts the raw argument under code 7, while adding a location uses code 3.
        EventManage.postEvent(7, jsonParams);
        System.out.println(TAG + "---getHomeLocationParams---修改房间位置----" + jsonParams);

    }

    //进入设备网关详情页
    @JavascriptInterface
    public void enterGatewayDetail(Object jsonParams) {
        EventManage.postEvent(6, jsonParams);
        System.out.println(TAG + "---enterGatewayDetial-------" + jsonParams);

    }

    //进入设备详情
    @JavascriptInterface
    public void enterDeviceDetail(Object text) {
        System.out.println(TAG + "---enterDetail-------" + text);
        EventManage.postEvent(4, text);

    }

    //添加设备
    @JavascriptInterface
    public void gotoAddDevicePage(Object text) {
        System.out.println(TAG + "---gotoAddDevicePage-------" + text);

        EventManage.postEvent(9, text);
    }

    //停止加载
    @JavascriptInterface
    public void stopLoading(Object text) {
        System.out.println(TAG + "---stopLoading-------" + text);
        EventManage.postEvent(11, text);

    }

    //跳转到指定url的页面
    @JavascriptInterface
    public void gotoPage(Object text) {
        String textString = text.toString();
        System.out.println(TAG + "---gotoPage-------" + text);
        // Expects JSON object text with a url member. fastjson returns null when url is absent and
        // throws back to the page when the text is not a JSON object.
        EventManage.postEvent(18, JSON.parseObject(textString).getString("url"));

    }

    //保存H5端数据
    @JavascriptInterface
    public void setGlobalMapForBrowser(Object text) {
        System.out.println(TAG + "---setGlobalMapForBrowser-------" + text.toString());
        // Stores the argument as given. getGlobalMapForBrowser later reparses its toString, so
        // only JSON object text reads back intact.
        Hawk.put("h5_catch", text);
    }

    //获取H5端数据
    @JavascriptInterface
    public JSONObject getGlobalMapForBrowser(Object text) {

        // Falls back to an empty object when nothing is stored or the stored text does not parse
        // as a JSON object.
        Object stored = Hawk.get("h5_catch");
        JSONObject textObject = new JSONObject();
        try {
            if (stored != null) {
                textObject = new JSONObject(stored.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(TAG + "---getGlobalMapForBrowser-------" + textObject.toString());
        return textObject;
    }

    //获取请求参数
    @JavascriptInterface
    public JSONObject getRequestParams(Object text) {
        // Builds a new object with the same three string keys on every call. org.json's put throws
        // only for null keys or non-finite numbers, so the catch is not expected to run.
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

    //获取请求地址（给H5使用）
    @JavascriptInterface
    public String getServerUrl(Object jsonParams) {
        return "";
    }


}
