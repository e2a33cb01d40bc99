/*
 * Declares the Retrofit endpoints for account work: login, one-time code requests, registration,
 * phone and email binding, password changes, profile read and update, destroy and cancel-destroy
 * requests, logout, and push alias binding. Each method takes query parameters as a map, and the
 * form posts take their fields as a second map. Each returns an Observable of JsonResult, the type
 * RequestCallBack observes. The @Headers marker on each method is read by RequestHeaderInterceptor
 * to choose the backend host before the request is sent.
 */
package com.rensanex.smart.smarthome.http.api;

import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.RegisterResultBean;
import com.rensanex.smart.smarthome.bean.UserInfoBean;
import com.rensanex.smart.smarthome.http.JsonResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserApi {
    /**
     * Header strings in "name:value" form. The name is the marker header the interceptor looks
     * for, and the value is compared with the Http constants to pick a base URL.
     */
    public static final String URL_USER_API = "url_name:UserApi";
    /**
     * Its value is the DeviceApi marker, and only the alias calls below use it.
     */
    public static final String URL_MESSAGE_API = "url_name:DeviceApi";

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/loginToGvs/account")
    Observable<JsonResult<LoginBean>> login(@QueryMap Map<String, String> map,
                                            @FieldMap Map<String, String> fields);

    /**
     * The phone and email logins exist in a plain and an /otp variant that differ only in path.
     * Which credentials go into the fields map is up to the caller.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/loginToGvs/phone")
    Observable<JsonResult<LoginBean>> phoneLogin(@QueryMap Map<String, String> map,
                                            @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/loginToGvs/phone/otp")
    Observable<JsonResult<LoginBean>> phoneCodeLogin(@QueryMap Map<String, String> map,
                                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/loginToGvs/email")
    Observable<JsonResult<LoginBean>> emailLogin(@QueryMap Map<String, String> map,
                                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/loginToGvs/email/otp")
    Observable<JsonResult<LoginBean>> emailCodeLogin(@QueryMap Map<String, String> map,
                                                   @FieldMap Map<String, String> fields);


    /**
     * This path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL. The interceptor then changes only the host part.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("/usercenter/api/uc/profile/verify/code")
    Observable<JsonResult<Boolean>> verifyCode(@QueryMap Map<String, String> map,
                                     @FieldMap Map<String, String> fields);

    @GET("usercenter/api/uc/logout")
    @Headers(UserApi.URL_USER_API)
    Observable<JsonResult<String>> logout(@QueryMap Map<String, String> map);

    /**
     * The code requests for phone and email return a plain string result; the later /otp calls
     * send the received code back in their fields.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/otp/request/phone")
    Observable<JsonResult<String>> getCode(@QueryMap Map<String, String> map,
                                           @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/otp/request/email")
    Observable<JsonResult<String>> getEmailCode(@QueryMap Map<String, String> map,
                                           @FieldMap Map<String, String> fields);

    /**
     * Registration returns a RegisterResultBean, unlike the login calls, which return a LoginBean.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/register/phone/otp")
    Observable<JsonResult<RegisterResultBean>> phoneRegister(@QueryMap Map<String, String> map,
                                           @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/register/email/otp")
    Observable<JsonResult<RegisterResultBean>> emailRegister(@QueryMap Map<String, String> map,
                                             @FieldMap Map<String, String> fields);

    /**
     * The plain bind paths and the change/.../bind paths are separate endpoints; the caller
     * chooses which one to use.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/bind/phone")
    Observable<JsonResult<String>> onlyBindPhone(@QueryMap Map<String, String> map,
                                         @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/change/phone/bind")
    Observable<JsonResult<String>> bindPhone(@QueryMap Map<String, String> map,
                                             @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/bind/email")
    Observable<JsonResult<String>> onlyBindEmail(@QueryMap Map<String, String> map,
                                             @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/change/email/bind")
    Observable<JsonResult<String>> bindEmail(@QueryMap Map<String, String> map,
                                             @FieldMap Map<String, String> fields);

    /**
     * These token requests use the profile/change/verify paths and return the result as a string.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/change/verify/phone/token")
    Observable<JsonResult<String>> getPhoneToken(@QueryMap Map<String, String> map,
                                           @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/change/verify/email/token")
    Observable<JsonResult<String>> getEmailToken(@QueryMap Map<String, String> map,
                                                @FieldMap Map<String, String> fields);

    /**
     * The alias calls carry the DeviceApi marker, so the interceptor sends them to whichever host
     * that marker selects, not the one chosen for UserApi.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_MESSAGE_API)
    @POST("mpc/api/alias/bindAlias")
    Observable<JsonResult<String>> bindAlias(@QueryMap Map<String, String> map,
                                                 @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_MESSAGE_API)
    @POST("mpc/api/alias/unbindAlias")
    Observable<JsonResult<String>> unbindAlias(@QueryMap Map<String, String> map,
                                             @FieldMap Map<String, String> fields);

    /**
     * The password/my paths are separate endpoints from the password/phone and password/email
     * paths below; all four return a Boolean result.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/password/my/phone/otp")
    Observable<JsonResult<Boolean>> phoneChangeMyPassword(@QueryMap Map<String, String> map,
                                                    @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/password/my/email/otp")
    Observable<JsonResult<Boolean>> emailChangeMyPassword(@QueryMap Map<String, String> map,
                                                          @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/password/phone/otp")
    Observable<JsonResult<Boolean>> phoneChangePassword(@QueryMap Map<String, String> map,
                                                    @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/password/email/otp")
    Observable<JsonResult<Boolean>> emailChangePassword(@QueryMap Map<String, String> map,
                                                        @FieldMap Map<String, String> fields);
    /**
     * The same path serves both ways: this POST sends form fields, and getUserInfo below reads it
     * with a GET into a UserInfoBean.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/information")
    Observable<JsonResult<String>> changeUserInfo(@QueryMap Map<String, String> map,
                                                 @FieldMap Map<String, String> fields);

    @Headers(UserApi.URL_USER_API)
    @GET("usercenter/api/uc/profile/information")
    Observable<JsonResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> map);


    /**
     * The destroy/otp and destroy/cancel/otp paths each come in a phone and an email variant, and
     * all four return a Boolean result.
     */
    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/destroy/otp/phone")
    Observable<JsonResult<Boolean>> phoneToDisable(@QueryMap Map<String, String> map,
                                         @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/destroy/otp/email")
    Observable<JsonResult<Boolean>> emailToDisable(@QueryMap Map<String, String> map,
                                         @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/destroy/cancel/otp/phone")
    Observable<JsonResult<Boolean>> phoneToRecover(@QueryMap Map<String, String> map,
                                         @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @Headers(UserApi.URL_USER_API)
    @POST("usercenter/api/uc/profile/destroy/cancel/otp/email")
    Observable<JsonResult<Boolean>> emailToRecover(@QueryMap Map<String, String> map,
                                                   @FieldMap Map<String, String> fields);
}
