/*
 * Lists a home's device classes, loaded through the presenter's deviceGroupClass on start and on
 * pull-to-refresh. Edit lets every row but the first be dragged and turns refresh off. Complete
 * sends the current order through classSort, and only classSortSuccess leaves edit mode.
 * tvRightStatus holds the mode. dataList holds the rows that drags reorder, the sort reads and row
 * clicks index. Tapping a row opens HomeDeviceListActivity with that class's name and its devices.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import android.content.Intent;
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
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeManageDeviceClassListAdapter;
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
 * 房间设备-分类
 */
public class HomeDeviceClassListActivity extends MVPBaseActivity<HomeDeviceClassListContract.View, HomeDeviceClassListPresenter>
        implements HomeDeviceClassListContract.View {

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
     * Read from the "HomeId" extra in initData, 0 if absent, and reused for every reload started
     * by the refresh listener.
     */
    private int homeId; //当前选择的家ID

    private final List<DeviceGroupClassBean> dataList = new ArrayList<>();

    private HomeManageDeviceClassListAdapter homeManageDeviceClassListAdapter;

    private int tvRightStatus = 1;//1:编辑；2:完成

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.home_device_manage);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.edit);

        initXrefreshView();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 默认关闭拖拽，编辑时开启
        recyclerView.setLongPressDragEnabled(false);
        homeManageDeviceClassListAdapter = new HomeManageDeviceClassListAdapter(dataList);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {

            /**
             * 拖拽移动，第一项不参与移动
             */
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 得到当前拖拽的 position
                int fromPosition = srcHolder.getAdapterPosition();
                // 得到目标 position
                int toPosition = targetHolder.getAdapterPosition();

                // Refusing moves both out of and into position 0 keeps the first class at the top;
                // for example, dragging row 2 onto row 0 returns false and nothing is swapped.
                if(fromPosition == 0 || toPosition == 0){
                    return false;
                }

                // 更新数据集，并通知列表移动
                Collections.swap(dataList, fromPosition, toPosition);
                // dataList has already been swapped, so the adapter is only told of the move, and
                // returning true accepts this drag step.
                homeManageDeviceClassListAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        recyclerView.setAdapter(homeManageDeviceClassListAdapter);

        // The class name goes under "INTENT_DATA_STRING" and the device list as Gson JSON under
        // "INTENT_DATA". HomeDeviceListActivity uses the name as its title and parses the JSON
        // back into its rows.
        homeManageDeviceClassListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, HomeDeviceListActivity.class );
            intent.putExtra("INTENT_DATA_STRING",dataList.get(position).getAddOneClassName());
            intent.putExtra("INTENT_DATA",new Gson().toJson(dataList.get(position).getDeviceDetailVOList()));
            startActivity(intent);
        });

        rlEmptyView.addView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        homeId = getIntent().getIntExtra("HomeId",0);

        showWaitingDialog(this);
        mPresenter.deviceGroupClass(this,homeId);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_right://编辑/完成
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
                tvRightStatus = 2;//1:编辑；2:完成
                tvRight.setText(R.string.complete);
                // 关闭下拉刷新
                xSmartRefreshView.setEnableRefresh(false);
                //拖动
                recyclerView.setLongPressDragEnabled(true);
                //侧滑
                recyclerView.setSwipeItemMenuEnabled(true);
                //数据
                homeManageDeviceClassListAdapter.setEditMode(true);
                // Rebinds every row so rows already on screen pick up the adapter's edit mode.
                homeManageDeviceClassListAdapter.notifyDataSetChanged();
                break;
            case 2: // 完成
                classSort();
                break;
        }
    }

    /**
     * 设备分类-排序
     */
    private void classSort(){
        // One entry per row in current dataList order, numbered from 1; for rows A, B, C after a
        // drag, A gets addOneClassNo 1, B gets 2 and C gets 3.
        List<DeviceCustomParamBean.ClassCustomList> classCustomLists = new ArrayList<>();
        for (int i = 0; i< dataList.size(); i++){
            DeviceCustomParamBean.ClassCustomList classCustomList = new DeviceCustomParamBean.ClassCustomList();
            // sortId is copied only when present, so a class without one is sent with no id set.
            if(dataList.get(i).getSortId() != null){
                classCustomList.setId(dataList.get(i).getSortId());
            }
            classCustomList.setAddOneClassId(dataList.get(i).getAddOneClassId());
            classCustomList.setAddOneClassNo(i+1);
            classCustomLists.add(classCustomList);
        }
        DeviceCustomParamBean deviceCustomParamBean = new DeviceCustomParamBean();
        deviceCustomParamBean.setClassCustomList(classCustomLists);

        if(mPresenter != null){
            mPresenter.classSort(this, deviceCustomParamBean);
        }
    }

    /**
     * 设置下拉刷新
     */
    private void initXrefreshView() {
        //开启下拉刷新
        xSmartRefreshView.setEnableRefresh(true);
        //取消加载更多
        xSmartRefreshView.setEnableLoadMore(false);
        //刷新
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            // Reloads with the same homeId. Edit mode turns refresh off, so a reload cannot
            // replace dataList while rows are being reordered.
            if (mPresenter != null) {
                showWaitingDialog(this);
                mPresenter.deviceGroupClass(this,homeId);
            }
        });

    }

    /**
     * 添加空视图
     */
    private View getEmptyView() {
        // Inflated with no parent, so full-size layout params are set by hand before rlEmptyView
        // adds it; the add-device button is hidden.
        View notDataView = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        notDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView)notDataView.findViewById(R.id.tv_tip)).setText(R.string.no_device);
        Button btnAddAdvice = notDataView.findViewById(R.id.btn_add_advice);
        btnAddAdvice.setVisibility(View.GONE);
        return notDataView;
    }

    @Override
    public void classSortSuccess(boolean bool) {
        ToastUtils.show(getString(R.string.save_success));
        // Returns the mode to 1 and turns refresh back on, and turns off drag, the swipe menu and
        // the adapter's edit flag, all of which dealTvRight had changed for edit mode.
        tvRightStatus = 1;
        tvRight.setText(R.string.edit);
        // 开启下拉刷新
        xSmartRefreshView.setEnableRefresh(true);
        //取消拖动
        recyclerView.setLongPressDragEnabled(false);
        //取消侧滑
        recyclerView.setSwipeItemMenuEnabled(false);
        //刷新
        homeManageDeviceClassListAdapter.setEditMode(false);
        homeManageDeviceClassListAdapter.notifyDataSetChanged();
    }

    @Override
    public void classSortFail(String toastStr) {
        // Only a toast. tvRightStatus stays 2, so the list stays editable and tapping Complete
        // again resends the order.
        ToastUtils.show(toastStr);
    }

    @Override
    public void deviceGroupClassSuccess(List<DeviceGroupClassBean> lists) {
        // The refresh spinner and the waiting dialog are both closed, since this callback serves
        // the first load and pull-to-refresh alike.
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        // A null or empty result hides the Edit button and shows the empty view, so edit mode
        // cannot be entered with nothing to sort.
        if(lists == null || lists.size() == 0){
            tvRight.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.VISIBLE);
        }else {
            // 以所有分类的设备总数判断是否为空
            int deviceSize = 0;
            // deviceSize ends up as the device count of all classes together, and a null list
            // counts as 0. With counts [3, 0] or [0, 2] the list is shown.
            for (DeviceGroupClassBean bean : lists) {
                if(bean.getDeviceDetailVOList() == null){
                    continue;
                }
                deviceSize += bean.getDeviceDetailVOList().size();
            }
            // If every class holds zero devices, the result is treated like an empty one and no
            // class rows are shown.
            if(deviceSize == 0){
                tvRight.setVisibility(View.GONE);
                rlEmptyView.setVisibility(View.VISIBLE);
            }else {
                rlEmptyView.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                // Clearing and refilling, rather than assigning a new list, keeps the one final
                // list that the drag, sort and click handlers read.
                dataList.clear();
                dataList.addAll(lists);
                homeManageDeviceClassListAdapter.setNewData(dataList);
            }
        }
    }

    @Override
    public void deviceGroupClassFail(String toastStr) {
        // Closes the spinner and dialog as on success; dataList keeps its previous rows.
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        ToastUtils.show(toastStr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_device_class_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
