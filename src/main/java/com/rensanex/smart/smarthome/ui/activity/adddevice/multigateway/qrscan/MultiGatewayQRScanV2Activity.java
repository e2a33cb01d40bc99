/*
 * Shows one gateway, decoded from the JSON string extra "deviceBean", as an entry in a
 * three-column grid, and highlights the device count in the "found devices" line. Tapping an entry
 * opens a TipDialog; its callback starts MultiGatewayBindV2Activity with that gateway's id, name,
 * URL and data center code. If no gateway can be decoded, the screen shows a toast and closes. The
 * list field is shared by the adapter and the click handler, so a tapped position indexes the same
 * items that are displayed. The toolbar's add icon opens the UDP scan screen, and back closes this
 * one.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.GatewayQRScanAdapter;
import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindV2Activity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiGatewayQRScanV2Activity extends MVPBaseActivity<MultiGatewayQRScanContract.View, MultiGatewayQRScanPresenter>
        implements MultiGatewayQRScanContract.View {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.rcv_scan_result)
    RecyclerView rcv_scan_result;

    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_find_device)
    TextView tvFindDevice;

    private GatewayBasicBean gatewayBasicBean;
    /**
     * The adapter is given this exact list when it is built, and the click handler reads it by
     * position. initData refills it in place so that positions match the rows shown.
     */
    private List<GatewayBasicBean> gatewayBasicBeans = new ArrayList<>();
    private GatewayQRScanAdapter gatewayQRScanAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_qr_scan;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.color_common_bg));
        tvTittle.setText(getString(R.string.add_multi_gateway));
        iv_add.setImageResource(R.mipmap.ic_udp_scan);
        llAttention.setVisibility(View.GONE);
        // initData calls setNewData on this adapter without a null check, so this assignment must
        // have run before initData does.
        gatewayQRScanAdapter = new GatewayQRScanAdapter(gatewayBasicBeans);
        // The grid is three cells wide, so the single decoded gateway fills one cell of the first
        // row.
        rcv_scan_result.setLayoutManager(new GridLayoutManager(this, 3));
        rcv_scan_result.setAdapter(gatewayQRScanAdapter);
        gatewayQRScanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The callback reads the list by the position captured when the item was tapped, and
            // it copies the four values the bind screen expects under its extra keys.
            TipDialog tipDialog = new TipDialog(this, () -> {
                Intent intent = new Intent(this, MultiGatewayBindV2Activity.class);
                intent.putExtra("deviceId", gatewayBasicBeans.get(position).getDeviceId());
                intent.putExtra("deviceName", gatewayBasicBeans.get(position).getDeviceName());
                intent.putExtra("general_url", gatewayBasicBeans.get(position).getUrlString());
                intent.putExtra("data_center_code", gatewayBasicBeans.get(position).getDataCenterCode());
                startActivity(intent);

            });
            // String.replace swaps every "DeviceName" token in the tip text for the tapped
            // gateway's name.
            tipDialog.setText(getString(R.string.tips_add_gateway).replace("DeviceName", gatewayBasicBeans.get(position).getDeviceName()));
            tipDialog.setTitleText(getString(R.string.add_gateway));
            tipDialog.show();
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Gson returns null for a null or empty JSON string, so a missing extra ends up in the
        // else branch below rather than throwing here.
        final String deviceBean = getIntent().getStringExtra("deviceBean");
        gatewayBasicBean = new Gson().fromJson(deviceBean, GatewayBasicBean.class);
        // The list is emptied before the add so it never holds more than the one decoded gateway.
        if (gatewayBasicBeans.size() > 0) {
            gatewayBasicBeans.clear();
        }
        if (gatewayBasicBean != null) {
            gatewayBasicBeans.add(gatewayBasicBean);
            gatewayQRScanAdapter.setNewData(gatewayBasicBeans);

            // The count is rendered as text, substituted for "$num$", and then located again to
            // colour it. For example, with one gateway s1 is "1", and the yellow span runs from
            // the first index of "1" in s2 to that index plus 1.
            String s1 = String.valueOf(gatewayBasicBeans.size());
            String s2 = getString(R.string.tips_device_scan_result2).replace("$num$", s1);
            final SpannableString s = new SpannableString(s2);
            s.setSpan(new ForegroundColorSpan(getColor(R.color.color_common_text_yellow)), s2.indexOf(s1),
                    s2.indexOf(s1) + s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFindDevice.setText(s);
        } else {
            // Without a decoded gateway there is nothing to bind, so the toast is shown and the
            // activity finishes immediately.
            ToastUtils.show(getString(R.string.qr_code_device_info_no_exist));
            finish();
        }

    }


    /**
     * The success callback is intentionally left with no action here; the displayed data comes
     * only from the intent extra.
     */
    @Override
    public void getGatewayBaseInfoSuccess(GatewayBasicBean gatewayBasicBean) {

    }

    /**
     * Any presenter failure message is shown, and the screen closes rather than staying in a
     * partial state.
     */
    @Override
    public void getGatewayBaseInfoFail(String msg) {
        ToastUtils.show(msg);
        finish();
    }


    /**
     * Both ids route here. Back finishes the activity, and add opens the UDP scan screen without
     * finishing this one.
     */
    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                jumpActivity(MultiGatewayUDPScanActivity.class);
                break;
        }
    }
}
