/*
 * Screen that lists the rooms of one home, lets users with edit rights add rooms, delete rooms
 * from a swipe menu and reorder them by drag, and opens a room's details on tap. Every server
 * request goes through RoomListPresenter, and results come back through the RoomListContract.View
 * callbacks, which update dataList, the one list shared with the adapter. tvRightStatus drives a
 * two-step flow: "edit" turns on dragging and swipe menus, and "complete" sends the current order
 * through setRoomNo, with normal mode restored only in roomSortSuccess. The room list is fetched
 * again on every resume, on pull-to-refresh, and after an add or a delete made outside edit mode.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeManageRoomListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail.RoomDetailActivity;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.view.dialog.HomeEditInputDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListActivity extends MVPBaseActivity<RoomListContract.View, RoomListPresenter> implements RoomListContract.View {
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.bt_create)
    Button bt_create;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    private List<RoomInfoBean> dataList = new ArrayList<>();
    private String homeId;
    private HomeManageRoomListAdapter adapter;
    /**
     * Also gates item taps: onItemClick opens room details only while this is 1.
     */
    private int tvRightStatus = 1;//tv_right状 1=编辑 2=完成
    /**
     * Room whose delete request is in flight; set when the dialog is confirmed and read in
     * deleteRoomSuccess to remove that same object from dataList while editing.
     */
    private RoomInfoBean deletingRoom;
    private boolean enableEdit = false;//是否有修改家的权限

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to false, so without the extra the screen is read-only, with the edit and
        // create buttons hidden.
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        tvTittle.setText(getString(R.string.home_room_manage));
        tv_right.setText(R.string.edit);

        tv_right.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        bt_create.setVisibility(enableEdit ? View.VISIBLE : View.GONE);

        initXrefreshView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter is built on dataList itself, so the clear, addAll, swap and remove calls on
        // dataList are what the adapter shows once a notify call follows.
        adapter = new HomeManageRoomListAdapter(dataList);


        // All three start off; dealTvRight turns drag and the swipe menu on in edit mode, and
        // roomSortSuccess turns them off again.
        recyclerView.setLongPressDragEnabled(false);
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setSwipeItemMenuEnabled(false);
        // Called for each row, and the rounded background depends on position: with 3 rooms, row 0
        // gets the first shape, row 1 the middle one and row 2 the last. A single room is row 0,
        // so it takes the first shape.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            deleteItem.setText(R.string.delete);
            deleteItem.setTextColor(getColor(R.color.color_FFFFFF));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(Utils.dp2px(50));
            if (position == 0) {
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu_first);
            } else if (position == dataList.size() - 1) {
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu_last);
            } else {
                deleteItem.setBackground(R.drawable.shape_bg_delete_menu);
            }

            rightMenu.addMenuItem(deleteItem);   // 各个位置可以添加多个Menu。
        });

        // Closes the open row before the confirmation dialog. Nothing is deleted unless the
        // TipDialog is confirmed, and deleteRoomSuccess then updates the list.
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            recyclerView.smoothCloseMenu();
            TipDialog tipDialog = new TipDialog(this, () -> {
                if (null != mPresenter) {
                    // Stored so that deleteRoomSuccess can remove this exact entry while edit mode
                    // holds an order that is not yet saved.
                    deletingRoom = dataList.get(adapterPosition);
                    mPresenter.deleteRoom(this, dataList.get(adapterPosition).getRoomId() + "", dataList.get(adapterPosition).getRoomName());
                }
            });
            // The message text holds the literal placeholder RoomName, which is replaced by this
            // room's name.
            tipDialog.setText(getString(R.string.tips_room_delete).replace("RoomName", dataList.get(adapterPosition).getRoomName()));
            tipDialog.setTitleText(getString(R.string.room_delete));
            tipDialog.show();
        });
        // 监听拖拽，更新UI。
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 获取原始的position。
                int fromPosition = srcHolder.getAdapterPosition();
                // 得到目标position。
                int toPosition = targetHolder.getAdapterPosition();

                // Swaps the backing list as the rows move, so dataList order matches the screen
                // and setRoomNo numbers the rooms as they are shown.
                Collections.swap(dataList, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeManageRoomListAdapter.OnItemClickListener() {
            @Override
            public void onDeleteImgClick(int position) {
                // A tap on the trash icon opens the same right-side delete menu that a swipe
                // would.
                recyclerView.smoothOpenRightMenu(position);
            }

            @Override
            public void onItemClick(int position) {
                // Taps open RoomDetailActivity only outside edit mode (status 1) and only for a
                // position inside dataList; the room id is passed as a string.
                if (null != dataList && dataList.size() > position && 1 == tvRightStatus) {
                    RoomInfoBean roomInfoBean = dataList.get(position);
                    startActivity(new Intent(RoomListActivity.this, RoomDetailActivity.class)
                            .putExtra("RoomId", dataList.get(position).getRoomId() + "")
                            .putExtra("HomeId", homeId)
                            .putExtra("roomName", roomInfoBean.getRoomName())
                            .putExtra("Home_Enable_Edite", enableEdit));
                }
            }
        });
        // The empty view is added once here; getHomeRoomListSuccess and deleteRoomSuccess only
        // toggle the visibility of rl_empty_view.
        rl_empty_view.addView(getEmptyView());
    }

    @Override
    protected void initData() {
        super.initData();
        homeId = getIntent().getStringExtra("HomeId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so rooms changed in RoomDetailActivity show up on return; the
        // waiting dialog is dismissed in either list callback.
        if (null != mPresenter) {
            showWaitingDialog(this);
            mPresenter.getHomeRoomList(this, homeId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.bt_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                dealTvRight();
                break;
            case R.id.bt_create://添加房间
                // Blank input is ignored; a non-empty name goes to addRoom, and its success
                // triggers a fresh fetch.
                HomeEditInputDialog homeCreateDialog = new HomeEditInputDialog(this, result -> {
                    if (!TextUtils.isEmpty(result) && null != mPresenter) {
                        mPresenter.addRoom(this, homeId, result);
                    }

                });
                homeCreateDialog.setTitleText(getString(R.string.tips_create_room_name));
                homeCreateDialog.setHint(getString(R.string.tips_create_room_name));
                homeCreateDialog.show();
                break;
        }
    }

    //处理编辑或者完成
    private void dealTvRight() {
        // Case 1 enters edit mode unless the list is empty, and turns pull-to-refresh off so a
        // reload cannot overwrite a drag order that is not yet saved. Case 2 does not leave edit
        // mode itself: it sends the order, and roomSortSuccess switches back, so a failed save
        // stays in edit mode. If every room was deleted while editing, "complete" closes the
        // screen instead.
        switch (tvRightStatus) {
            case 1:
                if (dataList.size() == 0) {
                    return;
                }
                tvRightStatus = 2;
                tv_right.setText(R.string.complete);
                xSmartRefreshView.setEnableRefresh(false);
                recyclerView.setLongPressDragEnabled(true);
                recyclerView.setSwipeItemMenuEnabled(true);
                adapter.setEditMode(true);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                if (dataList.size() == 0) {
                    finish();
                    return;
                }
                setRoomNo();
                break;
        }
    }

    /**
     * Builds one entry per room in current list order, numbered from 1: rooms [Kitchen, Bath]
     * after a drag give Kitchen roomNo 1 and Bath roomNo 2. A sort id is copied only when the room
     * has one. homeId must parse as an int, or parseInt throws NumberFormatException.
     */
    private void setRoomNo(){
        List<DeviceCustomParamBean.RoomCustomList> roomCustomLists=new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
               DeviceCustomParamBean.RoomCustomList roomCustomList=new DeviceCustomParamBean.RoomCustomList();
            if (dataList.get(i).getSortId()!=null){
                roomCustomList.setId(dataList.get(i).getSortId());
            }
            roomCustomList.setHomeId(Integer.parseInt(homeId));
            roomCustomList.setRoomNo(i+1);
            roomCustomList.setRoomId(dataList.get(i).getRoomId());
               roomCustomLists.add(roomCustomList);
             }
        DeviceCustomParamBean deviceCustomParamBean=new DeviceCustomParamBean();
        deviceCustomParamBean.setRoomCustomList(roomCustomLists);
        if (null != mPresenter) {
            mPresenter.roomSort(this,deviceCustomParamBean);
        }
    }

    private void initXrefreshView() {
        // 设置是否可以下拉刷新
        xSmartRefreshView.setEnableRefresh(true);
        // 设置是否加载更多
        xSmartRefreshView.setEnableLoadMore(false);
        // 设置xRefreshView的监听

        xSmartRefreshView.setOnRefreshListener(xSmartRefreshViewRefreshLayout -> {
            if (null != mPresenter) {
                showWaitingDialog(this);
                mPresenter.getHomeRoomList(this, homeId);
            }
        });

    }

    /**
     * Inflated without a parent, so MATCH_PARENT params are set by hand before it is added to
     * rl_empty_view. Its add button follows the same add-room path as bt_create.
     */
    private View getEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = view.findViewById(R.id.tv_tip);
        tv.setText(R.string.tips_no_room);
        Button button = view.findViewById(R.id.btn_add_advice);
        button.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        button.setText(R.string.create_home_add_room);
        button.setOnClickListener(v -> {
            HomeEditInputDialog hostEditDialog = new HomeEditInputDialog(this, result -> {
                if (!TextUtils.isEmpty(result) && null != mPresenter) {
                    mPresenter.addRoom(this, homeId, result);
                }

            });
            hostEditDialog.setTitleText(getString(R.string.tips_create_room_name));
            hostEditDialog.setHint(getString(R.string.tips_create_room_name));
            hostEditDialog.show();
        });
        return view;
    }

    @Override
    public void getHomeRoomListSuccess(List<RoomInfoBean> result) {
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        // Null and empty results are both treated as no rooms: the edit button is hidden and the
        // empty view shown. dataList is cleared and refilled in place, not replaced, because the
        // adapter was built on it.
        if (null == result || result.size() == 0) {
            tv_right.setVisibility(View.GONE);
            rl_empty_view.setVisibility(View.VISIBLE);
            dataList.clear();
            adapter.setNewData(dataList);
        } else {
            tv_right.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
            rl_empty_view.setVisibility(View.GONE);
            dataList.clear();
            dataList.addAll(result);
            adapter.setNewData(dataList);
        }

    }

    @Override
    public void getHomeRoomListFail(String result) {
        xSmartRefreshView.finishRefresh();
        dismissWaittingDialog();
        ToastUtils.show(result);
    }

    @Override
    public void addRoomSuccess(boolean isSuccess) {
        if (null != mPresenter) {
            ToastUtils.show(getString(R.string.add_success));
            mPresenter.getHomeRoomList(this, homeId);
        }
    }

    @Override
    public void addRoomFail(String result) {
        ToastUtils.show(result);
    }

    @Override
    public void deleteRoomSuccess(boolean isSuccess) {
        if (null != mPresenter) {
            ToastUtils.show(getString(R.string.delete_success));
            if (2 == tvRightStatus && null != deletingRoom) {
                // Keeps the unsaved drag order while editing.
                dataList.remove(deletingRoom);
                deletingRoom = null;
                rl_empty_view.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // Outside edit mode, the list is reloaded from the server instead of the room
                // being removed locally.
                mPresenter.getHomeRoomList(this, homeId);
            }
        }
    }

    @Override
    public void deleteRoomFail(String result) {
        ToastUtils.show(result);
    }

    @Override
    public void roomSortSuccess(boolean isSuccess) {
        ToastUtils.show(getString(R.string.save_success));
        tvRightStatus = 1;
        tv_right.setText(R.string.edit);
        xSmartRefreshView.setEnableRefresh(true);
        recyclerView.setLongPressDragEnabled(false);
        recyclerView.setSwipeItemMenuEnabled(false);
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void roomSortFail(String result) {
        ToastUtils.show(result);
    }
}
