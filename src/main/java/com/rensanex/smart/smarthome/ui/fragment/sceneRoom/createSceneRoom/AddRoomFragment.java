/*
 * Room-creation screen: reads the typed name, validates it locally and hands a valid name to
 * AddRoomPresenter, closing itself when the presenter reports success.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.createSceneRoom;

import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.FragmentAddRoomBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.hjq.toast.ToastUtils;

import java.util.regex.Pattern;

public class AddRoomFragment extends BaseSceneFragment<AddRoomContract.View, AddRoomPresenter,FragmentAddRoomBinding> implements AddRoomContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_room;
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {

    }

    @OnClick({R.id.id_add_room_tv_back, R.id.id_add_room_tv_complete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_room_tv_back:
                back();
                break;
            // Checks run in the order empty, character set, length; the first failure shows its
            // toast and stops.
            case R.id.id_add_room_tv_complete:
                String roomName = binding.idAddRoomEtRoomName.getText().toString();
                if (roomName.isEmpty()) {
                    ToastUtils.show(getString(R.string.room_name_input_tips));
                    return;
                }
                //判断房间名字是否含有特殊字符
                boolean bl = Pattern.compile("^[\\u4E00-\\u9FA5a-zA-Z0-9]+$").matcher(roomName).matches();
                // The pattern accepts one or more CJK ideographs from U+4E00 to U+9FA5, ASCII
                // letters or digits, so "Room 2" fails on its space while "Kitchen2" passes.
                if(!bl){
                    ToastUtils.show(getString(R.string.room_name_limit_type));
                    return;
                }
                // Length counts UTF-16 chars, so an 18-character name passes and a 19-character
                // one is rejected.
                if(roomName.length()>18){
                    ToastUtils.show(getString(R.string.room_name_limit_length));
                    return;
                }
                mPresenter.addRoom(roomName);
                break;
        }
    }

    /**
     * Leaves the screen only once the server has accepted the room.
     */
    @Override
    public void addRoomSuccess() {
        back();
    }

    @Override
    public void addRoomFailed() {

    }
}
