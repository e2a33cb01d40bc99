/*
 * Shows the devices bound in the previous step as a three-column grid, with options to go on to
 * loading or return to the main screen. initView builds an empty adapter, initData fills it with
 * the list passed under "bind_device_bean", and the load button forwards that same list to
 * KnxLoadActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxBindDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxload.KnxLoadActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:绑定成功展示
 */
public class KnxBindSuccessActivity extends MVPBaseActivity<KnxBindSuccessContract.View, KnxBindSuccessPresenter> implements KnxBindSuccessContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private KnxBindDeviceListAdapter knxDeviceListAdapter;
    /**
     * Starts empty so the adapter can be built in initView; initData replaces it with the list
     * from the intent, and that replacement is what the load button sends on.
     */
    private List<BindDeviceBean> bindList = new ArrayList<>();//绑定成功的List


    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_bind_success_list;
    }

    @Override
    protected void initView() {
        super.initView();

        //设置列表
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //默认数据，防止列表第一次设置数据报错
        knxDeviceListAdapter = new KnxBindDeviceListAdapter(bindList);
        recyclerView.setAdapter(knxDeviceListAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having run first, since it uses the adapter created there; the cast
        // assumes the sender put a List of BindDeviceBean.
        bindList = (List<BindDeviceBean>) getIntent().getSerializableExtra("bind_device_bean");
        knxDeviceListAdapter.setNewData(bindList);
    }


    @OnClick({R.id.bt_load, R.id.iv_back, R.id.tv_no_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_load:
                Intent intent = new Intent(KnxBindSuccessActivity.this, KnxLoadActivity.class);
                // Reuses the incoming extra key, so the next screen reads the list the same way
                // initData reads it here.
                intent.putExtra("bind_device_bean", (Serializable) bindList);
                startActivity(intent);
                break;
            case R.id.tv_no_load:
                // Clears the activity stack down to the main screen before opening it, then posts
                // event code 14 to listeners.
                AppManager.getAppManager().finishAllToMain();
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);
                break;
        }

    }

}
