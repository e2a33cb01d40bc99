/*
 * Shows the bound child devices handed over in the launching Intent as a three-column grid and
 * offers two ways back to the main screen. initView builds the grid and an adapter over an empty
 * list. initData relies on that adapter already existing, and swaps in the Intent's
 * "knxChildListBeanList" extra. The click handler either closes the page or clears the activity
 * stack back to main and posts numbered events through EventManage.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxBindDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindSuccessActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_load)
    Button btLoad;
    private KnxBindDeviceListAdapter knxDeviceListAdapter;
    /**
     * Starts empty so the adapter built in initView gets a non-null list before the Intent data is
     * read.
     */
    private List<BindDeviceBean> bindList =new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        knxDeviceListAdapter = new KnxBindDeviceListAdapter(bindList);
        recyclerView.setAdapter(knxDeviceListAdapter);

        btLoad.setText(getString(R.string.goto_device_page));
    }

    @Override
    protected void initData() {
        super.initData();
        // Unchecked cast of the extra. If the extra is absent, getSerializableExtra returns null
        // and that null is what reaches setNewData.
        bindList = (List<BindDeviceBean>) getIntent().getSerializableExtra("knxChildListBeanList");
        // The adapter was created over the earlier list object, so reassigning the field alone
        // would not change what it shows. setNewData hands it the new list.
        knxDeviceListAdapter.setNewData(bindList);
    }
    @OnClick({R.id.iv_back, R.id.bt_load, R.id.tv_no_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears back to main, posts event 14 and then event 12, and finishes this page.
            case R.id.bt_load:
                AppManager.getAppManager().finishAllToMain();
                EventManage.postEvent(14);
                EventManage.postEvent(12);
                finish();
                break;

            // Unlike the button above, this path starts MainActivity explicitly, posts only event
            // 14 and does not call finish() itself.
            case R.id.tv_no_load:
                AppManager.getAppManager().finishAllToMain();
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_bind_success_list;
    }
}
