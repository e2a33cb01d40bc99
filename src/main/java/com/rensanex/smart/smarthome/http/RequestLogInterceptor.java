/*
 * Logs each request, with its body, together with the response body. Any JSON body whose
 * statusCode is not "200" is reported to HttpStatusCode.handlerError with the request URL. Reading
 * the body consumes it, so the response is rebuilt around the buffered string before it is
 * returned.
 */
package com.rensanex.smart.smarthome.http;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.LogUtil;

import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestLogInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8");

    public RequestLogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        Response response = null;
        ResponseBody responseBody = null;
        String responseBodyString = "";
        try {

            // The request runs before any logging, so a null response in the catch block means the
            // call itself failed.
            response = chain.proceed(request);
            //输出请求地址
            RequestBody requestBody = request.body();
            String requestLog ;
            requestLog = String.format("%s %s", request.method(), request.url());
            if (requestBody != null) {
                // The request body is written into a scratch Buffer so that its text can be read
                // as UTF-8 for the log.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                requestLog = requestLog + "?" + "\n" + buffer.readString(UTF8);
            }
            LogUtil.d("RequestLogInterceptor--请求信息--", requestLog);
            //请求返回
            responseBody = response.body();
            // string() reads the body to its end and closes it, so the string is kept for the
            // rebuilt body at the end.
            responseBodyString = responseBody.string();
            if (!TextUtils.isEmpty(responseBodyString)) {
                JsonResult result = JsonUtil.fromJson(responseBodyString, JsonResult.class);
                // A parsed statusCode other than "200", e.g. "3001", triggers handlerError, while
                // the response is still passed on.
                if (!"200".equals(result.statusCode)) {
                    HttpStatusCode.handlerError(result.statusCode, request.url().toString());
                }
            }
            LogUtil.d("RequestLogInterceptor--请求结果--", String.format("%s %s %s", request.method(), request.url(), responseBodyString));
        } catch (Exception e) {
            // Failures after a response arrives are only logged. The response is still rebuilt and
            // returned below. A failed request passes its error on to the caller.
            e.printStackTrace();
            if (response == null) {
                RequestLogInterceptor.<RuntimeException>rethrow(e);
            }
        }
        // If the body was never read, responseBodyString stays empty and the new body is empty
        // with type application/json. Otherwise the original content type and the buffered text
        // are reused.
        return response.newBuilder().body(ResponseBody.create(responseBody == null ? MediaType.parse("application/json") : responseBody.contentType(), responseBodyString.getBytes())).build();

    }

    /**
     * Throws any Throwable without declaring it. The caller picks RuntimeException for T, so a
     * checked IOException from proceed leaves intercept, which has no throws clause, unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }


}
