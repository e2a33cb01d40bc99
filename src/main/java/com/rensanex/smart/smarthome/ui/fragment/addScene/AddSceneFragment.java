/*
 * Entry screen for a new scene: each option opens a sub-fragment by class name through
 * toggleFragment4 and passes its settings in a Bundle. The one-key option sends
 * ACTION_SCENE_TOGGLE 3 alone. The execution time, outdoor weather and device status options each
 * send ACTION_SCENE_TOGGLE 5 with SCENE_DATA_TYPE 1, so those three pages get identical arguments
 * and differ only by fragment class. The back option finishes the host activity.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.FragmentAddSceneBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneMsgFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetExeTimeFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.OperatDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherFragment;

/**
 * Ties AddsceneContract.View to AddscenePresenter and to the data-binding class of
 * fragment_add_scene.
 */
public class AddSceneFragment extends BaseSceneFragment<AddsceneContract.View, AddscenePresenter, FragmentAddSceneBinding> implements AddsceneContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_scene;
    }

    @Override
    protected void handlerEvent(EventBean event) {

    }

    @OnClick({R.id.id_add_scene_back, R.id.id_add_scene_set_outdoor_weather, R.id.id_add_scene_set_device_status,
            R.id.id_add_scene_set_exeTime, R.id.id_add_scene_rl_onekeyexe})
    public void onViewClick(View view) {
        // Each case builds a new Bundle, so no page's arguments reach another page.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.id_add_scene_back:
                // getActivity() is null once the fragment is detached, so back does nothing then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.id_add_scene_rl_onekeyexe:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                toggleFragment4(AddSceneMsgFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_set_exeTime:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 5);
                bundle.putInt("SCENE_DATA_TYPE", 1);
                toggleFragment4(SetExeTimeFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_set_outdoor_weather:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 5);
                bundle.putInt("SCENE_DATA_TYPE", 1);
                toggleFragment4(SetWeatherFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_set_device_status:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 5);
                bundle.putInt("SCENE_DATA_TYPE", 1);
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle);
                break;
        }
    }


}
