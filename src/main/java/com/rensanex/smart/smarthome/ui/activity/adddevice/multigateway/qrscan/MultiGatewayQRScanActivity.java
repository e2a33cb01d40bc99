/*
 * Shows the gateway found for a scanned device id as one entry in a three-column grid and lets the
 * user go on to bind it. initData reads the "deviceId" extra and, only when it is non-zero, asks
 * the presenter for that gateway's basic info. The presenter answers through
 * getGatewayBaseInfoSuccess or getGatewayBaseInfoFail. Success replaces the list shared with the
 * adapter, while a null result or a failure shows a toast and closes the screen. Tapping the entry
 * opens a TipDialog whose callback starts the bind screen with that entry's id and name.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.GatewayQRScanAdapter;
import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 多线网关盒子二维码扫描的结果
 */
public class MultiGatewayQRScanActivity extends com.rensanex.smart.smarthome.mvp.MVPBaseActivity<MultiGatewayQRScanContract.View, MultiGatewayQRScanPresenter>
        implements MultiGatewayQRScanContract.View {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.rcv_scan_result)
    RecyclerView rcv_scan_result;

    private GatewayQRScanAdapter gatewayQRScanAdapter;
    /**
     * The adapter is given this same list instance, and the success callback clears it before
     * adding, so it holds at most one gateway.
     */
    private List<GatewayBasicBean> gatewayBasicBeans = new ArrayList<>();
    /**
     * Zero means no id was passed, and then no lookup is made and the grid stays empty.
     */
    private long deviceId;//传递过来的 gatewayId


    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_qr_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
        tvTittle.setText(getString(R.string.add_multi_gateway));
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setImageResource(R.mipmap.ic_udp_scan);
        gatewayQRScanAdapter = new GatewayQRScanAdapter(gatewayBasicBeans);
        // Three columns per row, though the list holds at most one item.
        rcv_scan_result.setLayoutManager(new GridLayoutManager(this, 3));
        rcv_scan_result.setAdapter(gatewayQRScanAdapter);
        //适配器的点击事件  添加网关
        gatewayQRScanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The callback handed to TipDialog reads the tapped position's entry from the shared
            // list and passes its id and name as the extras "deviceId" and "deviceName".
            TipDialog tipDialog = new TipDialog(this, () -> {
                //绑定网关
                Intent intent = new Intent(this, MultiGatewayBindActivity.class);
                intent.putExtra("deviceId", gatewayBasicBeans.get(position).getDeviceId());
                intent.putExtra("deviceName", gatewayBasicBeans.get(position).getDeviceName());
                startActivity(intent);
            });
            // Substitutes the tapped gateway's name for the literal text "DeviceName" in the
            // resource string.
            String str = getString(R.string.tips_add_gateway).replace("DeviceName", gatewayBasicBeans.get(position).getDeviceName());
            tipDialog.setText(str);
            tipDialog.setTitleText(getString(R.string.add_gateway));
            tipDialog.show();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields 0L, which the check below treats as no id.
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        if (deviceId != 0L) {
            //获取设备的基本信息
            mPresenter.getGatewayBaseInfo(this, deviceId);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                //跳转添加设备页面
                jumpActivity(AddDeviceActivity.class);
                break;
        }
    }

    @Override
    public void getGatewayBaseInfoSuccess(GatewayBasicBean gatewayBasicBeanTemp) {
        //获取设备的基本信息成功
        if (gatewayBasicBeans.size() > 0) {
            // Clearing first stops repeated responses from piling up duplicate entries.
            gatewayBasicBeans.clear();
        }
        if (gatewayBasicBeanTemp != null) {
            gatewayBasicBeans.add(gatewayBasicBeanTemp);
            // The adapter receives the same list object that was just filled.
            gatewayQRScanAdapter.setNewData(gatewayBasicBeans);
        } else {
            // A null bean means the scanned device has no record, so the screen cannot continue
            // and closes.
            ToastUtils.show(getString(R.string.qr_code_device_info_no_exist));
            finish();
        }
    }

    @Override
    public void getGatewayBaseInfoFail(String errMsg) {
        //获取设备的基本信息失败
        ToastUtils.show(errMsg);
        finish();
    }

}
