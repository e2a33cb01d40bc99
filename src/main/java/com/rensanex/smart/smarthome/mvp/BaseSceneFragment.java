/*
 * Base for scene fragments sharing the activity's back stack. toggleFragment4 opens a fragment by
 * class name in the add or edit container, using the name as tag and back-stack entry;
 * backToDestination posts an EventBean and pops back to such an entry. Both choose by the bundle's
 * ACTION_SCENE_TOGGLE value; isFastClick throttles taps.
 */
package com.rensanex.smart.smarthome.mvp;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene.AddAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneTaskFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene.EditAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask.EditOneKeySceneTaskFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSceneFragment<V extends BaseView, T extends BasePresenterImpl<V>, D extends ViewDataBinding> extends BaseFragment<V, T, D> {
    private long lastClickTime =0;
    /**
     * The first call only records the time; later calls within 1200 ms of the last accepted click
     * return true without updating it: accepted at t, rejected at t+1000, accepted at t+1300.
     */
    public boolean isFastClick(){
        if(lastClickTime==0){
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        if(System.currentTimeMillis() - lastClickTime <1200 )return true;
        lastClickTime =System.currentTimeMillis();
        return false;
    }

    public void backToDestination(EventBean eventBean, Bundle bundle) {
        try {
            // A missing key yields 0, the edit one-key branch; a null bundle throws and is caught
            // below. Value 2 and unlisted values do nothing.
            int currentFragment = bundle.getInt("ACTION_SCENE_TOGGLE");
            switch (currentFragment) {
                case 0:   //编辑一键执行
                    EventBus.getDefault().post(eventBean);
                    // Flag 0 pops entries above the named one and keeps it, so it must have been
                    // pushed under its class name.
                    getActivity().getSupportFragmentManager().popBackStack(EditOneKeySceneTaskFragment.class.getName(),0);
                    break;
                case 1:  //编辑自动场景
                    EventBus.getDefault().post(eventBean);
                    getActivity().getSupportFragmentManager().popBackStack(EditAutoSceneFragment.class.getName(),0);
                    break;
                case 3:    //添加一键执行
                    EventBus.getDefault().post(eventBean);
                    getActivity().getSupportFragmentManager().popBackStack(AddSceneTaskFragment.class.getName(),0);  //具有排他性
                    break;
                case 4:   //添加自动场景
                    EventBus.getDefault().post(eventBean);
                    getActivity().getSupportFragmentManager().popBackStack(AddAutoSceneFragment.class.getName(),0);  //具有排他性
                    break;
                case 5:    //点击设备
                    //remove condition confirm fragment
                    FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
                    // Pops to the first back-stack entry, keeping it, then pushes a new
                    // AddAutoSceneFragment carrying the event under EVENT_BEAN; an empty back
                    // stack throws and is caught.
                    childFragmentManager.popBackStack(childFragmentManager.getBackStackEntryAt(0).getId(), 0);
                    Fragment addAutoSceneFragment = new AddAutoSceneFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("EVENT_BEAN", eventBean);
                    addAutoSceneFragment.setArguments(bundle1);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_add_scene_container, addAutoSceneFragment).addToBackStack(AddAutoSceneFragment.class.getName()).commitAllowingStateLoss();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("=============backToDestination============" + e.toString());
        }

    }

    public void toggleFragment4(String destinationTag, Bundle bundle) {
        try {

            // Needs a public no-arg constructor; a bad name or failed instantiation is caught and
            // only printed.
            Fragment fragment = (Fragment) Class.forName(destinationTag).newInstance();
            fragment.setArguments(bundle);
            int currentFragment = bundle.getInt("ACTION_SCENE_TOGGLE");
            int containerId = 0;
            switch (currentFragment) {
                case 3:    //添加一键执行
                case 4:   //添加自动场景
                case 5:
                    containerId = R.id.id_add_scene_container;
                    break;
                case 0:   //编辑一键执行
                case 1:  //编辑自动场景
                case 2:
                    containerId = R.id.id_edit_scene_container;
                    break;
            }
            // Values outside 0 to 5 leave containerId 0, so no transaction runs.
            if(containerId != 0 ){
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(containerId, fragment, destinationTag)
                        .addToBackStack(destinationTag).commitAllowingStateLoss();  //具有排他性
            }
        } catch (Exception e) {
            System.out.println(destinationTag + "==============toggleFragment4===============" + e.toString());
        }
    }

}
