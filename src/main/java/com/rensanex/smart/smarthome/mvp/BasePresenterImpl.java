/*
 * Base presenter holding the attached view, API clients made by Http.http, and tenant and app
 * identifiers. getEncryptionMap adds caller values to common fields and passes them to
 * StringUtil.toEncryption; request picks a local or cloud observable by network mode.
 */
package com.rensanex.smart.smarthome.mvp;

import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.http.api.DeviceApi;
import com.rensanex.smart.smarthome.http.api.UserApi;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * @variable: 建立Presenter的基类,用于封装一些公共处理和方法
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    /**
     * Null before attachView and after detachView, so late callbacks must check it before use.
     */
    protected V mView;

    public BasePresenterImpl() {
    }

    protected String tenantId = "YOUR_TENANT_UUID";
    protected String appId = "YOUR_APP_UUID";
    protected UserApi userApi;
    protected DeviceApi deviceApi;

    {
        userApi = Http.http.createApi(UserApi.class);
        deviceApi = Http.http.createApi(DeviceApi.class);
    }

    @Override
    public void attachView(V baseView) {
        this.mView = baseView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    /**
     * values must have at least as many entries as names, paired by index; a name repeating
     * appUuid, tenantUuid or ts overwrites it. Null or empty names sends only the three common
     * fields.
     */
    public HashMap<String, String> getEncryptionMap(String[] names, String[] values) {
        final HashMap<String, String> toEncryptionMap = new HashMap<>();
        toEncryptionMap.put("appUuid", appId);
        toEncryptionMap.put("tenantUuid", tenantId);
        toEncryptionMap.put("ts", System.currentTimeMillis() + "");
        //动态值
        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++) {
                toEncryptionMap.put(names[i], values[i]);
            }
        }
        return StringUtil.toEncryption(toEncryptionMap);
    }

    // 按当前网络模式选择数据源: 1 本地, 0 云端, 其他按本地处理
    public  <T> Observable<JsonResult<T>> request(Observable<JsonResult<T>> localData,Observable<JsonResult<T>> netData){
        // The mode is read when request is called, not on subscription, because just captures its
        // argument immediately.
        return Observable.just(NetService.currentNetMode).flatMap(new Function<Integer, ObservableSource<JsonResult<T>>>() {
            @Override
            public ObservableSource<JsonResult<T>> apply(Integer integer) throws Exception {
                if (integer == 1) {
                    return localData;
                } else if (integer == 0) {
                    return netData;
                } else {
                    return localData;
                }
            }
        });
    }
}
