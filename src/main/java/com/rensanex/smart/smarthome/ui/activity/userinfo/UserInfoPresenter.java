/*
 * Sends two signed requests for the user-info screen: a profile update and an image upload. Both
 * methods build the same three request values (app id, tenant id and a millisecond timestamp).
 * They pass these values and the sorted key list through StringUtil.toEncryption and send the
 * returned map with the payload. Results reach the screen only through the view callbacks, so a
 * view must be attached when the reply arrives.
 */
package com.rensanex.smart.smarthome.ui.activity.userinfo;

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

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void changeUserInfo(MVPBaseActivity activity, String nickName, String birthday, String gender, String avatar,String account) {
        // appId and tenantId are fields inherited from the base presenter. ts is the current epoch
        // time in milliseconds as a decimal string, so each call carries a new value.
        HashMap<String, String> encryption = new HashMap<>();
        encryption.put("appUuid", appId);
        encryption.put("tenantUuid", tenantId);
        encryption.put("ts", System.currentTimeMillis() + "");
        String[] words = {"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order given to toEncryption. These keys are already in order
        // ("appUuid" < "tenantUuid" < "ts"), so the sort leaves them as they are.
        Arrays.sort(words);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(words, encryption);

        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("birthday", birthday);
        params.put("gender", gender);
        params.put("avatar", avatar);
        params.put("account", account);

        // The response body of the update is not used. Success only notifies the view; failure
        // passes on the server's error text and drops the error code.
        userApi.changeUserInfo(encryptionMap, params).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String response) {
                mView.changeInfoSuccess();
            }

            @Override
            public void fail(String errCode, String errStr) {
                mView.changeInfoFail(errStr);
            }
        });
    }

    @Override
    public void uploadFile(MVPBaseActivity activity, File file) {
        // The file goes as a single multipart part named multipartFile, labelled image/png
        // whatever its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);

        HashMap<String, String> encryptionMap = new HashMap<>();
        encryptionMap.put("appUuid", appId);
        encryptionMap.put("tenantUuid", tenantId);
        encryptionMap.put("ts", System.currentTimeMillis() + "");
        String[] words = {"appUuid", "tenantUuid", "ts"};

        Arrays.sort(words);
        HashMap<String, String> encryptionMaps = StringUtil.toEncryption(words, encryptionMap);

        deviceApi.upImg(encryptionMaps,body).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String response) {
                // The raw response string is handed to the view unchanged.
                mView.uploadFileSuccess(response);
            }

            @Override
            public void fail(String errCode, String errStr) {
                mView.uploadFileFail(errStr);
            }
        });
    }
}
