/*
 * OkHttp interceptor that copies stored cookie strings onto each outgoing request before passing
 * it down the chain. It reads the string set under key "cookie" in the private "config"
 * preferences of the application context on every call, so a change to that set applies from the
 * next request on.
 */
package com.rensanex.smart.smarthome.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.Utils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * add cookies to the http request header.
 */

public class AddCookiesInterceptor implements Interceptor {
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        SharedPreferences preferences = MyApplication.getContext()
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing set gives null, and the request then goes on without Cookie headers.
        HashSet<String> cookies = (HashSet<String>) preferences.getStringSet("cookie", null);
        if (cookies != null) {
            for (String cookie : cookies) {
                /* 将有登陆状态标识的cookie添加进当前请求的header里 */
                if (cookie.contains("_a")) {
                    // Only entries containing "_a" are sent. Each becomes its own Cookie header
                    // line, since addHeader appends rather than replaces.
                    builder.addHeader("Cookie", cookie);
                }
                LogUtil.d("OkHttp", "Adding Header: Cookie");
            }
        }
        LogUtil.d("OkHttp", "Accept-Language: "+Utils.getLanguage());
        return chain.proceed(builder.build());
    }
}
