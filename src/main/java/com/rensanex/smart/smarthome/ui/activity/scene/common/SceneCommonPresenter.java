/*
 * Sends the user's common-scene choices to the server. It signs the request with app, tenant and
 * time keys, runs it on the activity's schedulers, and reports success back to the attached view.
 * appId, tenantId, deviceApi and mView come from BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.common;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SceneCommonPresenter extends BasePresenterImpl<SceneCommonContract.View> implements SceneCommonContract.Presenter {

    @Override
    public void commonScenes(MVPBaseActivity activity,List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans) {
        // The keys are sorted before signing so StringUtil.toEncryption receives them in a fixed
        // order.
        HashMap<String,String> keyMap = new HashMap<>();
        keyMap.put("appUuid",appId);
        keyMap.put("tenantUuid",tenantId);
        keyMap.put("ts",System.currentTimeMillis()+"");
        String[] keyArray = new String[]{"appUuid","tenantUuid","ts"};
        Arrays.sort(keyArray);
        HashMap<String,String> paramsMap = StringUtil.toEncryption(keyArray,keyMap);
        deviceApi.commonScenes(paramsMap,sceneCommonBeans)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        // The view may already be detached when the response arrives, so success
                        // is delivered only if it is still attached.
                        if (mView!=null){
                            mView.commonScenesSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Failure only shows the server's message; the screen stays open so the
                        // user can confirm again.
                        ToastUtils.show(errStr);
                    }
                });
    }
}
