/*
 * Fetches one page of scenes of a given type and hands the result, with the page number it asked
 * for, to the view. Paging state lives in pageIndex and sceneType and persists across calls. A
 * call with a new type restarts at page 1, and a repeat call with the same type moves to the next
 * page. Parameters are signed through StringUtil.toEncryption over a sorted key list before the
 * request is made.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class SelectScenePresenter extends BasePresenterImpl<SelectSceneContract.View> implements SelectSceneContract.Presenter {

    /**
     * Both start at 0; a first call with type 3 gives page 1, a second call with type 3 gives page
     * 2, and a first call with type 0 also gives page 1 (0 plus 1).
     */
    private int pageIndex = 0;
    private int sceneType = 0;

    @Override
    public void getSceneList(MVPBaseActivity activity, int scenesType) {
        if (this.sceneType != scenesType) {
            pageIndex = 1;
            this.sceneType = scenesType;
        } else {
            pageIndex++;
        }
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("appUuid", appId);
        parameter.put("tenantUuid", tenantId);
        parameter.put("ts", System.currentTimeMillis() + "");
        parameter.put("pageIndex", String.valueOf(pageIndex));
        // A page size of 999 requests all scenes on one page in practice.
        parameter.put("pageSize", String.valueOf(999));
        parameter.put("state", "1");
        parameter.put("available", "0");
        parameter.put("scenesType", scenesType + "");
        // Only these six keys are passed to toEncryption; after sorting the order is appUuid,
        // pageIndex, pageSize, scenesType, tenantUuid, ts.
        String[] keys = {"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        // 排序
        Arrays.sort(keys);
        HashMap<String, String> encryption = StringUtil.toEncryption(keys, parameter);
        // 获取场景列表
        deviceApi.getScenesList(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean list) {
                        if (null != mView) {
                            // pageIndex is read when the response arrives, so if another request
                            // starts first, the newer page number is passed; the null check covers
                            // a view detached before the reply.
                            mView.customSceneListResult(list, pageIndex);
                        }

                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.onCustomSceneListFail(errStr);
                        }
                    }
                });
    }

}
