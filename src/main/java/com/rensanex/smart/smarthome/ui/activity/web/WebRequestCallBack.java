/*
 * Base RxJava observer for web requests that sorts each JsonResult into a cache, offline,
 * event-posting or success path, and turns errors into fail calls with a code and a message.
 * Subclasses implement success and fail and may override showCache and showOffline.
 */
package com.rensanex.smart.smarthome.ui.activity.web;

import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.HttpStatusCode;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 网络请求统一回调
 */
public abstract class WebRequestCallBack<T> extends DisposableObserver<JsonResult<T>> {

    /**
     * 请求成功,处理业务逻辑,T为传入的类型
     *
     * @param response 返回请求内容
     */
    public abstract void success(JsonResult<T> response);

    /**
     * 请求失败,处理错误
     *
     * @param errCode 错误码
     * @param errStr  错误内容
     */
    public abstract void fail(String errCode, String errStr);

    /**
     * 请求成功取缓存
     * @param cache 缓存数据
     */
    public void showCache(T cache) {
    }

    /**
     * 显示离线数据
     */
    public void showOffline() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("RequestCallBack", "Throwable=" + e.toString());
        String errMessage;
        // HTTP errors report their status code with the HttpStatusCode message; in net mode 1
        // they, like every other error, report "-1" with an empty message.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errMessage = httpException.message();
            if (NetService.currentNetMode == 1) fail("-1", "");
            else fail(httpException.code() + "", HttpStatusCode.getCodeMessage(httpException
                    .code() + "", errMessage));
        } else {
            errMessage = HttpStatusCode.getCodeMessage("", "-1");
            fail("-1", NetService.currentNetMode == 1 ? "" : errMessage);
        }
    }

    @Override
    public void onNext(JsonResult<T> response) {
        // Results that arrive after disposal are dropped.
        if (isDisposed()) {
            return;
        }
        if (response.resultType == 1) {
            showCache(response.result);
        } else if (response.resultType == 2) {
            showOffline();
        } else {
            // These status codes post event 17 through EventManage, and neither success nor fail
            // is called for them.
            if (response.statusCode.equals("-4008") || response.statusCode.equals("3001")
                    || response.statusCode.equals("-1001000002") || response.statusCode.equals
                    ("-1001004008") || response.statusCode.equals("-1004000001")) {
                EventManage.postEvent(17);
            } else {
                success(response);
            }
        }
    }
}
