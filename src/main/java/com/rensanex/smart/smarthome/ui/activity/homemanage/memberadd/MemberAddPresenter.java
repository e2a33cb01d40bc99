/*
 * Sends two requests through deviceApi and reports the outcome to MemberAddContract.View: adding a
 * temporary member as a multipart upload, and fetching a home's details. Each builds the appUuid,
 * tenantUuid and timestamp map, runs it through StringUtil.toEncryption with the sorted key list,
 * composes with the activity's schedulers and forwards success or failure only while mView is
 * non-null.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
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

public class MemberAddPresenter extends BasePresenterImpl<MemberAddContract.View> implements MemberAddContract.Presenter{
    @Override
    public void addTemporary(MVPBaseActivity activity,MemberInfoBeanDTO info) {

        HashMap<String,String> paramsMap=new HashMap<String,String>();
        paramsMap.put("appUuid",appId);
        paramsMap.put("tenantUuid",tenantId);
        paramsMap.put("ts",System.currentTimeMillis()+"");
        // Only the three common keys are listed here; the member fields travel separately as
        // multipart parts.
        String[] signs={"appUuid","tenantUuid","ts"};
        Arrays.sort(signs);
        paramsMap= StringUtil.toEncryption(signs,paramsMap);


        File file = null;
        // A null path leaves file null, so no face picture part is built.
        if (info.getFacePicFile() != null){
            file = new File(info.getFacePicFile());
        }

        MultipartBody.Part facePicFile=null;
        if (file != null && file.exists()){
            RequestBody requestBody2 = RequestBody.create(MediaType.parse("image/*"), file);
            facePicFile =
                    MultipartBody.Part.createFormData("facePicFile", file.getName(),
                            requestBody2);
        }
        Map<String,RequestBody> params=new HashMap<>();
        // The name is added unconditionally as a text/plain part; the optional fields below are
        // added only when TextUtils.isEmpty reports them as neither null nor empty.
        params.put("name", RequestBody.create(MediaType.parse("text/plain"),info.getName()));
        if (!TextUtils.isEmpty(info.getEmail()))
        params.put("email",RequestBody.create(MediaType.parse("text/plain"),info.getEmail()));
        if (!TextUtils.isEmpty(info.getIdCard()))
        params.put("idCard",RequestBody.create(MediaType.parse("text/plain"),info.getIdCard()));
        if (!TextUtils.isEmpty(info.getPhone()))
        params.put("phone",RequestBody.create(MediaType.parse("text/plain"),info.getPhone()));
        // A sex of -1 means no value and the field is omitted; any other number is sent as its
        // decimal string, for example 1 becomes "1".
        if (info.getSex() != -1)
            params.put("sex", RequestBody.create(MediaType.parse("text/plain"), info.getSex() + ""));
        deviceApi
                .addTemporary(paramsMap,facePicFile,params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if(mView!=null) {
                            mView.addTemporarySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.addTemporaryFail(errStr);
                        }
                    }
                });

    }
    @Override
    public void getHomeDetail(MVPBaseActivity activity, String homeId) {

        HashMap<String,String> paramsMap=new HashMap<String,String>();
        paramsMap.put("appUuid",appId);
        paramsMap.put("tenantUuid",tenantId);
        paramsMap.put("ts",System.currentTimeMillis()+"");
        paramsMap.put("homeId",homeId);
        // Unlike the other calls, homeId is listed too; after sorting the array reads appUuid,
        // homeId, tenantUuid, ts.
        String[] signs={"appUuid","tenantUuid","ts","homeId"};
        Arrays.sort(signs);
        paramsMap= StringUtil.toEncryption(signs,paramsMap);

        deviceApi.getHomeDetail(paramsMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        if(mView!=null) {
                            mView.getHomeDetailSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // The callback receives errCode first, but the view is called with the
                            // message first and the code second.
                            mView.getHomeDetailFail(errStr, errCode);
                        }
                    }
                });
    }
}
