/*
 * Declares the add-room screen's view callbacks and the presenter call that creates a room.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.createSceneRoom;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class AddRoomContract {

    public interface View extends BaseView {
        void addRoomSuccess();

        void addRoomFailed();

    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * s is the room name the user typed.
         */
        void addRoom(String s);

    }
}
