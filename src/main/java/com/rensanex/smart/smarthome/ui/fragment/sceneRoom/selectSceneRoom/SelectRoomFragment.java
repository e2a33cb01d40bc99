/*
 * Room picker: on every resume it asks SelectRoomPresenter for the home's rooms and shows them in
 * a single-choice list, preselecting the room passed in as ROOM_ID. Completing posts the chosen
 * room's id and name over EventBus and goes back. An empty result swaps the list for an empty
 * layout, and both add entries open the add-room fragment with the same arguments.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectItemRoomAdapter;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.constant.FragmentTag;
import com.rensanex.smart.smarthome.databinding.FramentSelectRoomBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectRoomFragment extends BaseSceneFragment<SelectRoomContract.View, SelectRoomPresenter,FramentSelectRoomBinding> implements SelectRoomContract.View {

    @BindView(R.id.id_select_room_rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.id_select_room_tv_complete)
    TextView tvCompleted;
    @BindView(R.id.id_select_room_addRoom)
    RelativeLayout rlAddRoom;
    @BindView(R.id.id_select_scene_room_empty)
    LinearLayout emptyLayout;
    /**
     * roomList is handed to the adapter in initView and later cleared and refilled in place before
     * each notifyDataSetChanged.
     */
    private SelectItemRoomAdapter selectItemAdapter;
    private ArrayList<GetDeviceTypeListResult.RoomTypesBean> roomList;
    /**
     * Id of the room to preselect; stays 0 when no arguments were given, since Bundle.getInt
     * defaults to 0.
     */
    private int roomId;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again whenever this fragment returns to
        // the foreground.
        mPresenter.getRoomList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_select_room;
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {

    }

    @Override
    protected void initView(android.view.View view) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            roomId = bundle.getInt("ROOM_ID");
        }

        rvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        roomList = new ArrayList<>();
        selectItemAdapter = new SelectItemRoomAdapter(R.layout.item_select_list2, roomList);
        rvRoom.setAdapter(selectItemAdapter);

        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // The selection is kept by the adapter and read back from it when complete is
                // pressed.
                selectItemAdapter.setSelectItem(roomList.get(position));
            }
        });
    }

    @OnClick({R.id.id_select_room_iv_back, R.id.id_select_room_tv_complete, R.id.id_select_room_tv_add, R.id.id_select_room_addRoom})
    public void onViewClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.id_select_room_iv_back:
                back();
                break;
            case R.id.id_select_room_tv_complete:
                GetDeviceTypeListResult.RoomTypesBean roomTypesBean = selectItemAdapter.getSelectItem();
                // Without a selection a toast asks the user to choose and nothing is posted.
                if(roomTypesBean==null){
                    ToastUtils.show(getString(R.string.room_choose_tips));
                    return;
                }
                // Event code 256 carries the room id in arg1 and the room name in arg2 to
                // whichever subscriber handles that code.
                EventBean eventBean = new EventBean(256);
                eventBean.setArg1(roomTypesBean.getRoomId());
                eventBean.setArg2(roomTypesBean.getRoomName());
                EventBus.getDefault().post(eventBean);
                back();
                break;
            // The add text and the add row fall through to the same action.
            case R.id.id_select_room_tv_add:
            case R.id.id_select_room_addRoom:
                toggleFragment4(FragmentTag.FRAGMENT_TAG_ADD_ROOM,getArguments());
                break;
        }
    }


    @Override
    public void getRoomListResultBack(GetDeviceTypeListResult result) {
        // A null result leaves the current list and layouts untouched.
        if (result != null) {
            roomList.clear();
            // Clearing and notifying first removes stale rooms even when the new result turns out
            // to be empty.
            selectItemAdapter.notifyDataSetChanged();
            List<GetDeviceTypeListResult.RoomTypesBean> roomTypes = result.getRoomTypes();
            if (roomTypes != null && roomTypes.size() > 0) {//有房间才显示列表
                emptyLayout.setVisibility(android.view.View.GONE);
                roomList.addAll(roomTypes);

                // Preselects the room whose id equals roomId; with no match the adapter's earlier
                // selection is left as it was, and if ids repeat the last match wins.
                for (int i = 0; i < roomList.size(); i++) {
                    GetDeviceTypeListResult.RoomTypesBean roomTypesBean = roomList.get(i);
                    if(roomTypesBean.getRoomId() == roomId){
                        selectItemAdapter.setSelectItem(roomTypesBean);
                    }
                }

                selectItemAdapter.notifyDataSetChanged();
                rlAddRoom.setVisibility(android.view.View.VISIBLE);
            } else {//没房间显示界面
                emptyLayout.setVisibility(android.view.View.VISIBLE);
                rlAddRoom.setVisibility(android.view.View.GONE);
            }


        }
    }
}
