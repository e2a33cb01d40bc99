/*
 * Saves the cookies from responses passing through the OkHttp chain. It gathers every Set-Cookie
 * header of a response. When one of them contains JSESSIONID, it writes the whole set into the
 * private "config" preferences under "cookie". The response itself is always returned unchanged.
 */
package com.rensanex.smart.smarthome.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.util.LogUtil;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // A response without Set-Cookie headers skips the cookie work entirely.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // A HashSet keeps one copy of identical header strings, so two equal Set-Cookie lines
            // are stored once.
            HashSet<String> cookies = new HashSet<>();

            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
                LogUtil.d("OkHttp", "Received Header: " + cookies.size());
            }
            // The values are joined only to search for the session id; the value saved is the set
            // itself.
            StringBuilder stringBuilder = new StringBuilder();
            for (String cookie : cookies) {
                stringBuilder.append(cookie);
            }
            LogUtil.d("OkHttp", "stringBuilder: " + cookies.size());
            //在这里保存cookie
            if (stringBuilder.toString().contains("JSESSIONID")) {
                SharedPreferences.Editor sp = MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                sp.putStringSet("cookie", cookies);
                // commit writes synchronously, so the set is saved before this interceptor returns
                // the response.
                sp.commit();
            }
        }
        return originalResponse;
    }
}
