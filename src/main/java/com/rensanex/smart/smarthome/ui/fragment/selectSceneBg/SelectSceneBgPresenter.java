/*
 * Requests the list of scene icons with signed parameters and hands it to the view. The activity
 * used for scheduling is taken from the view itself. So mView must be a BaseSceneFragment that is
 * attached to an MVPBaseActivity when getSceneBg is called.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectSceneBg;

import com.rensanex.smart.smarthome.bean.SceneIconBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SelectSceneBgPresenter extends BasePresenterImpl<SelectSceneBgContract.View> implements SelectSceneBgContract.Presenter {
    @Override
    public void getSceneBg() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("appUuid", appId);
        parameter.put("tenantUuid", tenantId);
        parameter.put("ts", System.currentTimeMillis() + "");
        // Already in sorted order (appUuid, tenantUuid, ts), so sorting leaves it unchanged.
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        // 排序
        Arrays.sort(keys);
        HashMap<String, String> encryption = StringUtil.toEncryption(keys, parameter);
        // 获取场景图标
        deviceApi.getScenePicture(encryption)
                .compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<List<SceneIconBean>>() {
                    @Override
                    public void success(List<SceneIconBean> list) {
                        // The view may detach before the reply, so it is checked first.
                        if (null != mView) {
                            mView.onGetSceneBgResult(list);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    public MVPBaseActivity getActivity() {
        // Throws ClassCastException if the view is not a BaseSceneFragment; a null mView casts to
        // null and fails on the next call.
        BaseSceneFragment sceneFragment = (BaseSceneFragment) mView;
        return (MVPBaseActivity) sceneFragment.getActivity();
    }
}
