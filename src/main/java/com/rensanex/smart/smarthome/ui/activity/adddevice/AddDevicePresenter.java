/*
 * Requests gateways, unbound child devices and the add-device catalogue through deviceApi, and
 * passes each result or error string to the attached view. Every callback first checks whether
 * mView is null, so a response that arrives after the view detaches is dropped. Each catalogue
 * load is cached in allDeviceList. getSearchDevices filters a deep copy of that cache locally, so
 * it finds nothing until getDeviceList has succeeded. Both catalogue paths build the same four
 * shapes and emit them in the same order: group names, a flat device list, a map keyed by 1-based
 * group number, and a sectioned list.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean.ClassListBean;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean.ClassListBeanSection;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.KnxListBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddDevicePresenter extends BasePresenterImpl<AddDeviceContract.View> implements AddDeviceContract.Presenter {
    /**
     * The first three fields are rebuilt from scratch on every load and search. allDeviceList is
     * the only state that survives between calls.
     */
    private List<String> addOneClassName;
    private List<ClassListBeanSection> classListBeanSections;
    private List<ClassListBean> deviceList;
    private List<AddDeviceListBean> allDeviceList = new ArrayList<>();

    @Override
    public void getGatewayList(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> encryptionMap = getEncryptionMap(null, null);
        deviceApi.getGatewayList(encryptionMap).compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<KnxListBean>>() {
                    @Override
                    public void success(List<KnxListBean> list) {
                        if (mView != null) {
                            mView.gateWayListSuccess(list);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.gateWayListFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getUnboundSubset(MVPBaseActivity mvpBaseActivity, String deviceId, String classSign) {

        // The keys and values are paired by position, so classSign is sent under the key
        // productClass.
        HashMap<String, String> encryptionMap = getEncryptionMap(new String[]{"deviceId", "productClass"}, new String[]{deviceId, classSign});
        deviceApi.getUnboundSubset(encryptionMap).compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<KnxChildListBean>>() {
                    @Override
                    public void success(List<KnxChildListBean> list) {
                        if (mView != null) {
                            // Returns deviceId together with the list, so the view can match the
                            // response to its request.
                            mView.getUnboundSubsetResult(list, deviceId);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getUnboundSubsetFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getDeviceList(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> encryptionMap = getEncryptionMap(null, null);
        deviceApi.getAddDevice(encryptionMap).compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<AddDeviceListBean>>() {
                    @Override
                    public void success(List<AddDeviceListBean> result) {
                        // The cache is refreshed before the mView check, so it is updated even
                        // when no view is attached.
                        allDeviceList.clear();
                        allDeviceList.addAll(result);
                        if (mView != null) {
                            deviceList = new ArrayList<>();
                            addOneClassName = new ArrayList<>();
                            classListBeanSections = new ArrayList<>();
                            Map<Integer, List<ClassListBean>> map = new HashMap<>();
                            // Map keys start at 1, not 0. For example, result [A with a1,a2; B
                            // with null list] gives names [A,B], devices [a1,a2], map {1:[a1,a2],
                            // 2:null} and sections [A header(0), a1(0), a2(0), B header(1)].
                            int j = 1;
                            for (int i = 0; i < result.size(); i++) {
                                AddDeviceListBean addDeviceListBean = result.get(i);
                                // A header is added for every group, even one whose classList is
                                // null. The position is the raw index i into result.
                                ClassListBeanSection classListBeanSection = new ClassListBeanSection(true, addDeviceListBean.getAddOneClassName());
                                classListBeanSection.setAddOneClassPosition(i);
                                classListBeanSections.add(classListBeanSection);
                                if (addDeviceListBean.getClassList() != null) {
                                    for (int b = 0; b < addDeviceListBean.getClassList().size(); b++) {
                                        ClassListBeanSection classListBeanSection1 = new ClassListBeanSection(addDeviceListBean.getClassList().get(b));
                                        classListBeanSection1.setAddOneClassPosition(i);
                                        classListBeanSections.add(classListBeanSection1);
                                    }
                                }
                                addOneClassName.add(result.get(i).getAddOneClassName());
                                if (result.get(i).getClassList() != null) {
                                    deviceList.addAll(result.get(i).getClassList());
                                }
                                // The value stored here is null when the group has no classList.
                                map.put(j++, result.get(i).getClassList());
                            }
                            mView.deviceListResult(addOneClassName, deviceList);
                            mView.deviceMapResult(map);
                            mView.deviceRightList(classListBeanSections);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.deviceListResultFail(errStr);
                        }
                    }
                });
    }

    @Override
    public List<ClassListBean> getSearchText(String soucesT, List<ClassListBean> myDeviceList) {
        List<ClassListBean> classListBeans = new ArrayList<>();
        for (ClassListBean classListBean : myDeviceList) {
            if (classListBean.getClassName().contains(soucesT)) {
                classListBeans.add(classListBean);
            }
        }
        return classListBeans;
    }

    @Override
    public void getSearchDevices(String s) {
        if (mView != null) {
            List<ClassListBean> classListBeans;
            // The shared lists are replaced, not cleared, so lists already handed to the view are
            // left unchanged.
            deviceList = new ArrayList<>();
            addOneClassName = new ArrayList<>();
            classListBeanSections = new ArrayList<>();
            Map<Integer, List<ClassListBean>> map = new HashMap<>();
            int j = 1;
            Gson gson = new Gson();
            // deep copy so filtering leaves the cached device list untouched
            List<AddDeviceListBean> result = gson.fromJson(gson.toJson(allDeviceList), new TypeToken<List<AddDeviceListBean>>() {
            }.getType());
            for (int i = 0; i < result.size(); i++) {
                AddDeviceListBean addDeviceListBean = result.get(i);
                classListBeans = new ArrayList<>();
                if (addDeviceListBean.getClassList() != null) {
                    for (int b = 0; b < addDeviceListBean.getClassList().size(); b++) {
                        // A device matches on the query as typed or on its uppercase form, so
                        // "led" finds "LED strip"; "Led" does not find "led".
                        if (addDeviceListBean.getClassList().get(b).getClassName().contains(s)
                                || addDeviceListBean.getClassList().get(b).getClassName().contains(s.toUpperCase(Locale.ROOT))) {
                            classListBeans.add(addDeviceListBean.getClassList().get(b));
                        }
                    }
                }

                // A group with no matches is dropped entirely, header included. Positions use j -
                // 1, so they count only the groups that are kept. For example, if only groups A
                // and C of A, B, C match, they get positions 0 and 1 and map keys 1 and 2.
                if (classListBeans.size() > 0) {
                    // The filtered list replaces classList on the copy, so the cached
                    // allDeviceList keeps the full list.
                    addDeviceListBean.setClassList(classListBeans);
                    ClassListBeanSection classListBeanSection = new ClassListBeanSection(true, addDeviceListBean.getAddOneClassName());
                    classListBeanSection.setAddOneClassPosition(j - 1);
                    classListBeanSections.add(classListBeanSection);
                    if (addDeviceListBean.getClassList() != null) {
                        for (int c = 0; c < addDeviceListBean.getClassList().size(); c++) {
                            ClassListBeanSection classListBeanSection1 = new ClassListBeanSection(addDeviceListBean.getClassList().get(c));
                            classListBeanSection1.setAddOneClassPosition(j - 1);
                            classListBeanSections.add(classListBeanSection1);
                        }
                    }

                    addOneClassName.add(result.get(i).getAddOneClassName());
                    deviceList.addAll(result.get(i).getClassList());
                    map.put(j++, result.get(i).getClassList());
                }
            }
            // The callbacks run in the same order as after a full load.
            mView.deviceListResult(addOneClassName, deviceList);
            mView.deviceMapResult(map);
            mView.deviceRightList(classListBeanSections);
        }
    }
}
