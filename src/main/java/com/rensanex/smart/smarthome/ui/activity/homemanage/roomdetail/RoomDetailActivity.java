/*
 * Shows one room's devices in two lists, those inside the room and free ones that can be added,
 * and lets the user move devices between them and rename the room. initData reads roomId, homeId
 * and the edit flag from the intent and asks RoomDetailPresenter for both lists. The presenter
 * answers through the View callbacks below, which refill the backing lists and hand them to the
 * adapters. Each successful move re-requests both lists, since a move changes both sides. A failed
 * detail lookup with error code 1004003004 opens GeneralErrorPageWindow and closes this screen.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.RoomDevicesInAdapter;
import com.rensanex.smart.smarthome.adapter.RoomDevicesOutAdapter;
import com.rensanex.smart.smarthome.bean.RoomDeviceBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.view.dialog.HomeEditInputDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailActivity extends MVPBaseActivity<RoomDetailContract.View, RoomDetailPresenter> implements RoomDetailContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.rl_devices_in)
    RecyclerView rl_devices_in;
    @BindView(R.id.rl_devices_out)
    RecyclerView rl_devices_out;

    private RoomDevicesInAdapter inAdapter;
    private RoomDevicesOutAdapter outAdapter;

    /**
     * The adapters are built on these same list instances. The success callbacks clear and refill
     * them in place rather than replacing them, so adapter positions keep indexing the right list.
     */
    private List<RoomDeviceBean> inDataList = new ArrayList<>();
    private List<RoomDeviceBean> outDataList = new ArrayList<>();
    /**
     * roomId and homeId come from the "RoomId" and "HomeId" extras. homeId is passed to
     * getFreeDevList without a null check.
     */
    private String roomId;
    private String homeId;
    private boolean enableEdit; //是否允许移入移出房间设备

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        inAdapter = new RoomDevicesInAdapter(inDataList);
        rl_devices_in.setLayoutManager(new LinearLayoutManager(this));
        rl_devices_in.setAdapter(inAdapter);

        outAdapter = new RoomDevicesOutAdapter(outDataList);
        rl_devices_out.setLayoutManager(new LinearLayoutManager(this));
        rl_devices_out.setAdapter(outAdapter);


        // Tapping the minus icon on an in-room row asks the presenter to take that device out;
        // position indexes inDataList, which the adapter shares. When enableEdit is false the tap
        // does nothing and no message is shown.
        inAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_device_subtraction) {
                if (mPresenter != null && enableEdit) {
                    showWaitingDialog(RoomDetailActivity.this);
                    mPresenter.deviceOutRoom(RoomDetailActivity.this, roomId, inDataList.get(position).getDeviceId());
                }
            }
        });

        // This mirrors the listener above for the free list: the plus icon moves the device at
        // that position in outDataList into roomId, under the same enableEdit gate.
        outAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_device_add) {
                if (mPresenter != null && enableEdit) {
                    showWaitingDialog(RoomDetailActivity.this);
                    mPresenter.deviceInRoom(RoomDetailActivity.this, roomId, outDataList.get(position).getDeviceId());
                }
            }
        });

        // Each adapter gets its own inflated empty view because an Android view can have only one
        // parent.
        inAdapter.setEmptyView(getEmptyView());
        outAdapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();

        // The edit flag defaults to false, so without the "Home_Enable_Edite" extra both lists are
        // read-only.
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        roomId = getIntent().getStringExtra("RoomId");
        homeId = getIntent().getStringExtra("HomeId");

        if (roomId != null && mPresenter != null) {
            // One waiting dialog covers both requests, and whichever callback arrives first
            // dismisses it.
            showWaitingDialog(RoomDetailActivity.this);
            mPresenter.getRoomDetail(RoomDetailActivity.this, roomId);
            mPresenter.getFreeDevList(RoomDetailActivity.this, homeId, roomId);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_room_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_room_name:
                // The rename dialog starts filled with the current title. An empty result is
                // ignored; otherwise updateRoom is sent, and updateRoomSuccess later sets both
                // titles.
                HomeEditInputDialog dialog = new HomeEditInputDialog(this, callback -> {
                    if (!TextUtils.isEmpty(callback)) {
                        if (mPresenter != null) {
                            mPresenter.updateRoom(RoomDetailActivity.this, roomId, callback);
                        }
                    }
                });
                dialog.setTitleText(getString(R.string.tips_create_room_name));
                dialog.setHint(getString(R.string.tips_create_room_name));
                dialog.setInputText(tvTittle.getText().toString());
                dialog.show();
                break;
        }
    }

    private View getEmptyView() {
        // The view is inflated with a null root, so the MATCH_PARENT layout params are set
        // explicitly.
        View noDataTipView = getLayoutInflater().inflate(R.layout.layout_list_empty, null, false);
        noDataTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tip = noDataTipView.findViewById(R.id.tv_tip);
        tip.setText(R.string.no_device);

        Button button = noDataTipView.findViewById(R.id.btn_add_advice);
        // The add-device button is hidden, so the empty state shows only the no-device tip.
        button.setVisibility(View.GONE);
        button.setOnClickListener(v -> jumpActivity(AddDeviceActivity.class));
        return noDataTipView;
    }

    @Override
    public void getRoomDetailSuccess(RoomInfoBean roomInfoBean) {
        dismissWaittingDialog();
        // Clearing first means a null bean or a null device list leaves the in-room list empty. A
        // null room name keeps whatever title was shown before.
        inDataList.clear();
        if (roomInfoBean == null) {
            inAdapter.setNewData(inDataList);
        } else {
            if (roomInfoBean.getRoomName() != null) {
                tv_room_name.setText(roomInfoBean.getRoomName());
                tvTittle.setText(roomInfoBean.getRoomName());
            }
            if (roomInfoBean.getDeviceList() != null) {
                inDataList.addAll(roomInfoBean.getDeviceList());
            }
            inAdapter.setNewData(inDataList);
        }
    }

    @Override
    public void getRoomDetailFail(String errorStr, String errorCode) {
        dismissWaittingDialog();
        if (errorCode.equals("1004003004")) {    //房间被删除
            // The error page's title comes from the "roomName" extra. It falls back to the generic
            // room-detail string when that extra is missing or empty.
            String title = getIntent().getStringExtra("roomName");
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.room_detail);
            }
            Intent intent = new Intent(MyApplication.getContext(), GeneralErrorPageWindow.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the error page is started from the
            // application context rather than from this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.room_does_not_exist));
            intent.putExtra("title", title);
            intent.putExtra("errorCode", errorCode);
            MyApplication.getContext().startActivity(intent);
            // This screen closes once the error page has started. Any other error code
            // dismisses the dialog and shows the error message.
            finish();
        } else {
            ToastUtils.show(errorStr);
        }
    }

    public void error(View view) {
        // Runs the same path as a failed detail lookup with code 1004003004, so it opens the error
        // page and finishes this activity.
        getRoomDetailFail("", "1004003004");
    }

    @Override
    public void getFreeDevListSuccess(List<RoomDeviceBean> roomDeviceBeans) {
        dismissWaittingDialog();
        outDataList.clear();
        if (roomDeviceBeans != null) {
            outDataList.addAll(roomDeviceBeans);
        }
        outAdapter.setNewData(outDataList);
    }

    @Override
    public void getFreeDevListFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }

    @Override
    public void updateRoomSuccess(String msg) {
        // msg is the name the user typed, because on success the presenter reports the requested
        // roomName rather than server data.
        tvTittle.setText(msg);
        tv_room_name.setText(msg);
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.update_success));
    }

    @Override
    public void updateRoomFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }

    @Override
    public void deviceInRoomSuccess(String msg) {
        // The dialog is dismissed before the refresh, so the two follow-up requests run without a
        // waiting dialog.
        dismissWaittingDialog();
        if (roomId != null && mPresenter != null) {
            mPresenter.getRoomDetail(RoomDetailActivity.this, roomId);
            mPresenter.getFreeDevList(RoomDetailActivity.this, homeId, roomId);
        }
    }

    @Override
    public void deviceInRoomFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }

    @Override
    public void deviceOutRoomSuccess(String msg) {
        // A removed device shows up in the free list only once both lists have been refetched
        // here.
        dismissWaittingDialog();
        if (roomId != null && mPresenter != null) {
            mPresenter.getRoomDetail(RoomDetailActivity.this, roomId);
            mPresenter.getFreeDevList(RoomDetailActivity.this, homeId, roomId);
        }
    }

    @Override
    public void deviceOutRoomFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }
}
