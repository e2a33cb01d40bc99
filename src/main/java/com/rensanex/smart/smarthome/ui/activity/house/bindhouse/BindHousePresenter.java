/*
 * Implements the house-binding presenter. Each method puts the app and tenant ids and a
 * millisecond timestamp into a parameter map, then passes that map with a sorted key list through
 * StringUtil.toEncryption. The result goes to deviceApi, and the returned stream is composed with
 * the activity's schedulers. A RequestCallBack then forwards success or failure to the matching
 * view callback. The methods share no state apart from the inherited appId, tenantId, deviceApi
 * and mView. bindCommunity also builds a multipart form with an optional face image.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BindHousePresenter extends BasePresenterImpl<BindHouseContract.View> implements BindHouseContract.Presenter {

    @Override
    public void getCommunityInfo(MVPBaseActivity activity, String communityId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        // The timestamp is read on every call, so each request carries its own current time in
        // milliseconds.
        param.put("ts", System.currentTimeMillis() + "");
        // Only these three keys go into the key array handed to toEncryption; sorting makes them
        // alphabetical, which for appUuid, tenantUuid, ts is already the order written.
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        deviceApi.getCommunityInfo(communityId, stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<CommunityInfoDetailsBean>() {
                    @Override
                    public void success(CommunityInfoDetailsBean response) {
                        // Each callback checks mView for null first, so a response that arrives
                        // while no view is held is dropped instead of dereferencing null.
                        if (mView != null) {
                            mView.getCommunityInfoSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // Only the error message reaches the view; errCode is discarded here.
                            mView.getCommunityInfoFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getAreaInfo(MVPBaseActivity activity, String communityId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        // communityId travels as a separate argument to the API call, not inside the parameter
        // map.
        deviceApi.getAreaInfo(communityId, stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<AreaInfoBean>() {
                    @Override
                    public void success(AreaInfoBean response) {
                        if (mView != null) {
                            mView.getAreaInfoSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getAreaInfoFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getAreaDetailsInfo(MVPBaseActivity activity, int areaLevel, String communityId, String belongTo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        // The area level is sent as its decimal string, for example level 2 becomes "2".
        param.put("areaTypeLevel", areaLevel + "");
        param.put("communityId", communityId);
        // TextUtils.isEmpty covers null too, so a null or empty belongTo is left out of the map
        // rather than sent blank.
        if (!TextUtils.isEmpty(belongTo)) {
            param.put("belongTo", belongTo);
        }
        // areaTypeLevel, communityId and belongTo are in the map but not in this key array, so
        // toEncryption still gets only the three common keys.
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        deviceApi.getAreaDetailsInfo(stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<AreaDetailsInfoBean>>() {
                    @Override
                    public void success(List<AreaDetailsInfoBean> response) {
                        if (mView != null) {
                            mView.getAreaDetailsInfoSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getAreaDetailsInfoFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void bindCommunity(MVPBaseActivity activity, String areaId, String communityId, MemberInfoBeanDTO memberInfo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        // A null face path yields a null file, so the existence check below covers both a missing
        // path and a path whose file is not on disk.
        File file;
        if (memberInfo.getFacePicFile() != null) {
            file = new File(memberInfo.getFacePicFile());
        } else {
            file = null;
        }
        MultipartBody.Part body = null;
        // When there is no usable file, body stays null and that null part is passed to the API
        // call.
        if (file != null && file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The image goes as a form part named facePicFile, carrying the file's own name and an
            // image media type.
            body = MultipartBody.Part.createFormData("facePicFile", file.getName(), requestFile);
        }

        // Text fields go as separate plain-text form parts keyed by field name; areaId,
        // communityId and name are added every time.
        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("areaId",
                RequestBody.create(MediaType.parse("text/plain"), areaId));
        bodyMap.put("communityId",
                RequestBody.create(MediaType.parse("text/plain"), communityId));
        bodyMap.put("name",
                RequestBody.create(MediaType.parse("text/plain"), memberInfo.getName()));
        // email, idCard and phone are each added only when non-empty, so blank fields are not sent
        // at all.
        if (!TextUtils.isEmpty(memberInfo.getEmail())) {
            bodyMap.put("email",
                    RequestBody.create(MediaType.parse("text/plain"), memberInfo.getEmail()));
        }

        if (!TextUtils.isEmpty(memberInfo.getIdCard())) {
            bodyMap.put("idCard",
                    RequestBody.create(MediaType.parse("text/plain"), memberInfo.getIdCard()));
        }
        if (!TextUtils.isEmpty(memberInfo.getPhone())) {
            bodyMap.put("phone",
                    RequestBody.create(MediaType.parse("text/plain"), memberInfo.getPhone()));
        }
        // A sex value of -1 means unset and is omitted; any other value, for example 0 or 1, is
        // sent as its decimal string.
        if (memberInfo.getSex() != -1) {
            bodyMap.put("sex",
                    RequestBody.create(MediaType.parse("text/plain"), memberInfo.getSex() + ""));
        }
        deviceApi.bindCommunity(stringStringHashMap, body, bodyMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.bindCommunitySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // Here errCode is passed through too, so the view receives both code
                            // and message.
                            mView.bindCommunityFail(errCode, errStr);
                        }
                    }
                });
    }

    @Override
    public void getMemberInfo(MVPBaseActivity activity, long userId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        // -1 marks no user id; any other value, for example 42, is sent as "42".
        if (userId != -1) {
            param.put("userId", userId + "");
        }

        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);

        // This builds the same request as HostInfoPresenter.getMemberInfo and reports through the
        // same pair of view callbacks.
        deviceApi.getHomeCommunityResidentInfo(stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<CommunityResidentInfo>() {
                    @Override
                    public void success(CommunityResidentInfo bean) {
                        if (mView != null) {
                            mView.getMemberInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getMemberInfoFail(errStr);
                        }
                    }
                });
    }
}
