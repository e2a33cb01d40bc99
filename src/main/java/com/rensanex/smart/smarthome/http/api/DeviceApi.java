/*
 * Declares the Retrofit service for the smart-home backend. Each abstract method maps one HTTP
 * endpoint to an RxJava Observable of JsonResult<T>, where T is the bean the response data is read
 * into. The endpoints cover home-page lists, device binding and commands, gateway configuration
 * and sync, rooms, homes, members and invitations, community residents and access control, scenes,
 * display and sensor settings, intercom records, messages, account removal and third-party
 * authorization. Retrofit sends nothing until an Observable is subscribed, and each subscription
 * makes a new call. A few calls come in pairs the caller must run in order, such as a gateway
 * config request followed by polling for its result.
 */
package com.rensanex.smart.smarthome.http.api;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean;
import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.AreaListBean;
import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.bean.CallRecordDetailBean;
import com.rensanex.smart.smarthome.bean.CommunityHomePageBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.DeviceBasicBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.bean.FastDisplayConfigBean;
import com.rensanex.smart.smarthome.bean.GateWayConfigBean;
import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncConflictBean;
import com.rensanex.smart.smarthome.bean.GeocoderRootBean;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.HomeDeviceConfigBean;
import com.rensanex.smart.smarthome.bean.HomeDeviceListBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeInfoResultBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.InviteCodeInfo;
import com.rensanex.smart.smarthome.bean.InviteRecordsBean;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.KnxListBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.bean.MembersSearchResultBean;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.bean.MonitorDeviceResponseBean;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.bean.PushTypeSettingBean;
import com.rensanex.smart.smarthome.bean.RoomDeviceBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneIconBean;
import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.bean.SceneResultBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.bean.SearchRootBean;
import com.rensanex.smart.smarthome.bean.SensorConfigBean;
import com.rensanex.smart.smarthome.bean.WeatherBean;
import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DeviceApi {

    String URL_DEVICE_API = "url_name:DeviceApi";
    String URL_AIR_API = "url_name:iotsdk";

    /**
     * Has the same url_name header form, with the value SystemConfig.
     */
    String URL_SYSTEM_CONFIG = "url_name:SystemConfig";
    /**
     * Has the same url_name header form, with the value DeviceCenter. deviceBasicInfo is the one
     * method here marked with it instead of URL_DEVICE_API, so that request carries a different
     * url_name value from every other marked call.
     */
    String URL_DEVICE_CENTER = "url_name:DeviceCenter";

    /**
     * 获取家功能列表
     */
    @GET("smarthome/api/homepage/getHomePageCommonDevices")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeDeviceListBean>> getList(@QueryMap Map<String, String> params);

    /**
     * Is the scene counterpart of getList. It reads the home page's common scenes as a
     * HomeSceneBean rather than devices, with the same query-only GET form. A screen showing both
     * lists has to subscribe to both Observables, because neither call returns the other's data.
     */
    @GET("smarthome/api/homepage/getHomePageCommonScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeSceneBean>> getSceneList(@QueryMap Map<String, String> params);


    /**
     * 发送设备调用 入参信息
     */
    @FormUrlEncoded
    @POST("smarthome/api/device/command/control")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> sendDeviceCmd(@QueryMap Map<String, String> headerMap, @FieldMap Map<String, Object> map);


    /**
     * 绑定设备
     */
    @POST("smarthome/api/device/bind/bindSingle")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> bindSingle(@QueryMap Map<String, String> map);


    /**
     * 子类网关绑定
     */
    @POST("smarthome/api/device/bind/bindSubset")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> bindSubset(@QueryMap Map<String, String> map);

    //绑定网关    不是子类绑定 tcp
    @POST("smarthome/api/device/bind/bindGateway")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> bindGateway(@QueryMap Map<String, String> headers, @Body RequestBody deviceConfig);


    /**
     * Points a gateway at a server and data centre (the second bind screen); answers the session
     * id of the request, which the result is then asked for by.
     */
    @POST("smarthome/api/device/gateway/config/deviceConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> gatewayDeviceConfig(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Must run after gatewayDeviceConfig has returned its session id, which the caller puts in the
     * query map. The answer is a Boolean wrapped in JsonResult. Reading it means checking the
     * envelope first and then the Boolean, because either can report that the config has not
     * applied. Each subscription sends one fresh GET, so repeated polling means resubscribing or
     * repeating the Observable.
     */
    @GET("smarthome/api/device/gateway/config/deviceConfigResult")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Boolean>> gatewayDeviceConfigResult(@QueryMap Map<String, String> map);

    //绑定网关 子类绑定   tcp
    @POST("smarthome/api/device/bind/bindSubset")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> bindGatewaySubset(@QueryMap Map<String, String> headers, @Body RequestBody deviceConfig);


    @Headers(URL_DEVICE_API)
    @POST("smarthome/api/device/gateway/config/checkGatewayConfigConflict")
    Observable<JsonResult<GatewaySyncConflictBean>> checkGatewaySyncConflict(@QueryMap Map<String, String> headers, @Body RequestBody body);


    /**
     * Form-encoded POST: the second map becomes url-encoded body fields, and the first stays in
     * the query string. Field values are typed Object, so each is turned into text before
     * encoding, for example the Integer 12 becomes "12". Retrofit throws on a null field value,
     * the same as on a null query value.
     */
    @FormUrlEncoded
    @POST("smarthome/api/device/bind/unbindGateway")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> unbindGateway(@QueryMap Map<String, String> map, @FieldMap Map<String, Object> map2);


    //自动绑定
    @GET("smarthome/api/device/bind/getBindResult")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<BindDeviceBean>>> getBindResult(@QueryMap Map<String, String> map);

    /**
     * Fetches gateway details with a form POST, not a GET, so the identifying fields go in the
     * url-encoded body while the query map carries the rest. The result is parsed as a
     * GatewayBasicBean. A caller that moves the fields into the query map changes what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("smarthome/api/device/bind/deviceInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<GatewayBasicBean>> getGatewayBaseInfo(@QueryMap Map<String, String> map, @FieldMap Map<String, Object> map2);


    /**
     * 【JX】获取网关广播Token
     */
    @GET("smarthome/api/device/bind/generateBindToken")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> generateToken(@QueryMap Map<String, String> map);

    /**
     * 查找版本网关广播token
     */
    @GET("device-service/device/init/generateBindToken")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> generateBindToken(@QueryMap Map<String, String> map);


    /**
     * 查询房间列表
     */
    @GET("smarthome/api/room/queryRoomList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<RoomInfoBean>>> getRoomList(@QueryMap Map<String, String> headers);

    /**
     * 绑定房间时查找房间里未绑定的设备
     */
    @GET("smarthome/api/room/getFreeDevList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<RoomDeviceBean>>> getFreeDevList(@QueryMap Map<String, String> headers);

    /**
     * 房间添加设备
     */
    @FormUrlEncoded
    @POST("smarthome/api/room/addRoom")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> addRoom(@QueryMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * 查询房间详情
     */
    @GET("smarthome/api/room/getRoomDetail")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<RoomInfoBean>> getRoomDetail(@QueryMap Map<String, String> headers);

    /**
     * 挂载设备至相应区域
     */
    @FormUrlEncoded
    @POST("smarthome/api/room/updateDevPosition")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> deviceInRoom(@QueryMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * 从区域卸载设备
     */
    @FormUrlEncoded
    @POST("smarthome/api/room/removeRoomDev")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> deviceOutRoom(@QueryMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * 更新房间信息
     */
    @FormUrlEncoded
    @POST("smarthome/api/room/updateRoom")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> updateRoom(@QueryMap Map<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * 删除房间
     */
    @POST("smarthome/api/room/deleteRoom")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> deleteRoom(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /*
     家庭成员管理
     */

    /**
     * 获取家庭成员列表
     */
    @GET("smarthome/api/user/list")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<MemberInfoBean>>> getMemberList(@QueryMap Map<String, String> map);

    /**
     * 查询家庭权限
     */
    @GET("smarthome/api/purview/role/get")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeRoleInfoBean>> getHomeRole(@QueryMap Map<String, String> map);

    /**
     * 家庭成员管理权限设置
     */
    @POST("smarthome/api/purview/role/save")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> saveHomeRole(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * 管理员同意/拒绝添加成员
     */
    @POST("smarthome/api/user/process")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> processMember(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * 删除家庭成员
     */
    @POST("smarthome/api/user/delete")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> removeMember(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * 家庭成员主动退出家庭
     */
    @FormUrlEncoded
    @POST("smarthome/api/user/quitHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> quitHome(@QueryMap Map<String, String> map, @FieldMap Map<String, String> mMap);

    /**
     * 添加临时成员 (name/email/idCard/phone/sex text parts, optional facePicFile photo)
     */
    @POST("smarthome/api/user/addTemporary")
    @Multipart
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> addTemporary(@QueryMap Map<String, String> headers, @Part MultipartBody.Part facePicFile, @PartMap Map<String, RequestBody> params);

    /*
    家庭信息管理
     */

    /**
     * 获取用户拥有家庭列表
     */
    @GET("smarthome/api/user/getadminhome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<HomeInfoBean>>> getAdminHome(@QueryMap Map<String, String> map);

    /**
     * 查询家庭列表
     */
    @GET("smarthome/api/home/queryHomeList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<HomeInfoBean>>> queryHomeList(@QueryMap Map<String, String> map);

    /**
     * 创建新家庭
     */
    @POST("smarthome/api/home/createHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> addHome(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 创建默认家庭，注册后如果没有拥有的家庭，则创建默认家庭
     */
    @POST("smarthome/api/home/createdefault")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeInfoBean>> createDefaultHome(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 获取家庭信息
     */
    @GET("smarthome/api/home/getHomeInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeInfoResultBean>> getHomeInfo(@QueryMap Map<String, String> map);

    /**
     * 获取家庭信息
     */
    @GET("smarthome/api/home/getHomeInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeInfoBean>> getHomeDetail(@QueryMap Map<String, String> map);

    /**
     * 修改家庭信息
     */
    @POST("smarthome/api/home/updateHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> updateHome(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 修改家庭背景图
     */
    @POST("smarthome/api/home/setHomeBackground")
    @Multipart
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> setHomeBackground(@QueryMap Map<String, String> headers, @PartMap Map<String, Object> requestFile, @Part MultipartBody.Part file);

    /**
     * 邀请码接受方信息
     */
    @GET("smarthome/api/invite/codeHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeInfoBean>> getInviteHomeInfo(@QueryMap Map<String, String> headers);

    /**
     * 确定加入家庭
     */
    @POST("smarthome/api/invite/joinhome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> joinHome(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 切换家庭
     */
    @POST("smarthome/api/homepage/switchHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> switchHome(@QueryMap Map<String, String> headers);

    /**
     * 删除家庭
     */
    @FormUrlEncoded
    @POST("smarthome/api/home/deleteHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> deleteHome(@QueryMap Map<String, String> headers, @FieldMap Map<String, String> fieldMap);

    /**
     * 转让家庭
     */
    @POST("smarthome/api/user/transferhome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> transferHome(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /*
    获取邀请码
     */

    /**
     * 获取邀请码
     */
    @GET("smarthome/api/invite/getcode")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<InviteCodeInfo>> getInviteCode(@QueryMap Map<String, String> map);

    /**
     * 获取邀请记录
     */
    @GET("smarthome/api/invite/records")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<InviteRecordsBean>>> getInviteRecords(@QueryMap Map<String, String> map);

    /*
    社区管理
     */

    /**
     * 社区首页信息
     */
    @GET("smarthome/api/community/homepage")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityHomePageBean>> getCommunityHomePageInfo(@QueryMap Map<String, String> headers);

    /**
     * 查询社区信息 (communityId from the scanned code)
     */
    @GET("smarthome/api/community/info/{communityId}")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityInfoDetailsBean>> getCommunityInfo(@Path("communityId") String communityId, @QueryMap Map<String, String> headers);

    /**
     * 查询当前家庭已绑定的社区信息
     */
    @GET("smarthome/api/community/getBindCommunityInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityInfoDetailsBean>> getBindCommunityInfo(@QueryMap Map<String, String> headers);

    /**
     * 查询社区区域信息
     */
    @GET("smarthome/api/community/area/{communityId}")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<AreaInfoBean>> getAreaInfo(@Path("communityId") String communityId, @QueryMap Map<String, String> headers);

    /**
     * 查询区域下级列表 (areaLevel, communityId, belongTo in the query)
     */
    @GET("smarthome/api/community/area/details")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<AreaDetailsInfoBean>>> getAreaDetailsInfo(@QueryMap Map<String, String> headers);

    /**
     * 家庭绑定社区 (areaId/communityId/member text parts, optional "file" photo)
     */
    @POST("smarthome/api/community/bind")
    @Multipart
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> bindCommunity(@QueryMap Map<String, String> headers, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * 取消绑定社区申请
     */
    @POST("smarthome/api/community/cancelBind")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> cancelBindCommunity(@QueryMap Map<String, String> headers);

    /**
     * 家庭解绑社区
     */
    @POST("smarthome/api/community/unbind")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> unBindCommunity(@QueryMap Map<String, String> headers);

    /**
     * 查询家庭的社区住户信息
     */
    @GET("smarthome/api/community/resident/homeInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityResidentInfo>> getHomeCommunityResidentInfo(@QueryMap Map<String, String> headers);

    /**
     * 查询户主信息
     */
    @GET("smarthome/api/community/resident/host")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityResidentInfo>> getHostInfo(@QueryMap Map<String, String> headers);

    /**
     * 提交住户信息 (member text parts, optional facePicFile photo)
     */
    @POST("smarthome/api/community/resident/commit")
    @Multipart
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> commitResidentInfo(@QueryMap Map<String, String> headers, @Part MultipartBody.Part facePicFile, @PartMap Map<String, RequestBody> params);

    /**
     * 撤回住户信息提交 (JSON memberId/userId)
     */
    @POST("smarthome/api/community/resident/cancelCommit")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> cancelCommitResidentInfo(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 解绑住户 (JSON memberId/userId)
     */
    @POST("smarthome/api/community/resident/unbind")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> unbindResident(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 搜索社区成员 (searchStr in the query)
     */
    @GET("smarthome/api/community/member/search")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<MembersSearchResultBean>>> searchCommunityMemberList(@QueryMap Map<String, String> headers);

    /**
     * 添加社区成员到家庭 (personId in the query)
     */
    @POST("smarthome/api/community/member/addToHome")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> addCommunityMemberToHome(@QueryMap Map<String, String> headers);

    /**
     * 查询社区成员详情 (personId in the query)
     */
    @GET("smarthome/api/community/member/details")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CommunityResidentInfo>> getCommunityMemberDetailsInfo(@QueryMap Map<String, String> headers);

    /**
     * 删除社区成员 (personId in the query). The caller binds the result to HomeRoleInfoBean but
     * ignores it.
     */
    @POST("smarthome/api/community/member/remove")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<HomeRoleInfoBean>> removeCommunityMember(@QueryMap Map<String, String> headers);

    /**
     * 社区门禁设备列表
     */
    @GET("smarthome/api/community/accessControl/devices")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<AccessControlResultBean>> getAccessControlDevice(@QueryMap Map<String, String> headers);

    /**
     * 门禁一键开锁 (deviceId, lockId in the query)
     */
    @POST("smarthome/api/community/accessControl/keyOpen")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> communityDeviceKeyOpen(@QueryMap Map<String, String> headers);


    /*
    场景管理
     */

    /**
     * 查询情景列表
     */
    @GET("smarthome/api/scenes/getScenesList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneCustomBean>> getScenesList(@QueryMap Map<String, String> headers);

    /**
     * 新建情景
     */
    @POST("/smarthome/api/scenes/addScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<AddSceneResult>> addScene(@QueryMap Map<String, String> headers, @Body SceneCommonBean commonBean);

    /**
     * 常用情景开关状态更新
     */
    @POST("/smarthome/api/custom/scenesshow")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> setSceneCommon(@QueryMap Map<String, String> headers, @Body Map<String, Integer> map);

    /**
     * 情景绑定设备时发送查询情景绑定设备信息
     */
    @GET("/smarthome/api/scenes/selectCondition")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GetSceneDeviceResultBean>>> getScenesConditionDeviceList(@QueryMap Map<String, String> headers);

    /**
     * Pairs with getScenesConditionDeviceList on the selectCommand path. Both return
     * List<GetSceneDeviceResultBean>, so a list built for one can also show the other's result.
     * The leading slash makes the path resolve from the host root, not from the base URL's path.
     */
    @GET("/smarthome/api/scenes/selectCommand")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GetSceneDeviceResultBean>>> getScenesCommandDeviceList(@QueryMap Map<String, String> headers);

    /**
     * 布防条件设备列表 (homeId in the query)
     */
    @GET("/smarthome/api/scenes/selectArmingCondition")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GetSceneDeviceResultBean>>> getArmingCondition(@QueryMap Map<String, String> headers);

    /**
     * 布防执行设备列表 (homeId in the query)
     */
    @GET("/smarthome/api/scenes/selectArmingCommand")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GetSceneDeviceResultBean>>> getArmingCommand(@QueryMap Map<String, String> headers);

    /**
     * 获取情景图片列表
     */
    @GET("/smarthome/api/config/getScenesIcon")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<SceneIconBean>>> getScenePicture(@QueryMap Map<String, String> headers);

    /**
     * 获取情景详情
     */
    @GET("/smarthome/api/scenes/getDetails")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneCommonBean>> getSceneDetail(@QueryMap Map<String, String> headers);

    /**
     * 编辑场景
     */
    @POST("/smarthome/api/scenes/updateScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> editScene(@QueryMap Map<String, String> headers, @Body SceneCommonBean commonBean);

    /**
     * 执行场景
     */
    @POST("smarthome/api/scenes/commonScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneResultBean>> scenceControl(@QueryMap Map<String, String> headers);

    /**
     * 删除场景
     */
    @FormUrlEncoded
    @POST("/smarthome/api/scenes/deleteScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> deleteScene(@QueryMap Map<String, String> headers, @FieldMap Map<String, Integer> map);

    /**
     * 修改场景状态
     */
    @FormUrlEncoded
    @POST("/smarthome/api/scenes/updateStatus")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneCommonBean>> updateStatus(@QueryMap Map<String, String> headers, @FieldMap Map<String, Integer> map);

    /**
     * 场景排序
     */
    @POST("/smarthome/api/custom/scenessort")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> sortScene(@QueryMap Map<String, String> headers, @Body SceneSortBean sceneSortBean);

    /**
     * 设备排序
     */
    @POST("/smarthome/api/custom/devicesort")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> sortDevice(@QueryMap Map<String, String> headers, @Body SceneSortBean sceneSortBean);

    /**
     * 常用情景设置 (list of {common, scenesId})
     */
    @POST("/smarthome/api/custom/commonScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> commonScenes(@QueryMap Map<String, String> headers, @Body List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans);

    /**
     * 常用设备设置
     */
    @POST("/smarthome/api/custom/commonDevices")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> commonDevices(@QueryMap Map<String, String> headers, @Body List<DeviceCommonBean> deviceCommonBeans);

    /**
     * 用于场景更新，不包含其它字段，不需要修改的字段为默认值，修改开关状态、终端动作
     */
    @POST("/smarthome/api/scenes/updateScenes")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneCommonBean>> updateScene(@QueryMap Map<String, String> headers, @Body Map<String, Integer> map);

    /**
     * The data is typed Object, so no bean shapes it. Callers have to cast it or re-read it as
     * JSON before use. Renaming fields on either side gives no compile-time error here.
     */
    @GET("smarthome/api/devicequery/modelconfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> getModelConfig(@QueryMap Map<String, String> headers);


    /* ekx */

    /**
     * 获取网关列表
     */
    @GET("smarthome/api/device/getGatewayList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<KnxListBean>>> getGatewayList(@QueryMap Map<String, String> headers);

    /**
     * Returns the data as a JsonObject tree rather than a bean, so fields of any device kind are
     * read by key at the call site. A missing key shows up there at runtime, not when the response
     * is parsed.
     */
    @GET("smarthome/api/device/getInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<JsonObject>> getDeviceInfo(@QueryMap Map<String, String> headers);

    /**
     * 查询摄像头设备信息 (deviceId in the query)
     */
    @GET("smarthome/api/device/ezviz/queryDeviceInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<EZDeviceInfoBean>> queryDeviceInfo(@QueryMap Map<String, String> headers);

    /**
     * 获取摄像头访问token (AES encrypted, deviceId in the query)
     */
    @GET("smarthome/api/device/ezviz/getToken")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> getDeviceToken(@QueryMap Map<String, String> headers);

    /**
     * 查询网关下未绑定设备
     */
    @GET("smarthome/api/device/bind/getUnboundSubset")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<KnxChildListBean>>> getUnboundSubset(@QueryMap Map<String, String> map);


    /**
     * 查询 门锁/传感器 当前属性
     */
    @GET("smarthome/api/devicequery/deviceattr")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> getDeviceAttr(@QueryMap Map<String, String> headers);

    /**
     * 设置语言
     */
    @POST("smarthome/api/config/setUserLanguage")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> setUserLanguage(@QueryMap Map<String, String> map);

    /**
     * 时区设置
     */
    @POST("smarthome/api/custom/timeZone")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> timeZone(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 群组列表
     */
    @GET("smarthome/api/device/groupList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> getDeviceGroupList(@QueryMap Map<String, String> headers);

    /**
     * 设备列表
     */
    @GET("smarthome/api/device/queryList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<HomeDeviceListBean>>> getDeviceList(@QueryMap Map<String, String> headers);

    /**
     * Hits the same deviceclasstype endpoint as getDeviceTypeList, but without the leading slash,
     * so the two only reach the same URL when the base URL has no path beyond the host. The
     * response is read into DeviceClassTypeResultBean here and into GetDeviceTypeListResult there.
     * Each bean keeps only the fields it declares.
     */
    @GET("smarthome/api/device/deviceclasstype")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<DeviceClassTypeResultBean>> getDeviceClassType(@QueryMap Map<String, String> headers);

    /**
     * 管理首页  查询设备列表
     */
    @GET("smarthome/api/device/deviceClassList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<DeviceListResultBean>> getDeviceListWithFunction(@QueryMap Map<String, String> map);

    /**
     * 自定义首页 排序接口
     */
    @POST("smarthome/api/custom/classsort")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> classSort(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 拖拽排序接口
     */
    @POST("smarthome/api/custom/devicesort")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> deviceSort(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 房间排序接口
     */
    @POST("smarthome/api/custom/roomsort")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> roomSort(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Targets the same command/control endpoint as sendDeviceCmd, but sends a raw RequestBody
     * instead of form fields, and uses a leading-slash path. The caller picks between them by the
     * body format the command needs. This one takes whatever content type the RequestBody was
     * built with.
     */
    @POST("/smarthome/api/device/command/control")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> commandDevice(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 批量同步网关配置
     */

    @POST("smarthome/api/device/gateway/config/batchLoadConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> syncGateways(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Loads the config of one gateway from a prebuilt body, with an untyped Object result. The two
     * other gateway sync methods post to batchLoadConfig instead. syncGateways sends a body and
     * expects a String. batchLoadConfig sends none, so Retrofit posts an empty body, and it reads
     * a SceneResultBean.
     */
    @POST("smarthome/api/device/gateway/config/loadConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> syncGateway(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 批量同步网关
     */
    @POST("smarthome/api/device/gateway/config/batchLoadConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SceneResultBean>> batchLoadConfig(@QueryMap Map<String, String> headers);

    /**
     * Reads the default sync config for a single gateway. The gateway is chosen by the query map.
     * getGatewaySyncs and getDoubleGatewayDefaultConfig use a different path and return lists.
     */
    @GET("smarthome/api/device/gateway/config/getGatewayDefaultConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<GatewaySyncBean>> getGatewaySync(@QueryMap Map<String, String> map);


    /**
     * 查询区域列表
     */
    @GET("smarthome/api/area/queryAreaList")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<AreaListBean>>> queryAreaList(@QueryMap Map<String, String> headers);

    /**
     * Uses the same endpoint as getDoubleGatewayDefaultConfig but reads each list element as a
     * GatewaySyncBean. The server's JSON is the same for both, so only fields whose names match
     * the chosen bean are filled in. The rest stay at their defaults.
     */
    @GET("smarthome/api/device/gateway/config/getDoubleGatewayDefaultConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GatewaySyncBean>>> getGatewaySyncs(@QueryMap Map<String, String> map);

    /**
     * Has the same path and query as getGatewaySyncs, with each element read as a
     * GateWayConfigBean instead. Changing the server's field names affects both methods at once.
     */
    @GET("smarthome/api/device/gateway/config/getDoubleGatewayDefaultConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<GateWayConfigBean>>> getDoubleGatewayDefaultConfig(@QueryMap Map<String, String> map);


    /**
     * Fetches the list that feeds the add-device screen, one AddDeviceListBean per entry. It is a
     * query-only GET, so an empty map sends the bare path.
     */
    @GET("smarthome/api/config/getAddDeviceConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<AddDeviceListBean>>> getAddDevice(@QueryMap Map<String, String> headers);

    @POST("/smarthome/api/homepage/getHomeWeather")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<WeatherBean>> getWether(@QueryMap Map<String, String> headers);

    /**
     * Reads the fast-command config into HomeDeviceConfigBean items. It uses a separate endpoint
     * from getFastDisplayConfig, so a screen needing both has to make two calls.
     */
    @GET("smarthome/api/config/getFastCommandConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<HomeDeviceConfigBean>>> getListConfig(@QueryMap Map<String, String> headers);

    /**
     * 获取快捷显示配置
     */
    @GET("smarthome/api/config/getFastDisplayConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<FastDisplayConfigBean>>> getFastDisplayConfig(@QueryMap Map<String, String> headers);

    /**
     * 保存快捷显示配置 (body {"configList": [...]})
     */
    @POST("smarthome/api/config/setFastDisplayConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Boolean>> setFastDisplayConfig(@QueryMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * 获取传感器配置 (roomId in the query when set)
     */
    @GET("smarthome/api/config/getSensorConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<SensorConfigBean>>> getSensorConfig(@QueryMap Map<String, String> headers);

    /**
     * 保存传感器配置 (body deviceId, roomId, type)
     */
    @POST("smarthome/api/config/setSensorConfig")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Boolean>> setSensorConfig(@QueryMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * 获取服务器时间（毫秒）
     */
    @GET("smarthome/api/config/getServiceTime")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> getServiceTime(@QueryMap Map<String, String> headers);


    /**
     * Fetches the current SIP account as a SipNumberBean, a type defined in the linphone bean
     * package. The query map is the only input. The call carries the same url_name header as the
     * rest of the API.
     */
    @GET("smarthome/api/user/sip/getSipAccount")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<SipNumberBean>> getSipAccount(@QueryMap Map<String, String> headers);

    /**
     * 可视对讲 监视设备列表 (deviceId in the query)
     */
    @GET("smarthome/api/intercom/monitor/devices")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<MonitorDeviceResponseBean>> getMonitorDevices(@QueryMap Map<String, String> headers);

    /**
     * 发起/切换监视 (body action, deviceId, monitoringDeviceNumber, resolutionLevel, uuid)
     */
    @POST("smarthome/api/intercom/monitor/monitoring")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> monitoringDevice(@QueryMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * 监视记录详情 (id in the query)
     */
    @GET("smarthome/api/intercom/monitor/record/detail")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CallRecordDetailBean>> getMonitorRecordDetail(@QueryMap Map<String, String> headers);

    /**
     * 上传监视记录图片 (multipart recordId + files)
     */
    @POST("smarthome/api/intercom/monitor/record/uploadPic")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Boolean>> uploadMonitorPic(@QueryMap Map<String, String> headers, @Body MultipartBody body);

    /**
     * 呼叫记录详情 (id in the query)
     */
    @GET("smarthome/api/intercom/call/record/detail")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<CallRecordDetailBean>> getCallRecordDetail(@QueryMap Map<String, String> headers);

    /**
     * 上传呼叫记录图片 (multipart recordId + files)
     */
    @POST("smarthome/api/intercom/call/record/uploadPic")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Boolean>> uploadCallPic(@QueryMap Map<String, String> headers, @Body MultipartBody body);

    /**
     * 按对讲账号查询设备信息 (intercomAccount, intercomChannel in the query)
     */
    @GET("smarthome/api/intercom/device/mainInfo")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<DeviceMainInfoResultBean>> getDevicesMainInfo(@QueryMap Map<String, String> headers);

    /**
     * Generic POST for endpoints with no method of their own. A relative url is resolved against
     * the base URL by the leading-slash rule. An absolute url replaces the base entirely. The body
     * is sent as built, and the untyped data must be cast by the caller.
     */
    @POST
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> webRequestPostJson(@Url String url, @QueryMap Map<String, String> headers, @Body RequestBody requestBody);

    /**
     * Form-encoded version of webRequestPostForm's JSON counterpart: each field value is turned
     * into text and url-encoded. Retrofit throws on null values. The url follows the same relative
     * or absolute rule as webRequestPostJson.
     */
    @FormUrlEncoded
    @POST
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> webRequestPostForm(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, Object> map);

    /**
     * Generic GET: the url picks the endpoint and the query map supplies the parameters. An
     * absolute url bypasses the base URL, but the url_name header is still sent.
     */
    @GET
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> webRequestGet(@Url String url, @QueryMap Map<String, String> headers);

    /**
     * 天地图 地名搜索. url is the full search address; no url_name header, so the host is kept and
     * the plain response (no JsonResult envelope) is returned.
     */
    @GET
    Observable<SearchRootBean> getSearch(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 天地图 逆地理编码, same form as getSearch.
     */
    @GET
    Observable<GeocoderRootBean> geocoder(@Url String url, @QueryMap Map<String, String> map);


    @PUT
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> webRequestPut(@Url String url, @QueryMap Map<String, String> headers, @Body RequestBody requestBody);

    @HTTP(method = "DELETE", hasBody = true)
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<Object>> webRequestDelete(@Url String url, @QueryMap Map<String, String> headers, @Body RequestBody body);


    /**
     * Shares the deviceclasstype endpoint with getDeviceClassType, but with a leading slash, so it
     * always resolves from the host root. It reads the data as GetDeviceTypeListResult, so the two
     * methods can disagree on which fields they keep.
     */
    @GET("/smarthome/api/device/deviceclasstype")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<GetDeviceTypeListResult>> getDeviceTypeList(@QueryMap Map<String, String> map);


    /**
     * 上传图片
     */
    @POST("smarthome/api/file/upload")
    @Multipart
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<String>> upImg(@QueryMap Map<String, String> requestFile, @Part MultipartBody.Part file);

    /**
     * 分组设备列表
     */
    @GET("smarthome/api/device/deviceGroupClass")
    @Headers(URL_DEVICE_API)
    Observable<JsonResult<List<DeviceGroupClassBean>>> deviceGroupClass(@QueryMap Map<String, String> headers);


    /*
     消息中心 查询消息
     */
    @Headers(URL_DEVICE_API)
    @GET("smarthome/api/message/query")
    Observable<JsonResult<MessageResponseBean>> queryMessage(@QueryMap Map<String, String> map);

    /*
     更新通知中心配置
     */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/message/saveSetting")
    Observable<JsonResult<String>> updateNesCenterSetting(@QueryMap Map<String, String> map, @Body NewsCenterSettingBean bean);

    /*
     批量删除通知
     */
    @Headers(URL_DEVICE_API)
    @POST("smarthome/api/message/deleteMessage")
    Observable<JsonResult<String>> deleteMessage(@QueryMap Map<String, String> headers, @Body RequestBody body);

    /*
    查看是否有未读通知
    */
    @Headers(URL_DEVICE_API)
    @GET("smarthome/api/message/checkUnRead")
    Observable<JsonResult<Integer>> checkUnRead(@QueryMap Map<String, String> map);

    /*
    获取通知中心设置
     */
    @Headers(URL_DEVICE_API)
    @GET("/smarthome/api/message/querySetting")
    Observable<JsonResult<GetNewsCenterSettingResult>> getNewsCenterSetting(@QueryMap Map<String, String> map);

    /*
    获取推送类型设置
     */
    @Headers(URL_DEVICE_API)
    @GET("/smarthome/api/message/queryPushTypeSetting")
    Observable<JsonResult<List<PushTypeSettingBean>>> getPushTypeSetting(@QueryMap Map<String, String> map);

    /*
    保存推送类型设置
     */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/message/savePushTypeSetting")
    Observable<JsonResult<String>> pushTypeSetting(@QueryMap Map<String, String> map, @Body List<PushTypeSettingBean> beans);

    /*
    注销账户
    */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/logout/destroy")
    @FormUrlEncoded
    Observable<JsonResult<Boolean>> destroyAccount(@QueryMap Map<String, String> map, @FieldMap Map<String, String> fieldMap);

    /**
     * 测试专用 刷新用户全部信息
     */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/test/home/oneClick-clear")
    @FormUrlEncoded
    Observable<JsonResult<String>> clearHomeInfo(@QueryMap Map<String, String> map, @FieldMap Map<String, String> fieldMap);


    /*
    取消注销账户
    */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/logout/cancelDestroy")
    @FormUrlEncoded
    Observable<JsonResult<Boolean>> cancelDestroyAccount(@QueryMap Map<String, String> map, @FieldMap Map<String, String> fieldMap);


    /*
    删除别名
    */
    @Headers(URL_DEVICE_API)
    @POST("/mpc/api/alias/deleteJpushAlias")
    @FormUrlEncoded
    Observable<JsonResult<String>> deleteJPushAlias(@QueryMap Map<String, String> map, @FieldMap Map<String, String> fieldMap);

    /*
    获取场景日志
     */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/scenes/getScenesLog")
    @FormUrlEncoded
    Observable<JsonResult<SceneLogResultBean>> getSceneLog(@QueryMap Map<String, String> map, @FieldMap Map<String, Object> fieldMap);

    /*
    清空场景日志
    */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/scenes/clearScenesLog")
    Observable<JsonResult<String>> clearSceneLog(@QueryMap Map<String, String> map);


    /*
    删除通知免打扰
    */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/message/deleteDisturb")
    Observable<JsonResult<String>> deleteDisturb(@QueryMap Map<String, String> map);

    /*
    已授权第三方列表
    */
    @Headers(URL_DEVICE_API)
    @GET("/smarthome/api/authorize/list")
    Observable<JsonResult<List<AuthorizeBean>>> getAuthorizeList(@QueryMap Map<String, String> map);

    /*
    第三方下已授权家庭列表 (clientId in the query)
    */
    @Headers(URL_DEVICE_API)
    @GET("/smarthome/api/authorize/homeList")
    Observable<JsonResult<List<HomeInfoBean>>> getAuthorizeHomeList(@QueryMap Map<String, String> map);

    /*
    取消授权 (body clientId, homeId)
    */
    @Headers(URL_DEVICE_API)
    @POST("/smarthome/api/authorize/cancel")
    Observable<JsonResult<String>> cancelAuthorize(@QueryMap Map<String, String> map, @Body Map<String, Object> body);

    /**
     * 查询设备基本信息 -- 设备接入modbus后使用
     */
    @GET("device-service/deviceInfo/deviceBasicInfo")
    @Headers(URL_DEVICE_CENTER)
    Observable<JsonResult<List<DeviceBasicBean>>> deviceBasicInfo(@QueryMap Map<String, String> map);


}
