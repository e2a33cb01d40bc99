package com.rensanex.smart.smarthome.ui.activity.adddevice.knxconfig;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxConfigContractAdapter;
import com.rensanex.smart.smarthome.bean.GateWayConfigBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the default configuration of the gateways just added: one header per gateway with its
 * rooms below, and each room expands to its devices. Opened from KnxLoadActivity with the
 * comma-joined ids under "devicesId".
 */
public class KnxConfigActivity extends MVPBaseActivity<KnxConfigContract.View, KnxConfigPresenter> implements KnxConfigContract.View {

    private String devicesId;
    /**
     * Flat list shown by the adapter; rooms start collapsed, so devices are inserted on expand.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private KnxConfigContractAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_config;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without device ids there is nothing to show, so the screen closes at once.
        devicesId = bundle == null ? null : bundle.getString("devicesId");
        return !TextUtils.isEmpty(devicesId);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvConfig = findViewById(R.id.rv_knx_config);
        rvConfig.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KnxConfigContractAdapter(items);
        rvConfig.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showWaitingDialog(this);
        mPresenter.getDoubleGatewayDefaultConfig(this, devicesId);
    }

    @Override
    public void gatewayDefaultConfigResult(List<GateWayConfigBean> result) {
        dismissWaittingDialog();
        items.clear();
        if (result != null) {
            for (GateWayConfigBean gateway : result) {
                items.add(gateway);
                if (gateway.getRooms() != null) {
                    for (GateWayConfigBean.Rooms room : gateway.getRooms()) {
                        room.setExpanded(false);
                        items.add(room);
                    }
                }
            }
        }
        // The adapter was given this list, so a change notice is enough.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getConfigFail(String error) {
        dismissWaittingDialog();
        ToastUtils.show(error);
    }
}
