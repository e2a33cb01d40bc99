/*
 * Sends the member community-resident screen's requests to the server and reports each outcome to
 * the view. Each public method builds a query map from the inherited appId and tenantId plus a
 * millisecond timestamp, runs it through StringUtil.toEncryption with a sorted array of key names,
 * and passes the returned map to the matching deviceApi call. Requests that carry data add either
 * multipart text and image parts or a small JSON body built with Gson. Each call is composed with
 * the activity's applySchedulers transformer and subscribed with a RequestCallBack whose success
 * and fail methods forward the result or error text to the matching mView method. Nothing is
 * stored between calls, so the methods can run in any order, and -1 marks a numeric field to leave
 * out of a request.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.communityinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.CommitResidentDTO;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Declares no fields of its own; appId, tenantId, deviceApi and mView are not declared in this
 * class and come through BasePresenterImpl, which is parameterized with the contract's View.
 */
public class MemberCommunityInfoPresenter extends BasePresenterImpl<MemberCommunityInfoContract.View>
        implements MemberCommunityInfoContract.Presenter {

    /**
     * Loads a member's resident record, sending memberId and userId as extra query parameters next
     * to the three fixed ones.
     */
    @Override
    public void getHomeCommunityResidentInfo(MVPBaseActivity mActivity, int memberId, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        // memberId and userId are optional filters: -1 leaves the key out entirely, so a call with
        // (-1, 42) sends userId=42 and no memberId key.
        if (memberId != -1) {
            paramsMap.put("memberId", memberId + "");
        }
        if (userId != -1) {
            paramsMap.put("userId", userId + "");
        }
        // Only the three fixed keys are listed, so memberId and userId sit in the map without
        // being named to toEncryption. The sort changes nothing for this array because "appUuid" <
        // "tenantUuid" < "ts" already, but it keeps the names in alphabetical order if a key is
        // added.
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        // The map returned by toEncryption replaces paramsMap, and only that returned map is
        // passed to the API.
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.getHomeCommunityResidentInfo(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<CommunityResidentInfo>() {
                    @Override
                    public void success(CommunityResidentInfo bean) {
                        // The callback runs after the request finishes, when mView may already be
                        // null, so each handler checks it before use to avoid a
                        // NullPointerException.
                        if (mView != null) {
                            mView.getHomeCommunityResidentInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.getHomeCommunityResidentInfoFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Uploads a resident's details as a multipart form: the query map, an optional face image part
     * and one text part per filled-in field.
     */
    @Override
    public void commitResidentInfo(MVPBaseActivity mActivity, CommitResidentDTO changeMemberDTO) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        MultipartBody.Part bodyBigFilePic = null;
        // A null path yields no File, and a path whose file does not exist fails the exists()
        // check, so in both cases bodyBigFilePic stays null and no image part is built.
        File filePic = (changeMemberDTO.getFacePicFile() != null ? new File(changeMemberDTO.getFacePicFile()) : null);
        if ((null != filePic) && filePic.exists()) {//创建 RequestBody，用于封装 File 对象
            RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/*"), filePic);
            //创建 MultipartBody.Part,用于添加到请求的 RequestBody 中
            /** 第二个参数上传的文件名称 **/
            bodyBigFilePic = MultipartBody.Part.createFormData("facePicFile", filePic.getName(), requestBodyPic);
        }
        // Each field becomes its own text/plain part; strings that are null or empty per
        // TextUtils.isEmpty and numbers equal to -1 are left out, so only fields the caller set
        // are sent.
        Map<String, RequestBody> deviceInfoMap = new HashMap<>();
        if (!TextUtils.isEmpty(changeMemberDTO.getEmail()))
            deviceInfoMap.put("email", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getEmail()));
        if (!TextUtils.isEmpty(changeMemberDTO.getIdCard()))
            deviceInfoMap.put("idCard", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getIdCard()));
        // idCardType, sex, memberId, userId and inhabitantTypeId are numeric and sent as decimal
        // strings, e.g. a sex of 1 becomes the text "1" and an inhabitantTypeId of 12 becomes
        // "12".
        if (changeMemberDTO.getIdCardType() != -1)
            deviceInfoMap.put("idCardType", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getIdCardType() + ""));
        if (!TextUtils.isEmpty(changeMemberDTO.getName()))
            deviceInfoMap.put("name", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getName()));
        if (!TextUtils.isEmpty(changeMemberDTO.getPhone()))
            deviceInfoMap.put("phone", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getPhone()));
        if (changeMemberDTO.getSex() != -1)
            deviceInfoMap.put("sex", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getSex() + ""));
        if (changeMemberDTO.getMemberId() != -1)
            deviceInfoMap.put("memberId", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getMemberId() + ""));
        if (changeMemberDTO.getUserId() != -1)
            deviceInfoMap.put("userId", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getUserId() + ""));
        if (changeMemberDTO.getInhabitantTypeId() != -1)
            deviceInfoMap.put("inhabitantTypeId", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getInhabitantTypeId() + ""));

        // The query map, the image part and the text parts are passed as three separate arguments;
        // the String response is not read, so success only signals that the request completed.
        deviceApi.commitResidentInfo(
                paramsMap,
                bodyBigFilePic,
                deviceInfoMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String str) {
                        if (mView != null) {
                            mView.commitResidentInfoSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.commitResidentInfoFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Withdraws a pending resident submission; the ids travel in a JSON body while the query
     * carries only the three fixed parameters.
     */
    @Override
    public void cancelResidentInfoCommit(MVPBaseActivity mActivity, int memberId, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);

        // memberId and userId go into the JSON body rather than the query, again skipping -1; with
        // both ids at -1 Gson serializes the empty map as "{}".
        Map<String, String> reSidentMap = new HashMap<>();
        if (memberId != -1) {
            reSidentMap.put("memberId", memberId + "");
        }
        if (userId != -1) {
            reSidentMap.put("userId", userId + "");
        }
        Gson gson = new Gson();
        String json = gson.toJson(reSidentMap);
        // Sent as application/json in UTF-8; memberId 7 and userId 42 give a JSON object whose
        // memberId is "7" and userId is "42", both as JSON strings because the map holds strings.
        RequestBody changeGroupRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.cancelCommitResidentInfo(
                paramsMap,
                changeGroupRequestBody
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String string) {
                        if (mView != null) {
                            mView.cancelResidentInfoCommitSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.cancelResidentInfoCommitFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Unbinds a resident from the home, building the same query map and JSON body as
     * cancelResidentInfoCommit but calling a different endpoint and view methods.
     */
    @Override
    public void unbindResident(MVPBaseActivity mActivity, int memberId, long userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        // Same rule as in cancelResidentInfoCommit: each id equal to -1 is left out of the body,
        // so at least one id must be real for the body to name anyone.
        Map<String, String> reSidentMap = new HashMap<>();
        if (memberId != -1) {
            reSidentMap.put("memberId", memberId + "");
        }
        if (userId != -1) {
            reSidentMap.put("userId", userId + "");
        }
        Gson gson = new Gson();
        String json = gson.toJson(reSidentMap);
        RequestBody changeGroupRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.unbindResident(
                paramsMap,
                changeGroupRequestBody
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String string) {
                        if (mView != null) {
                            mView.unbindResidentSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.unbindResidentFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Fetches the current user's role in the home; the request carries only the three fixed query
     * parameters.
     */
    @Override
    public void getHomeRole(MVPBaseActivity mActivity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.getHomeRole(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean getHomeRoleEvent) {
                        if (mView != null) {
                            mView.getHomeRoleResult(getHomeRoleEvent);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            // Unlike most fail handlers in this class, this one forwards errCode
                            // too, as the second argument after errInfo.
                            mView.getHomeRoleFail(errInfo, errCode);
                        }
                    }
                });
    }

    /**
     * Loads one home's details; homeId is the only caller value and is sent as a query parameter.
     */
    @Override
    public void getHomeDetail(MVPBaseActivity mActivity, String homeId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        // homeId is put in the map and also named in keys, unlike the ids in the other methods,
        // which are never passed to toEncryption.
        paramsMap.put("homeId", homeId);
        String[] keys = {"appUuid", "tenantUuid", "ts", "homeId"};
        // Sorting the four names gives appUuid, homeId, tenantUuid, ts, so homeId lands second in
        // the array handed to toEncryption.
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.getHomeDetail(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        if (mView != null) {
                            mView.getHomeDetailSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.getHomeDetailFail(errInfo, errCode);
                        }
                    }
                });
    }

    /**
     * Binds a member to a community in an area, uploading an optional face image and the member's
     * details as multipart parts.
     */
    @Override
    public void bindCommunity(MVPBaseActivity mActivity, String areaId, String communityId, MemberInfoBeanDTO changeMemberDTO) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        MultipartBody.Part bodyBigFilePic = null;
        // The face picture is optional as in commitResidentInfo and skipped when the path is null
        // or the file is missing, but here the part's form field name is "file".
        File filePic = (changeMemberDTO.getFacePicFile() != null ? new File(changeMemberDTO.getFacePicFile()) : null);
        if ((null != filePic) && filePic.exists()) {//创建 RequestBody，用于封装 File 对象
            RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/*"), filePic);
            //创建 MultipartBody.Part,用于添加到请求的 RequestBody 中
            /** 第二个参数上传的文件名称 **/
            bodyBigFilePic = MultipartBody.Part.createFormData("file", filePic.getName(), requestBodyPic);
        }
        Map<String, RequestBody> deviceInfoMap = new HashMap<>();
        // areaId, communityId and name are added with no emptiness check, so callers must supply
        // non-null strings for all three; the other text fields follow the isEmpty rule.
        deviceInfoMap.put("areaId", RequestBody.create(MediaType.parse("text/plain"), areaId));
        deviceInfoMap.put("communityId", RequestBody.create(MediaType.parse("text/plain"), communityId));
        deviceInfoMap.put("name", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getName()));
        if (!TextUtils.isEmpty(changeMemberDTO.getEmail()))
            deviceInfoMap.put("email", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getEmail()));
        if (!TextUtils.isEmpty(changeMemberDTO.getIdCard()))
            deviceInfoMap.put("idCard", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getIdCard()));
        if (!TextUtils.isEmpty(changeMemberDTO.getPhone()))
            deviceInfoMap.put("phone", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getPhone()));
        // sex is the only numeric part here and is skipped at -1; this form has no memberId,
        // userId, idCardType or inhabitantTypeId parts.
        if (changeMemberDTO.getSex() != -1)
            deviceInfoMap.put("sex", RequestBody.create(MediaType.parse("text/plain"), changeMemberDTO.getSex() + ""));

        deviceApi.bindCommunity(
                paramsMap,
                bodyBigFilePic,
                deviceInfoMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.bindCommunitySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            // The error code comes first here, the reverse of the argument order
                            // used by getHomeRoleFail and getHomeDetailFail.
                            mView.bindCommunityFail(errCode, errInfo);
                        }
                    }
                });
    }

    /**
     * Cancels a community binding with only the three fixed query parameters and no body, so the
     * server must identify the binding from that context alone.
     */
    @Override
    public void cancelBindCommunity(MVPBaseActivity mActivity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.cancelBindCommunity(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    // The String response is not read; success only tells the view the cancel went
                    // through.
                    @Override
                    public void success(String response) {
                        if (mView != null) {
                            mView.cancelBindCommunitySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.cancelBindCommunityFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Removes the community binding using the same parameter-only request as cancelBindCommunity,
     * differing only in endpoint and view callbacks.
     */
    @Override
    public void unBindCommunity(MVPBaseActivity mActivity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.unBindCommunity(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        if (mView != null) {
                            mView.unBindCommunitySuccess();
                        }
                    }

                    // Only errInfo reaches the view; errCode is dropped here as in most fail
                    // handlers of this class.
                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.unBindCommunityFail(errInfo);
                        }
                    }
                });
    }

    /**
     * Fetches host information with only the fixed query parameters; the reply is parsed as
     * CommunityResidentInfo, the same type getHomeCommunityResidentInfo returns, but it is
     * forwarded to getHostInfoSuccess instead.
     */
    @Override
    public void getHostInfo(MVPBaseActivity mActivity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        paramsMap = StringUtil.toEncryption(keys, paramsMap);
        deviceApi.getHostInfo(
                paramsMap
        ).compose(mActivity.applySchedulers())
                .subscribe(new RequestCallBack<CommunityResidentInfo>() {
                    @Override
                    public void success(CommunityResidentInfo residentInfo) {
                        if (mView != null) {
                            mView.getHostInfoSuccess(residentInfo);
                        }
                    }

                    // On failure the view gets just the error text through getHostInfoFail, and
                    // nothing is retried.
                    @Override
                    public void fail(String errCode, String errInfo) {
                        if (mView != null) {
                            mView.getHostInfoFail(errInfo);
                        }
                    }
                });
    }
}
