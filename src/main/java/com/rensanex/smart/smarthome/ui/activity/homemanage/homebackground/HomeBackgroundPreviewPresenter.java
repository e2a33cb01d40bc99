/*
 * Sends a home's background to the server through deviceApi.setHomeBackground. The request carries
 * an optional multipart image, a signed query of app id, tenant id and timestamp, and a body map
 * with the numeric home id and an optional background name. The result is forwarded to the
 * attached view when there is one.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeBackgroundPreviewPresenter extends BasePresenterImpl<HomeBackgroundPreviewContract.View> implements HomeBackgroundPreviewContract.Presenter {

    @Override
    public void setHomeBackground(MVPBaseActivity activity, String homeId, File file, String bgName) {
        MultipartBody.Part part;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
            // The file goes in the "backgroundFile" form field with media type image/png and
            // bgName as its file name.
            part = MultipartBody.Part.createFormData("backgroundFile", bgName, requestFile);
        } else {
            part = null;
        }

        // 创建签名参数集合
        HashMap<String, String> query = new HashMap<>();
        query.put("appUuid", appId);
        query.put("tenantUuid", tenantId);
        query.put("ts", "" + System.currentTimeMillis());

        // 加密处理
        String validateUrls[] = {"appUuid", "tenantUuid", "ts"};
        // The keys are already alphabetical, so sorting keeps the order appUuid, tenantUuid, ts;
        // toEncryption returns the query map that is sent.
        Arrays.sort(validateUrls);
        query = StringUtil.toEncryption(validateUrls, query);

        HashMap<String, Object> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id; "12", for
        // example, becomes 12.
        int sid = Integer.parseInt(homeId);
        map.put("homeId", sid);
        // backgroundName is left out of the body when bgName is null or empty, as with an
        // unmatched bundled image.
        if (!TextUtils.isEmpty(bgName)) {
            map.put("backgroundName", bgName);
        }

        deviceApi.setHomeBackground(query, map, part).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String data) {
                if (mView != null) {
                    mView.setHomeBackgroundSuccess(data);
                }
            }

            @Override
            public void fail(String errcode, String errstr) {
                if (mView != null) {
                    mView.setHomeBackgroundFail(errstr);
                }
            }
        });
    }
}
