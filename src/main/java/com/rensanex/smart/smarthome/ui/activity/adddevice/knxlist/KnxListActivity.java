/*
 * Lets the user pick one KNX gateway from a list handed over by the previous screen, then sends it
 * an encrypted bind message and moves on to the bind screen. A bind token is requested when data
 * loads and stored in mToken by tokenResultSuccess. The Next button refuses to send until that
 * token is present. Each chosen gateway gets a UDP message through the presenter, and after a
 * fixed delay KnxBindActivity is started with the same token.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.KnxDateBean;
import com.rensanex.smart.smarthome.bean.KnxSocketBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind.KnxBindActivity;
import com.rensanex.smart.smarthome.util.AESHexadecimalUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KnxListActivity extends MVPBaseActivity<KnxListContract.View, KnxListPresenter> implements KnxListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private KnxDeviceListAdapter knxDeviceListAdapter;
    /**
     * Starts empty so the adapter can be built in initView; initData then replaces it with the
     * intent's list, and the click handlers read that replacement.
     */
    private List<KnxDateBean> knxDateBeanList = new ArrayList<>();
    /**
     * Null until the token request succeeds; a failed request leaves it null and only shows a
     * toast.
     */
    private String mToken;

    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty list; the real data is supplied later through
        // setNewData in initData.
        knxDeviceListAdapter = new KnxDeviceListAdapter(knxDateBeanList);
        recyclerView.setAdapter(knxDeviceListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be a serialized List of KnxDateBean under the key knxDateBeanList; the
        // cast is unchecked.
        knxDateBeanList = (List<KnxDateBean>) getIntent().getSerializableExtra("knxDateBeanList");
        knxDeviceListAdapter.setNewData(knxDateBeanList);
        // Toggles the tapped row and clears every other row, so at most one row is chosen.
        // Example: with row 1 chosen, tapping row 1 leaves none chosen, while tapping row 2 leaves
        // only row 2 chosen.
        knxDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int x = 0; x < knxDateBeanList.size(); x++) {
                if (x == position) {
                    if (knxDateBeanList.get(x).isChoose()) {
                        knxDateBeanList.get(x).setChoose(false);
                    } else {
                        knxDateBeanList.get(x).setChoose(true);
                    }
                } else {
                    knxDateBeanList.get(x).setChoose(false);
                }
            }
            knxDeviceListAdapter.notifyDataSetChanged();
        });
        // The token is fetched up front; bt_next checks mToken and asks again if it is still
        // empty.
        mPresenter.generateBindToken(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_device_list;
    }

    @Override
    public void tokenResultFail(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void tokenResultSuccess(String result) {

        mToken = result;
    }

    @OnClick({R.id.iv_back, R.id.bt_go_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_go_back:
                finish();
                break;
            case R.id.bt_next:
                // Collects the device types of chosen rows; it stays empty when no row is chosen,
                // which stops the step with a toast.
                StringBuilder stringBuilder = new StringBuilder();
                for (int x = 0; x < knxDateBeanList.size(); x++) {
                    if (knxDateBeanList.get(x).isChoose()) {
                        stringBuilder = stringBuilder.append(knxDateBeanList.get(x).getDevType()).append(",");
                    }
                }
                if (TextUtils.isEmpty(stringBuilder)) {
                    ToastUtils.show(getString(R.string.please_choose_device));
                    return;
                }
                // Without a token the message cannot be built, so another request starts and the
                // user must tap Next again after it arrives.
                if (TextUtils.isEmpty(mToken)) {
                    mPresenter.generateBindToken(this);
                    return;
                }


                for (int x1 = 0; x1 < knxDateBeanList.size(); x1++) {
                    showWaitingDialog(this);
                    if (knxDateBeanList.get(x1).isChoose()) {
                        try {

                            // The tenant id comes from the login bean stored in Hawk under
                            // loginbean; a fresh LoginBean is used if none is stored.
                            LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
                            KnxSocketBean knxSocketBean = new KnxSocketBean();
                            knxSocketBean.setTenantId(loginBean.getTenantId());
                            knxSocketBean.setToken(mToken);
                            String s1 = new Gson().toJson(knxSocketBean);
                            // The JSON holding tenant id and token is encrypted with that
                            // gateway's own AES key before sending.
                            String conClient = AESHexadecimalUtils.encrypt(s1, knxDateBeanList.get(x1).getAES_KEY());
                            mPresenter.sendMsg(knxDateBeanList.get(x1).getIp(), knxDateBeanList.get(x1).getPort(), conClient);
                        } catch (Exception e) {
                            // A failure while building or encrypting one row's message is only
                            // printed, so the loop goes on and the timer still opens the next
                            // screen.
                            e.printStackTrace();
                        }
                    }
                }

                // The next screen opens after a fixed 3000 ms, whether or not a gateway answered,
                // because sendMsg reports nothing back. The timer is cancelled after its one run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        dismissWaittingDialog();
                        Intent intent = new Intent(KnxListActivity.this, KnxBindActivity.class);
                        // The bind screen receives the same token that was sent to the gateway.
                        intent.putExtra("mToken", mToken);
                        startActivity(intent);
                        timer.cancel();
                    }

                }, 3000);

                break;
        }
    }
}
