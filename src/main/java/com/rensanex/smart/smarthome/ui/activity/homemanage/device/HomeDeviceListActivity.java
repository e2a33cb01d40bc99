/*
 * Shows the devices of one class from the JSON list and title that HomeDeviceClassListActivity
 * puts in the intent, with no request to load them. Edit lets any row be dragged, the first
 * included. Complete sends the current order through the presenter's deviceSort, and
 * deviceSortSuccess returns to normal mode. initData replaces dataList with the parsed list, and
 * the drag listener and the sort read that field, so both act on the parsed rows.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeManageDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间设备
 */
public class HomeDeviceListActivity extends MVPBaseActivity<HomeDeviceListContract.View, HomeDeviceListPresenter>
        implements HomeDeviceListContract.View {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;

    /**
     * Not final: initView hands this initial empty list to the adapter, and initData then replaces
     * the field with the list parsed from the intent, which can be null.
     */
    private List<DeviceGroupClassBean.DeviceDetailList> dataList = new ArrayList<>();

    private HomeManageDeviceListAdapter homeManageDeviceListAdapter;

    private int tvRightStatus = 1;//1:编辑；2:完成


    @Override
    protected void initView() {
        super.initView();

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.edit);

        // 关闭下拉刷新
        xSmartRefreshView.setEnableRefresh(false);
        //取消加载更多
        xSmartRefreshView.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 默认关闭拖拽，编辑时开启
        recyclerView.setLongPressDragEnabled(false);
        homeManageDeviceListAdapter = new HomeManageDeviceListAdapter(dataList);
        // Unlike the class list, no position is pinned, so row 0 can be moved as well.
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {

            /**
             * 拖拽移动
             */
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 得到当前拖拽的 position
                int fromPosition = srcHolder.getAdapterPosition();
                // 得到目标 position
                int toPosition = targetHolder.getAdapterPosition();

                // 更新数据集，并通知列表移动
                Collections.swap(dataList, fromPosition, toPosition);
                homeManageDeviceListAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        recyclerView.setAdapter(homeManageDeviceListAdapter);

        homeManageDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        // Added once; initData then only toggles its visibility.
        rlEmptyView.addView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("INTENT_DATA_STRING");
        tvTittle.setText(title == null ? getString(R.string.home_device_manage) : title);
        Gson gson = new Gson();
        // Gson returns null for a null extra, and a class whose device list was null arrives as
        // the JSON text null, so dataList can be null here.
        dataList = gson.fromJson(getIntent().getStringExtra("INTENT_DATA"), new TypeToken<List<DeviceGroupClassBean.DeviceDetailList>>() {}.getType());
        if(dataList != null && dataList.size() > 0){
            rlEmptyView.setVisibility(View.GONE);
            // Uses the adapter created in initView, so initView must have run before initData.
            homeManageDeviceListAdapter.setNewData(dataList);
        }else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_right://编辑/完成
                // With no devices the Edit/Complete button does nothing, which also keeps
                // deviceSort from reading a null dataList.
                if(dataList == null || dataList.size() == 0){
                    return;
                }
                dealTvRight();
                break;
            default:
                break;
        }
    }

    /**
     * 编辑/完成
     */
    private void dealTvRight(){
        switch (tvRightStatus) {
            case 1:   // 编辑
                tvRightStatus = 2; //1:编辑；2:完成
                tvRight.setText(R.string.complete);
                // 关闭下拉刷新
                xSmartRefreshView.setEnableRefresh(false);
                //拖动
                recyclerView.setLongPressDragEnabled(true);
                //侧滑
                recyclerView.setSwipeItemMenuEnabled(true);
                //数据
                homeManageDeviceListAdapter.setEditMode(true);
                homeManageDeviceListAdapter.notifyDataSetChanged();
                break;
            // Edit mode ends only in deviceSortSuccess; after a failure the screen stays editable,
            // and tapping Complete sends the order again.
            case 2: // 完成
                deviceSort();
                break;
        }
    }

    /**
     * 设备-排序
     */
    private void deviceSort(){
        // One entry per row in current order, numbered from 1. For devices X and Y, after Y is
        // dragged above X, Y gets deviceNo 1 and X gets 2. homeId, classId and roomId are copied
        // only when the row has them.
        List<DeviceCustomParamBean.DeviceCustomList> deviceCustomLists = new ArrayList<>();
        for (int i = 0; i< dataList.size(); i++){
            DeviceCustomParamBean.DeviceCustomList deviceCustomList = new DeviceCustomParamBean.DeviceCustomList();
            deviceCustomList.setDeviceId(dataList.get(i).getDeviceId());
            deviceCustomList.setDeviceNo(i + 1);
            if(dataList.get(i).getHomeId() != null){
                deviceCustomList.setHomeId(dataList.get(i).getHomeId());
            }
            if(dataList.get(i).getClassId() != null){
                deviceCustomList.setClassId(dataList.get(i).getClassId());
            }
            if(dataList.get(i).getRoomId() != null){
                deviceCustomList.setRoomId(dataList.get(i).getRoomId());
            }
            deviceCustomLists.add(deviceCustomList);
        }
        DeviceCustomParamBean deviceCustomParamBean = new DeviceCustomParamBean();
        deviceCustomParamBean.setDeviceCustomList(deviceCustomLists);
        // With no presenter nothing is sent and the screen stays in edit mode.
        if(mPresenter != null){
            mPresenter.deviceSort(this, deviceCustomParamBean);
        }
    }


    /**
     * 添加空视图
     */
    private View getEmptyView() {
        // Inflated without a parent, so its full-size layout params are set before rlEmptyView
        // adds it; the add-device button is hidden.
        View notDataView = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        notDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView)notDataView.findViewById(R.id.tv_tip)).setText(R.string.no_device);
        Button btnAddAdvice = notDataView.findViewById(R.id.btn_add_advice);
        btnAddAdvice.setVisibility(View.GONE);
        return notDataView;
    }

    @Override
    public void deviceSortSuccess(boolean bool) {
        ToastUtils.show(getString(R.string.save_success));
        // Resetting the mode makes the next tap enter edit mode again. Drag, the swipe menu and
        // the adapter's edit flag are then turned off and the rows rebound.
        tvRightStatus = 1;
        tvRight.setText(R.string.edit);
        // 开启下拉刷新
        xSmartRefreshView.setEnableRefresh(true);
        //取消拖动
        recyclerView.setLongPressDragEnabled(false);
        //取消侧滑
        recyclerView.setSwipeItemMenuEnabled(false);
        homeManageDeviceListAdapter.setEditMode(false);
        homeManageDeviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void deviceSortFail(String toastStr) {
        // Only a toast; tvRightStatus stays 2.
        ToastUtils.show(toastStr);
    }


    @Override
    protected int getLayoutId() {
        // Reuses the class list's layout, so the same view ids bind to the fields above.
        return R.layout.activity_home_device_class_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
