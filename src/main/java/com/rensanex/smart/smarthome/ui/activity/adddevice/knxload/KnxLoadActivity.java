/*
 * Final step of adding KNX devices: the user can load configuration onto the bound devices, skip
 * loading, or view the configuration first. The bound devices come from the intent. Their ids are
 * joined with commas, and that string is either passed to the presenter's loadConfig or handed to
 * KnxConfigActivity. Both a successful load and the skip button clear the activity stack down to
 * MainActivity and post event 14; only success also posts event 12.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxload;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxconfig.KnxConfigActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KnxLoadActivity extends MVPBaseActivity<KnxLoadContract.View, KnxLoadPresenter> implements KnxLoadContract.View {

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Replaced in initData by the intent extra bind_device_bean; both id-joining branches read it.
     */
    private List<BindDeviceBean> bindList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        tvDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void initData() {
        super.initData();
        // Unchecked cast; the extra must be a serialized List of BindDeviceBean.
        bindList = (List<BindDeviceBean>) getIntent().getSerializableExtra("bind_device_bean");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_load;
    }

    @OnClick({R.id.iv_back, R.id.bt_sure_load, R.id.tv_cancel_load, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure_load:
                // The dialog stays up until loadConfigSuccess or loadConfigFail dismisses it.
                showWaitingDialog(this);
                StringBuilder stringBuilder = new StringBuilder();
                for (int x = 0; x < bindList.size(); x++) {
                    stringBuilder = stringBuilder.append(bindList.get(x).getDeviceId()).append(",");
                }
                // Drops the trailing comma: ids 12 and 34 build "12,34," and the substring yields
                // "12,34".
                String deviceIds = stringBuilder.substring(0, stringBuilder.length() - 1);

                mPresenter.loadConfig(this, deviceIds);
                break;
            case R.id.tv_cancel_load:

                // Skipping uses the same navigation as a successful load, but without the toast or
                // event 12.
                AppManager.getAppManager().finishAllToMain();
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);


                break;
            case R.id.tv_detail:
                StringBuilder builder = new StringBuilder();
                for (int x = 0; x < bindList.size(); x++) {
                    builder = builder.append(bindList.get(x).getDeviceId()).append(",");
                }
                // Joined the same way as for loading, so the config screen is asked about exactly
                // the devices a load would cover.
                String id = builder.substring(0, builder.length() - 1);
                Intent intent1 = new Intent(KnxLoadActivity.this, KnxConfigActivity.class);
                intent1.putExtra("devicesId",id);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void loadConfigSuccess(String result) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.load_success));
        AppManager.getAppManager().finishAllToMain();
        jumpActivity(MainActivity.class);
        EventManage.postEvent(14);
        // Event 12 is posted only here, after a successful load, after event 14.
        EventManage.postEvent(12);
    }

    @Override
    public void loadConfigFail(String error) {
        dismissWaittingDialog();
        // The screen stays open, so the user can tap load again.
        ToastUtils.show(getString(R.string.load_failed));
    }
}
