/*
 * Turns the RxJava stream of JsonResult wrappers into success and fail callbacks for screens.
 * onNext sends cached and offline results to optional hooks and session-expiry codes to event 17,
 * and everything else to success or fail. onError maps HTTP and other exceptions to fail. In every
 * failure branch, when NetService.currentNetMode is 1 the failure is reported as code "-1" with an
 * empty message instead of a looked-up one.
 */
package com.rensanex.smart.smarthome.http;

import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * Subclasses must implement success and fail and may override showCache and showOffline; T is the
 * type of JsonResult.result.
 */
public abstract class RequestCallBack<T> extends DisposableObserver<JsonResult<T>> {

    @Override
    public void onComplete() {


    }

    @Override
    public void onError(Throwable e) {


        LogUtil.e("RequestCallBack", "Throwable=" + e.toString());

        // For HTTP errors the numeric status, e.g. 404, becomes the fail code as "404" and is
        // looked up with the HTTP message through HttpStatusCode.getCodeMessage.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String code = httpException.code() + "";
            String msg = httpException.message();
            if (NetService.currentNetMode == 1) {
                fail("-1", "");

            } else {
                fail("" + httpException.code(), HttpStatusCode.getCodeMessage(code, msg));

            }
        } else {


            // Other errors, such as a timeout, carry no HTTP status, so an empty code with "-1" is
            // looked up and the fail code is "-1".
            String codeMessage = HttpStatusCode.getCodeMessage("", "-1");


            fail("-1", NetService.currentNetMode == 1 ? "" :codeMessage);
        }
    }

    public void showCache(T value) {
    }

    public void showOffline() {
    }

    @Override
    public void onNext(JsonResult<T> response) {
        // Results that arrive after the subscriber was disposed are dropped, so no callback runs
        // for a screen that has unsubscribed.
        if (isDisposed()) {
            return;
        }
        //缓存数据只回调showCache
        if (response.resultType == 1) {
            showCache(response.result);

        } else if (response.resultType == 2) {
            // resultType 2 calls only showOffline; any other value goes through the status-code
            // handling below.
            showOffline();

        } else {
            try {

                if (response == null) {
                    if (NetService.currentNetMode == 1) {
                        fail("-1", "");


                    } else {
                        fail("-1", HttpStatusCode.getCodeMessage("-1", "-1"));
                    }
                } else if (response.statusCode.equals("-4008") || response.statusCode.equals("3001") ||
                        response.statusCode.equals("-1001000002") || response.statusCode.equals("-1004000001")) {
                    //用户未登录、登录过期或账户被停用，通知界面回到登录
                    EventManage.postEvent(17);
                } else {
                    // isOk alone decides success, and the result is passed on with no further
                    // checks.
                    if (response.isOk()) {
                        success(response.result);
                    } else {
                        if (response.statusCode.equals("1001000002") || response.statusCode.equals("3001")) {
                            if (NetService.currentNetMode == 1) {
                                fail("-1", "");


                            } else {
                                fail(response.statusCode, HttpStatusCode.getCodeMessage(response.message, response.statusCode));
                            }
                        } else {
                            if (NetService.currentNetMode == 1) {
                                fail("-1", "");


                            } else {
                                fail(response.statusCode, HttpStatusCode.getCodeMessage(response.message, response.statusCode));

                            }

                        }
                    }
                }
            } catch (Exception e) {
                // An exception thrown in the branches above, including one from a subclass's
                // success or fail, is reported through fail with code "-1". The message is the
                // exception text looked up under "UNKNOW".
                e.printStackTrace();
                if (NetService.currentNetMode == 1) {
                    fail("-1", "");


                } else {
                    fail("-1", HttpStatusCode.getCodeMessage(e.getMessage(), "UNKNOW"));

                }
            }
        }
    }

    /**
     * Called once for each non-cached, non-offline result whose isOk is true.
     */
    public abstract void success(T bean);

    /**
     * code is the server or HTTP status, or "-1" for local failures and whenever currentNetMode is
     * 1; errorMsg is empty in that mode.
     */
    public abstract void fail(String code, String errorMsg);
}
