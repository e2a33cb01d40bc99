/*
 * Lets the user pick a device for a scene, either as a condition (dataType 1) or as a task
 * (dataType 2), and then opens SetTargetStateFragment for it. On start it asks the presenter for
 * the device class list, which becomes tabs headed by an added "All" entry, and for the first page
 * of devices. Tabs, the drop-down dialog, pull-to-refresh and load-more each call the presenter
 * with a class id. The presenter calls back into the list result methods, which fill the shared
 * deviceList behind the adapter. The chosen device and its filtered functions are written into
 * this fragment's own arguments Bundle, which is then handed on.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.OperateDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.databinding.FragmentOperateDeviceBinding;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.view.dialog.addScene.SelectDeviceTypeDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperatDeviceFragment extends BaseSceneFragment<OperateDeviceContract.View, OperateDevicePresenter, FragmentOperateDeviceBinding> implements OperateDeviceContract.View {


    @BindView(R.id.id_operateDevice_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.id_operateDevice_viewpager)
    ViewPager viewPager;

    @BindView(R.id.id_operateDevice_rv_device)
    RecyclerView rvDevices;

    @BindView(R.id.id_operate_device_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Class types from the server with an "All" entry inserted at index 0, so a tab's position is
     * also its index here; stays null until the type list arrives, which the drop-down button
     * checks.
     */
    private List<GetDeviceTypeListResult.DeviceClassTypesBean> deviceClassTypes;

    private OperateDeviceListAdapter operateDeviceListAdapter;

    /**
     * Backing list given to the adapter; the result callbacks change it in place and then notify
     * the adapter, so it must not be swapped for a new list.
     */
    private List<GetSceneDeviceResultBean> deviceList;

    private int dataType;//1: 条件状态   2：任务动作
    /**
     * Class filter of the selected tab, reused by refresh and load-more; 0 is the start value, and
     * the presenter sends an empty class filter for it.
     */
    private int classId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operate_device;
    }

    @Override
    protected void initView(View rootView) {
        // Starts the class type request; its answer builds the tabs in
        // getDeviceTypeListResultBack.
        mPresenter.getRoomList();

        Bundle arguments = getArguments();

        if (arguments != null) {
            // The first page uses classId 0 and refresh true, so the presenter resets to page 1.
            // If no arguments were passed, dataType stays 0 and no list request is made here or
            // from refresh, load-more or tab changes.
            dataType = arguments.getInt("SCENE_DATA_TYPE");
            //条件
            if (dataType == 1) {
                mPresenter.getSceneConditionDeviceList(0, true);
            } else if (dataType == 2) {
                mPresenter.getSceneCommandDeviceList(0, true);
            }
        }

        deviceList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvDevices.setLayoutManager(linearLayoutManager);

        operateDeviceListAdapter = new OperateDeviceListAdapter(R.layout.item_operate_device_list, deviceList);
        // Shown by the adapter while deviceList is empty.
        operateDeviceListAdapter.setEmptyView(getEmptyView());
        rvDevices.setAdapter(operateDeviceListAdapter);

        // Refresh passes true, so the presenter starts again from page 1 for the current class.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (dataType == 1) {
                    mPresenter.getSceneConditionDeviceList(classId, true);
                } else if (dataType == 2) {
                    mPresenter.getSceneCommandDeviceList(classId, true);
                }
            }
        });

        // Load-more passes false; with the same classId as the last request the presenter moves to
        // the next page, otherwise it starts at page 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (dataType == 1) {
                    mPresenter.getSceneConditionDeviceList(classId, false);
                } else if (dataType == 2) {
                    mPresenter.getSceneCommandDeviceList(classId, false);
                }
            }
        });

        operateDeviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes deviceList directly, since the adapter was built on this same
                // list.
                GetSceneDeviceResultBean sceneDeviceResultBean = deviceList.get(position);

                // Any dataType other than 1 takes the task path below.
                if (dataType == 1) {
                    // Keeps only the functions usable in mode 1; an empty result, or no arguments
                    // Bundle to carry the data, ends with a toast and no navigation.
                    ArrayList<ProdcutModelBean.FunctionsBean> functionsBeans = ProductModelFactory.getInstance().filterData(sceneDeviceResultBean, 1);

                    Bundle bundle = getArguments();

                    if (functionsBeans.size() == 0 || bundle == null) {
                        ToastUtils.show(R.string.no_condition);
                        return;
                    }

                    // These keys go into this fragment's own arguments, so the Bundle passed on is
                    // shared with it and keeps earlier entries such as SCENE_DATA_TYPE.
                    bundle.putSerializable("Device_info", sceneDeviceResultBean);
                    bundle.putSerializable("DEVICE_FUNCATION_BEAN", functionsBeans);
                    toggleFragment4(SetTargetStateFragment.class.getName(), bundle);

                } else {
                    ArrayList<ProdcutModelBean.FunctionsBean> functionsBeans
                            = ProductModelFactory.getInstance().filterData(sceneDeviceResultBean, 2);

                    Bundle bundle = getArguments();

                    if (functionsBeans.size() == 0 || bundle == null) {
                        ToastUtils.show(R.string.no_task);
                        return;
                    }

                    // Drops target values left from a device chosen earlier, so only this device's
                    // saved values, if any, reach the next fragment.
                    bundle.remove("DEVICE_TARGET_BEAN");

                    // DEVICE_SELECT_LIST holds the items already chosen for the scene; only items
                    // whose deviceId equals this device's are used to prefill values.
                    if (bundle.containsKey("DEVICE_SELECT_LIST") && arguments != null) {
                        ArrayList<SceneCommonItemBean> sceneCommonItemBeans = (ArrayList<SceneCommonItemBean>) arguments.getSerializable("DEVICE_SELECT_LIST");

                        for (SceneCommonItemBean commonItemBean : sceneCommonItemBeans) {

                            if (commonItemBean.getDeviceId() == null
                                    || !commonItemBean.getDeviceId().equals(sceneDeviceResultBean.getDeviceId())) {
                                continue;
                            }

                            // One slot per filtered function, in the same order as functionsBeans;
                            // a slot stays null when the saved item has no value for that
                            // function. For example, with functions A, B, C and saved values only
                            // for A and C, the array is [A, null, C].
                            DeviceTargetValueBean[] targetValueBeans = new DeviceTargetValueBean[functionsBeans.size()];
                            for (int i = 0; i < functionsBeans.size(); i++) {
                                ProdcutModelBean.FunctionsBean functionsBean = functionsBeans.get(i);

                                HashMap<Integer, SceneCommonItemBean.FunctionBean> hashMap = commonItemBean.getFunIdMap();

                                if (hashMap.containsKey(functionsBean.getFunctionId())) {
                                    SceneCommonItemBean.FunctionBean functionBean = hashMap.get(functionsBean.getFunctionId());
                                    // A null entry or a null command value leaves the slot empty.
                                    String cmdName = functionBean == null ? null : functionBean.getCommonValue();

                                    if (cmdName != null) {
                                        // ProductModelFactory turns the saved command value into
                                        // this function's display value.
                                        String value = ProductModelFactory.getInstance()
                                                .getValue(functionBean.getCommonValue(), functionsBean);

                                        targetValueBeans[i] = new DeviceTargetValueBean(cmdName, value,
                                                commonItemBean.getDeviceId(), functionsBean.getFunctionId(), commonItemBean.getConType());
                                    }
                                }
                            }
                            // Written once per matching saved item, so if more than one item has
                            // this deviceId, the last one's array is what remains.
                            bundle.putSerializable("DEVICE_TARGET_BEAN", targetValueBeans);

                        }
                    }


                    bundle.putSerializable("Device_info", sceneDeviceResultBean);
                    bundle.putSerializable("DEVICE_FUNCATION_BEAN", functionsBeans);
                    toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
                }
            }
        });
    }

    /**
     * Inflated without a parent, so match-parent layout params are set by hand; the add button is
     * hidden on this screen.
     */
    private View getEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = emptyView.findViewById(R.id.tv_tip);
        tv.setText(R.string.no_device);
        Button btn = emptyView.findViewById(R.id.btn_add_advice);
        btn.setVisibility(View.GONE);
        return emptyView;
    }

    //***************************MVP**********************************************


    @Override
    public void getDeviceTypeListResultBack(GetDeviceTypeListResult getDeviceTypeListResult) {

        // A null result builds no tabs and leaves deviceClassTypes null, so the drop-down button
        // does nothing.
        if (getDeviceTypeListResult == null) {
            return;
        }

        deviceClassTypes = getDeviceTypeListResult.getDeviceClassTypes();

        GetDeviceTypeListResult.DeviceClassTypesBean deviceClassTypesBeanFirst = null;
        if (deviceClassTypes == null) {
            deviceClassTypes = new ArrayList<>();
        }

        // A fresh bean for the "All" tab; only its name is set here.
        deviceClassTypesBeanFirst = new GetDeviceTypeListResult.DeviceClassTypesBean();
        deviceClassTypesBeanFirst.setAddOneClassName(getString(R.string.all));

        // Inserted at index 0 so tab positions and list indexes stay aligned.
        deviceClassTypes.add(0, deviceClassTypesBeanFirst);

        // Each tab is added before its custom view is set, then labelled from the bean at the same
        // index; only the first tab starts bold.
        for (int i = 0; i < deviceClassTypes.size(); i++) {  //创建 新的 tab
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(R.layout.layout_tableyout_text);

            GetDeviceTypeListResult.DeviceClassTypesBean deviceClassTypesBean = deviceClassTypes.get(i);

            if (null != tab.getCustomView()) {
                TextView textView = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                textView.setText(deviceClassTypesBean.getAddOneClassName());

                if (i == 0) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }

            }

        }

        tabLayout.setupWithViewPager(viewPager, false);

        // The listener is added after the tabs exist, so the automatic selection of the first
        // added tab does not fire a list request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (null != tab.getCustomView()) {
                    TextView textView = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                    textView.setTextSize(20);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                // Tab position equals the index in deviceClassTypes because of the insert at 0;
                // selecting a tab stores its class in classId and reloads from page 1.
                int selTabPosition = tab.getPosition();

                if (deviceClassTypes != null && deviceClassTypes.size() > 0) {
                    GetDeviceTypeListResult.DeviceClassTypesBean deviceClassTypesBean = deviceClassTypes.get(selTabPosition);
                    classId = deviceClassTypesBean.getAddOneClassId();

                    if (dataType == 1) {
                        mPresenter.getSceneConditionDeviceList(classId, true);
                    } else if (dataType == 2) {
                        mPresenter.getSceneCommandDeviceList(classId, true);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Reverts the 20sp bold style that onTabSelected applied.
                if (null != tab.getCustomView()) {
                    TextView tv = tab.getCustomView().findViewById(R.id.id_tabLayout_tv);
                    tv.setTextSize(18);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> datas, int pageIndex) {

        // Both are ended whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Page 1 replaces the list and later pages append. An empty or null page 1 clears the list
        // so the empty view shows; an empty later page leaves the list as it is. For example, 20
        // items followed by an empty page 2 keeps all 20.
        if (datas != null && datas.size() > 0) {
            if (pageIndex == 1) {
                deviceList.clear();
            }
            deviceList.addAll(datas);
            operateDeviceListAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                deviceList.clear();
                operateDeviceListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> datas, int pageIndex) {
        // Same handling as the condition result, for task devices.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (datas != null && datas.size() > 0) {
            if (pageIndex == 1) {
                deviceList.clear();
            }
            deviceList.addAll(datas);
            operateDeviceListAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                deviceList.clear();
                operateDeviceListAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.id_operate_device_iv_back, R.id.id_operate_device_iv_down})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_operate_device_iv_back:
                back();
                break;
            case R.id.id_operate_device_iv_down:
                // Until the type list has arrived there is nothing to choose from.
                if (deviceClassTypes == null || deviceClassTypes.isEmpty()) {
                    return;
                }

                // The dialog gets the current classId and the same list, "All" entry included.
                SelectDeviceTypeDialog selectDeviceTypeDialog = new SelectDeviceTypeDialog(mContext, classId, deviceClassTypes, new OnClickDialogListener() {
                    @Override
                    public void selectDeviceType(final int position, int classId) {

                        // Requests the chosen class from page 1, then posts the tab selection so
                        // the tab bar follows; that selection fires onTabSelected, which is where
                        // the classId field is updated.
                        if (dataType == 1) {
                            mPresenter.getSceneConditionDeviceList(classId, true);
                        } else if (dataType == 2) {
                            mPresenter.getSceneCommandDeviceList(classId, true);
                        }

                        tabLayout.post(() -> {
                            // tabLayout is checked because unbind may have set it to null before
                            // the posted action runs.
                            if(tabLayout != null && tabLayout.getTabAt(position) != null) {
                                tabLayout.getTabAt(position).select();
                            }
                        });

                    }
                });
                selectDeviceTypeDialog.show();
                break;
            default:
                break;
        }
    }
}
