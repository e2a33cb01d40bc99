/*
 * Loads device class types and paged device lists for the scene device picker and hands the
 * results to the view. The condition and task list methods share pageIndex, classId and
 * requestSeq. Each call either moves to the next page or starts again at 1, bumps requestSeq, and
 * signs its parameters before sending. A response is acted on only when its sequence number is
 * still the latest. An empty or failed page rolls pageIndex back, so the same page is asked for
 * again next time.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.http.HttpStatusCode;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OperateDevicePresenter extends BasePresenterImpl<OperateDeviceContract.View>
        implements OperateDeviceContract.Presenter {

    /**
     * Page last requested, 1-based; shared by both list methods.
     */
    private int pageIndex = 0;
    private int classId = 0;
    /**
     * Incremented for every list request; a callback whose captured number differs has been
     * overtaken and is ignored.
     */
    private int requestSeq = 0;

    @Override
    public void getSceneConditionDeviceList(int classId, boolean refresh) {
        // Only a load-more for the same class advances the page. Example: after page 1 of class 5,
        // load-more for class 5 asks for page 2, while a switch to class 7 asks for page 1.
        if (this.classId == classId && !refresh) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        this.classId = classId;

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");
        paramMap.put("pageIndex", pageIndex + "");
        paramMap.put("pageSize","20");
        paramMap.put("addOneClassId", classId == 0 ? "" : classId + "");
        // Only the condition request sends type 1; the task request omits it.
        paramMap.put("type", "1");
        final int seq = ++requestSeq;

        // Key names are sorted and passed with the full map to StringUtil.toEncryption, whose
        // result is the map that is sent.
        String[] str = {"appUuid", "tenantUuid", "ts", "classId"};
        Arrays.sort(str);
        HashMap<String, String> params = StringUtil.toEncryption(str, paramMap);

        // Returning here leaves pageIndex and requestSeq already advanced, so an earlier request
        // still in flight will now be ignored.
        if (getActivity() == null) {
            return;
        }

        deviceApi.getScenesConditionDeviceList(params).compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> result) {
                        // pageIndex is read from the field; since no newer call has run, it still
                        // holds this request's page.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (mView != null) {
                            mView.getSceneConditionDeviceListResult(result, pageIndex);
                        }
                        // An empty page steps back: after 3 loaded pages, an empty page 4 sets
                        // pageIndex to 3, and the next load-more asks for 4 again.
                        if (null == result || result.size() == 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        // Only the latest request rolls the page back; the error toast is shown
                        // for every failure, stale or not.
                        if (seq == requestSeq) {
                            pageIndex--;
                        }
                        ToastUtils.show(HttpStatusCode.getCodeMessage(message, errCode));
                    }
                });
    }

    @Override
    public void getSceneCommandDeviceList(int classId, boolean refresh) {
        // Same paging rules as the condition list, with the same shared state.
        if (this.classId == classId && !refresh) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        this.classId = classId;

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");
        paramMap.put("pageIndex", pageIndex + "");
        paramMap.put("pageSize","20");
        paramMap.put("addOneClassId", classId == 0 ? "" : classId + "");
        final int seq = ++requestSeq;

        String[] str = {"appUuid", "tenantUuid", "ts", "classId"};
        Arrays.sort(str);
        HashMap<String, String> params = StringUtil.toEncryption(str, paramMap);

        if (getActivity() == null) {
            return;
        }

        deviceApi.getScenesCommandDeviceList(params).compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> result) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (mView != null) {
                            mView.getSceneCommandDeviceListResult(result, pageIndex);
                        }
                        if (null == result || result.size() == 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        if (seq == requestSeq) {
                            pageIndex--;
                        }
                        ToastUtils.show(HttpStatusCode.getCodeMessage(message, errCode));
                    }
                });
    }

    @Override
    public void getRoomList() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");
        // The home id comes from Hawk storage under now_home_id; it is sent but is not in the key
        // list given for signing.
        paramMap.put("homeId", (String) Hawk.get("now_home_id"));

        String[] str = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(str);
        HashMap<String, String> params = StringUtil.toEncryption(str, paramMap);

        if (getActivity() == null) {
            return;
        }

        // Asks for the device type list and hands it to getDeviceTypeListResultBack; this request
        // carries no sequence check.
        deviceApi.getDeviceTypeList(params).compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<GetDeviceTypeListResult>() {
                    @Override
                    public void success(GetDeviceTypeListResult result) {
                        if (mView != null) {
                            mView.getDeviceTypeListResultBack(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        ToastUtils.show(HttpStatusCode.getCodeMessage(message, errCode));
                    }
                });
    }

    /**
     * Requires mView to be a BaseSceneFragment; its host activity supplies applySchedulers for
     * each request.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }
}
