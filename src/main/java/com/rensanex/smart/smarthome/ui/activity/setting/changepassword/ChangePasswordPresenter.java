/*
 * Sends a password change request for either phone or email verification. Both methods build a
 * signed header map from the app id, the tenant id and the current timestamp, hash the new
 * password with SHA-256, and post it with the token and code. The response is delivered on the
 * schedulers the activity supplies, and the callback forwards either the result or the error
 * message to the view.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changepassword;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ChangePasswordPresenter extends BasePresenterImpl<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    @Override
    public void phoneChangePassWord(MVPBaseActivity baseActivity, String token, String vCode, String passWord) {

        // appId and tenantId come from BasePresenterImpl; ts is the current epoch milliseconds as
        // text, so each request carries a fresh timestamp.
        HashMap<String,String> cons = new HashMap<>();
        cons.put("appUuid",appId);
        cons.put("tenantUuid",tenantId);
        cons.put("ts",System.currentTimeMillis()+"");
        String[] consNames = {"appUuid","tenantUuid","ts"};
        // Already alphabetical here (appUuid, tenantUuid, ts); sorting keeps the key order passed
        // to toEncryption fixed even if keys are added in a different order.
        Arrays.sort( consNames );
        HashMap<String,String> constant = StringUtil.toEncryption( consNames ,cons);

        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("code",vCode);
        bodyMap.put("token",token);
        // Only the SHA-256 digest of the password goes into the body; the typed text itself is not
        // placed there.
        bodyMap.put("newPassword", SHA256Util.shaEnc256( passWord ));

        userApi.phoneChangeMyPassword( constant ,bodyMap)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean changeSuccessResult) {
                        mView.changeSuccess( changeSuccessResult );
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // errCode is dropped; the view receives only the message text.
                        mView.changeFail(errStr);
                    }
                });
    }

    @Override
    public void emailChangePassword(MVPBaseActivity baseActivity, String token, String vCode, String passWord) {
        HashMap<String,String> cons = new HashMap<>();
        cons.put("appUuid",appId);
        cons.put("tenantUuid",tenantId);
        cons.put("ts",System.currentTimeMillis()+"");
        String[] consNames = {"appUuid","tenantUuid","ts"};
        Arrays.sort( consNames );
        HashMap<String,String> constant = StringUtil.toEncryption( consNames ,cons);

        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("code",vCode);
        bodyMap.put("newPassword",SHA256Util.shaEnc256( passWord ) );
        bodyMap.put("token",token);

        // Same header and body shape as the phone path, posted to the email endpoint instead.
        userApi.emailChangeMyPassword( constant ,bodyMap)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean changeSuccessResult) {
                        mView.changeSuccess( changeSuccessResult );
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.changeFail(errStr);
                    }
                });
    }
}
