/*
 * Builds the app's single Retrofit client and holds the service base URLs. initHttp must run once
 * before http is used. It creates an OkHttpClient whose interceptors run in the order added
 * (cookies added, cookies received, request headers, logging), with 60-second connect, write and
 * read timeouts. A Retrofit with Gson conversion and RxJava2 call adapters sits on top of that
 * client. Base URLs come from IpConstant when the class loads, and refreshUrl re-reads them and
 * rebuilds the web page URLs in Constant.
 */
package com.rensanex.smart.smarthome.http;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.rensanex.smart.smarthome.common.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {

    public static Http http;
    /**
     * These four are read once when Http first loads; within this class only refreshUrl updates
     * them.
     */
    public static String baseUrl = IpConstant.getInstance().getUCBaseUrl();
    public static String smart_home_baseUrl = IpConstant.getInstance().getSmartHomeBaseUrl();
    public static String device_center_baseUrl = IpConstant.getInstance().getDeviceCenterBaseUrl();
    public static String webBaseUrlDebug = IpConstant.getInstance().getWebBaseUrlDebug();

    /**
     * The picture address given at start (system property "smarthome.img", e.g. the cloud stand-in
     * on this machine, which serves the pictures it keeps there); else the vendor's.
     */
    public static String img_url = System.getProperty("smarthome.img", "https://images.example/");//图片url
    /**
     * Uses the same property and default as img_url, so both start with the same address.
     */
    public static String img_url_v2 = System.getProperty("smarthome.img", "https://images.example/");
    public static String url_name = "url_name";
    public static String DeviceApi = "DeviceApi";
    public static String DeviceCenter = "DeviceCenter";
    public static String SystemConfig = "SystemConfig";

    public static final String WEATHER_ICON_URL="https://images.example/iothub/smarthome/weahter/";

    public static final String HOME_MANAGER_ID= "HOME_MANAGER_ID";//管理家usreId

    public static void initHttp(Context context){
        // Replaces any earlier instance; until this runs, http is null and calling http.createApi
        // throws a NullPointerException.
        http =  new Http(context);
    }
    private static final long DEFAULT_TIMEOUT = 60;

    private Retrofit mRetrofit;
    private Http(Context context){
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        OkHttpClient client =  new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(new RequestLogInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // The baseUrl value is captured here, so services made later by createApi keep it even
        // after refreshUrl changes the static field; only a new initHttp picks up the new value.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
    /**
     * Each call asks Retrofit for a proxy implementing the interface clz, sharing this client's
     * interceptors and timeouts.
     */
    public <T> T createApi(Class<T> clz){
        return mRetrofit.create(clz);
    }

    /**
     * Only static strings change here and the existing Retrofit is left as built, so call this
     * after the addresses IpConstant returns have changed.
     */
    public static void refreshUrl() {
        baseUrl = IpConstant.getInstance().getUCBaseUrl();
        smart_home_baseUrl = IpConstant.getInstance().getSmartHomeBaseUrl();
        device_center_baseUrl = IpConstant.getInstance().getDeviceCenterBaseUrl();
        webBaseUrlDebug = IpConstant.getInstance().getWebBaseUrlDebug();
        // Each web URL is the web base plus a fixed path; with a base B, kWebHomeListUrl becomes B
        // followed by homeModule/. The paths start without a slash, so the base must end with one.
        Constant.kWebHomeListUrl = webBaseUrlDebug + "homeModule/";
        Constant.kDeviceListUrl = webBaseUrlDebug + "deviceControlDetail/";
        Constant.kHomeDeviceDetailUrl = webBaseUrlDebug + "deviceControlDetail/";
        Constant.kHomeGatewayDetailUrl = webBaseUrlDebug + "deviceControlDetail/gatewayInfo";
        Constant.kDeviceDetailUrl = webBaseUrlDebug + "deviceControlDetail/deviceDetail";
        Constant.kGatewayDetailUrl = webBaseUrlDebug + "deviceControlDetail/gatewayInfo";
        Constant.kAddScenesUrl = webBaseUrlDebug + "scenes/addScene?isUpdate=0&sceneIconName=0&scenesId=0";
        // These two end with an open scenesId= parameter, so a scene id has to be appended before
        // use.
        Constant.kCustomSceneDetailUrl = webBaseUrlDebug + "scenes/sceneDetail?isUpdate=1&scenesId=";
        Constant.kInnerSceneDetailUrl = webBaseUrlDebug + "scenes/initScene?scenesId=";

    }
}
