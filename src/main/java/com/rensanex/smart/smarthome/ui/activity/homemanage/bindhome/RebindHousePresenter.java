/*
 * Builds and sends the requests for binding a home to a community. These cover reading the current
 * bound community, looking up areas and their sub-areas level by level, binding with member
 * details and an optional face photo, and unbinding or cancelling a binding. Every method puts
 * appUuid, tenantUuid and a millisecond ts into params. It passes them with a sorted key list
 * through StringUtil.toEncryption and sends the resulting map through deviceApi on the schedulers
 * the given activity supplies. Each callback forwards the outcome to the matching success or fail
 * method of the view, and drops it when mView is null. The presenter declares no fields of its
 * own.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.bindhome;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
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

public class RebindHousePresenter extends BasePresenterImpl<RebindHouseContract.View> implements RebindHouseContract.Presenter {
    @Override
    public void getBindCommunityInfo(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // ts is the current epoch time in milliseconds, read anew on every call and turned into
        // its decimal text by string concatenation.
        params.put("ts", System.currentTimeMillis() + "");
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        // pr0 is already in ascending order ("appUuid" before "tenantUuid" because 'a' < 't', and
        // "tenantUuid" before "ts" because 'e' < 's'), so the sort leaves it unchanged. The sort
        // keeps the key list ordered if keys are added later.
        Arrays.sort(pr0);
        // map, not params, is what goes to deviceApi; params is used only as input to
        // toEncryption.
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        deviceApi.getBindCommunityInfo(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<CommunityInfoDetailsBean>() {
            @Override
            public void success(CommunityInfoDetailsBean result) {
                if (mView != null)
                    mView.getBindCommunityInfoSuccess(result);
            }

            @Override
            public void fail(String errCode, String errStr) {
                // Only errStr reaches the view; errCode is dropped here.
                if (mView != null)
                    mView.getBindCommunityInfoFail(errStr);
            }
        });


    }

    @Override
    public void getAreaInfo(MVPBaseActivity activity, String areaId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        // areaId goes to deviceApi as its own argument rather than inside the map.
        deviceApi.getAreaInfo(areaId, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<AreaInfoBean>() {
            @Override
            public void success(AreaInfoBean result) {
                if (mView != null)
                    mView.getAreaInfoSuccess(result);
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.getAreaInfoFail(errStr);
            }
        });
    }

    @Override
    public void getAreaDetailsInfo(MVPBaseActivity activity, int level, String areaId, String belongTo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // areaLevel is the int level turned into text, so level 2 becomes "2", and communityId
        // carries the areaId argument.
        params.put("areaLevel", level + "");
        params.put("communityId", areaId);
        // belongTo is left out of params entirely when it is null or empty, rather than sent as an
        // empty value.
        if (!TextUtils.isEmpty(belongTo)) {
            params.put("belongTo", belongTo);
        }
        // pr0 names only appUuid, tenantUuid and ts, so areaLevel, communityId and belongTo sit in
        // params without appearing in the key list given to toEncryption.
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        deviceApi.getAreaDetailsInfo(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<List<AreaDetailsInfoBean>>() {
            @Override
            public void success(List<AreaDetailsInfoBean> areaDetailsInfoBeans) {
                if (mView != null)
                    mView.getAreaDetailsInfoSuccess(areaDetailsInfoBeans);
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.getAreaDetailsInfoFail(errStr);
            }
        });
    }

    @Override
    public void bindCommunity(MVPBaseActivity activity, String areaId, String communityId, MemberInfoBeanDTO dto) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        // getFacePicFile returns a path string. When it is null, or the path names no existing
        // file, part stays null and the request goes without a photo.
        File file = dto.getFacePicFile() != null ? new File(dto.getFacePicFile()) : null;
        MultipartBody.Part part = null;
        if (file != null && file.exists()) {
            RequestBody filBody = RequestBody.create(MediaType.parse("image/*"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(),
                    filBody);
        }
        // Text fields go as text/plain parts keyed by field name. areaId, communityId and name are
        // always added.
        final Map<String, RequestBody> param = new HashMap<>();
        param.put("areaId", RequestBody.create(MediaType.parse("text/plain"),
                areaId));
        param.put("communityId", RequestBody.create(MediaType.parse("text/plain"),
                communityId));
        param.put("name", RequestBody.create(MediaType.parse("text/plain"),
                dto.getName()));
        // email, idCard and phone are each sent only when non-empty, so a blank value is omitted
        // rather than sent empty.
        if (!TextUtils.isEmpty(dto.getEmail())) {
            param.put("email", RequestBody.create(MediaType.parse("text/plain"),
                    dto.getEmail()));
        }
        if (!TextUtils.isEmpty(dto.getIdCard())) {
            param.put("idCard", RequestBody.create(MediaType.parse("text/plain"),
                    dto.getIdCard()));
        }
        if (!TextUtils.isEmpty(dto.getPhone())) {
            param.put("phone", RequestBody.create(MediaType.parse("text/plain"),
                    dto.getPhone()));
        }
        // A sex of -1 leaves the field out; any other value is sent as its decimal text, so 0
        // becomes "0".
        if (dto.getSex() != -1) {
            param.put("sex", RequestBody.create(MediaType.parse("text/plain"),
                    dto.getSex() + ""));
        }
        // The String body returned on success is not used; the view only learns that binding
        // succeeded.
        deviceApi.bindCommunity(map, part, param).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String result) {
                if (mView != null)
                    mView.bindCommunitySuccess();
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.bindCommunityFail(errStr);
            }
        });
    }

    @Override
    public void unBindCommunity(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        // The signed map here carries no extra fields; cancelBindCommunity below sends the same
        // map and differs only in endpoint and view callbacks.
        deviceApi.unBindCommunity(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String result) {
                if (mView != null)
                    mView.unBindCommunitySuccess();
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.unBindCommunityFail(errStr);
            }
        });
    }

    @Override
    public void cancelBindCommunity(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        deviceApi.cancelBindCommunity(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String result) {
                if (mView != null)
                    mView.cancelBindCommunitySuccess();
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.cancelBindCommunityFail(errStr);
            }
        });
    }
}
