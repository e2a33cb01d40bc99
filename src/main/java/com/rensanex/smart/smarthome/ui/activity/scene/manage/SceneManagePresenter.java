/*
 * Sends scene management requests to the device API and reports each outcome back to the attached
 * view. Every method builds the same signed parameter set from the app id, the tenant id and a
 * millisecond timestamp, plus any list-specific fields. The key names are sorted and passed with
 * the values to StringUtil.toEncryption, and its result is given to the API call. The list loader
 * keeps a page counter across calls and rolls it back when a page comes back empty or fails.
 * sortScene keeps a flag that drops new submissions while one is pending, and callbacks skip the
 * view whenever mView is null.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.manage;

import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class SceneManagePresenter extends BasePresenterImpl<SceneManageContract.View> implements SceneManageContract.Presenter {

    /**
     * True from the start of a sort request until its success or fail callback; during that time
     * further sortScene calls return at once.
     */
    private boolean isRequesting = false;
    /**
     * Last page requested: 0 before the first load, and 1 after any refresh.
     */
    private int pageIndex; // 第几页

    @Override
    public void deleteScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean recordsBean) {
        HashMap<String, String> sArray = new HashMap<>();
        sArray.put("appUuid", appId);
        sArray.put("tenantUuid", tenantId);
        String ts = System.currentTimeMillis() + "";
        sArray.put("ts", ts);
        String[] array = new String[]{"appUuid", "tenantUuid", "ts"};
        // Keys are sorted alphabetically before signing, so the order in the array literal does
        // not matter.
        Arrays.sort(array);
        HashMap<String, String> signMap = StringUtil.toEncryption(array, sArray);
        HashMap<String, Integer> map = new HashMap<>();
        // Only the scene id is sent beside the signed fields.
        map.put("scenesId", recordsBean.getScenesId());
        deviceApi.deleteScene(signMap, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String o) {
                if (mView != null) {
                    mView.deleteSceneScuccess(recordsBean);
                }
            }

            @Override
            public void fail(String errCode, String message) {
                if (mView != null) {
                    mView.deleteSceneFailed(recordsBean);
                }
            }
        });
    }

    /**
     * Builds the same request as deleteScene but sends it to the deleteSceneIgnoreExecute
     * endpoint, and reports through the same delete callbacks, so the view cannot tell the two
     * apart.
     */
    public void deleteSceneIgnoreExecute(MVPBaseActivity activity, SceneCustomBean.RecordsBean recordsBean) {
        HashMap<String, String> sArray = new HashMap<>();
        sArray.put("appUuid", appId);
        sArray.put("tenantUuid", tenantId);
        String ts = System.currentTimeMillis() + "";
        sArray.put("ts", ts);
        String[] array = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> signMap = StringUtil.toEncryption(array, sArray);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("scenesId", recordsBean.getScenesId());
        deviceApi.deleteSceneIgnoreExecute(signMap, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String token) {
                if (mView != null) {
                    mView.deleteSceneScuccess(recordsBean);
                }
            }

            @Override
            public void fail(String errCode, String message) {
                if (mView != null) {
                    mView.deleteSceneFailed(recordsBean);
                }
            }
        });
    }

    @Override
    public void forbidenScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean recordsBean) {
        HashMap<String, String> sArray = new HashMap<>();
        sArray.put("appUuid", appId);
        sArray.put("tenantUuid", tenantId);
        String ts = System.currentTimeMillis() + "";
        sArray.put("ts", ts);
        String[] array = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> signMap = StringUtil.toEncryption(array, sArray);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("scenesId", recordsBean.getScenesId());
        // Asks for the opposite of the current state: a scene at 1 is sent 0, and any other state
        // is sent 1. recordsBean is not changed here, because the view flips it on success.
        map.put("state", recordsBean.getState() == 1 ? 0 : 1);
        deviceApi.updateStatus(signMap, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {
            @Override
            public void success(AddSceneResult addSceneResult) {
                if (mView != null) {
                    mView.forbidenSceneScuccess(recordsBean);
                }
            }

            @Override
            public void fail(String errCode, String message) {
                if (mView != null) {
                    mView.forbidenSceneFailed(recordsBean);
                }
            }
        });
    }

    @Override
    public void getCustomSceneList(MVPBaseActivity activity, int scenesType, boolean isNew) {
        // Saved so that a failed request can put the counter back where it was before this call.
        final int previousIndex = pageIndex;
        if (isNew) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        HashMap<String, String> sArray = new HashMap<>();
        sArray.put("appUuid", appId);
        sArray.put("tenantUuid", tenantId);
        String ts = System.currentTimeMillis() + "";
        sArray.put("ts", ts);
        // Captured per request, because pageIndex may move again if another load starts before
        // this one answers.
        final int requestPage = pageIndex;
        sArray.put("pageIndex", String.valueOf(pageIndex));
        sArray.put("pageSize", "10");
        sArray.put("scenesType", scenesType + "");
        // The three list fields are in the key array too, so the signature covers them along with
        // the common ones.
        String[] array = new String[]{"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        Arrays.sort(array);
        HashMap<String, String> signMap = StringUtil.toEncryption(array, sArray);
        deviceApi.getScenesList(signMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean list) {
                        if (mView != null) {
                            mView.customSceneListResult(list, requestPage);
                        }
                        // An empty page steps the counter back. For example, at page 2 a load more
                        // asks for page 3, gets nothing, and pageIndex returns to 2, so the next
                        // load more asks for page 3 again. An empty first page drops it to 0. The
                        // equality check skips the rollback if a newer request has already moved
                        // the counter.
                        if ((list.getRecords() == null || list.getRecords().size() == 0) && pageIndex == requestPage) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        if (mView != null) {
                            mView.onCustomSceneListFail(message);
                        }
                        // A failed request restores the counter it started from, so the page can be
                        // retried.
                        if (pageIndex == requestPage) {
                            pageIndex = previousIndex;
                        }
                    }
                });
    }

    @Override
    public void sortScene(MVPBaseActivity activity, SceneSortBean sceneSortBean) {
        // Repeat taps on complete while a sort is in flight are ignored, not queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        HashMap<String, String> sArray = new HashMap<>();
        sArray.put("appUuid", appId);
        sArray.put("tenantUuid", tenantId);
        String ts = System.currentTimeMillis() + "";
        sArray.put("ts", ts);
        String[] array = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> signMap = StringUtil.toEncryption(array, sArray);
        // sceneSortBean is sent unchanged; the activity fills it with 1-based positions.
        deviceApi.sortScene(signMap, sceneSortBean).compose(activity.applySchedulers()).subscribe(new RequestCallBack<Object>() {
            @Override
            public void success(Object result) {
                // The flag is cleared on both success and failure, so a failed sort can be
                // retried.
                isRequesting = false;
                if (mView != null) {
                    mView.sortSceneSuccess();
                }
            }

            @Override
            public void fail(String errCode, String message) {
                isRequesting = false;
                if (mView != null) {
                    mView.sortSceneFailed();
                }
            }
        });
    }

}
