/*
 * Adds the HOME_ID and APP_VERSION headers to each outgoing request. When the request carries the
 * Http.url_name marker header, it removes the marker and replaces the URL's scheme, host and port
 * with the base URL the marker names. The path and query keep the values Retrofit built, so one
 * Retrofit instance can reach several backends.
 */
package com.rensanex.smart.smarthome.http;

import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        //添加请求头
        Request.Builder builder = original.newBuilder();


        // A manager home id, when set, takes precedence over the plain home id; with no home id at
        // all, no HOME_ID header is sent.
        if(HomeIdManager.getInstance().getHomeId() != null){
            if(HomeIdManager.getInstance().getHomeManagerId() != null){

                LogUtil.d("OkHttp", "HOME_ID: " + HomeIdManager.getInstance().getHomeManagerId());
                builder.addHeader("HOME_ID", HomeIdManager.getInstance().getHomeManagerId());


            }else {
                LogUtil.d("OkHttp", "HOME_ID: " + HomeIdManager.getInstance().getHomeId());

                builder.addHeader("HOME_ID", HomeIdManager.getInstance().getHomeId());
            }

        }

        builder.addHeader("APP_VERSION", "2.1.1");

        HttpUrl oldHttpUrl = original.url();
        // Retrofit @Headers entries such as "url_name:UserApi" arrive here as headers named by
        // Http.url_name; only the first value is used.
        List<String> extraHeaders = original.headers(Http.url_name);

        if (extraHeaders.size() > 0) {
            // The marker is removed from the builder, so it never reaches the server.
            builder.removeHeader(Http.url_name);
            String urlValue = extraHeaders.get(0);

            //根据url_name请求头选择新的baseUrl
            HttpUrl newBaseUrl = null;
            if (Http.DeviceApi.equals(urlValue)) {
                newBaseUrl = HttpUrl.parse(Http.smart_home_baseUrl);
            } else if (Http.DeviceCenter.equals(urlValue)) {
                newBaseUrl = HttpUrl.parse(Http.device_center_baseUrl);
            } else if ("iotsdk".equals(urlValue)) {
                newBaseUrl = HttpUrl.parse("https://air.iotsdk.com/");
            } else if (Http.SystemConfig.equals(urlValue)) {
                newBaseUrl = HttpUrl.parse(IpConstant.getInstance().getSystemConfigBaseUrl());
            } else {
                // An unrecognised marker value keeps the original URL, so the rebuild below leaves
                // it unchanged apart from dropping the marker.
                newBaseUrl = oldHttpUrl;
            }
            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl newFullUrl = oldHttpUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            // Only scheme, host and port are swapped. For example, usercenter/api/uc/logout keeps
            // that path on the new host, and any path part of the new base URL is not carried
            // over.
            return chain.proceed(builder.url(newFullUrl).build());

        }

        return chain.proceed(builder.build());
    }
}
