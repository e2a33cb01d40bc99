/*
 * A form where the user fills in the name, icon, room and optional delay of a new scene before
 * moving on to pick its tasks. Every value collects in one SceneCommonBean created in initData.
 * The name comes from a dialog, while the icon, room and delay come back as events from fragments
 * opened through toggleFragment4. handlerEvent copies each event's arguments into the bean and
 * into the matching label or image. The next button checks the required fields, then passes the
 * bean to AddSceneTaskFragment in a Bundle.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.databinding.FragmentSetSceneMsgBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.DelayExeFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetSceneNameDialog;
import com.hjq.toast.ToastUtils;

public class AddSceneMsgFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSetSceneMsgBinding> {

    /**
     * Filled in by handlerEvent and by the name dialog, and read by the checks on the next button.
     */
    private SceneCommonBean sceneCommonBean;

    @Override
    protected void initData() {
        sceneCommonBean = new SceneCommonBean();
        // The scene type is fixed at 3 for every scene built in this fragment.
        sceneCommonBean.setScenesType(3);
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {
        // Event codes not listed here are ignored, so the bean changes only for these three cases.
        switch (eventBean.getEvent()) {
            case 0x0004:
                // arg2 is an icon file name added to a fixed image base to load the preview, but
                // only the bare name is stored in the bean.
                String imageUrl = "https://images.example/smarthome/square/" + eventBean.getArg2();
                Glide.with(mContext).load(imageUrl).into(binding.idSetSceneMsgIvSceneBg);
                sceneCommonBean.setIconName(eventBean.getArg2());
                break;
            case 0x0100:
                // The room id comes from arg1 and the room name from arg2. Only the name is shown
                // on screen.
                sceneCommonBean.setRoomId(eventBean.getArg1());
                sceneCommonBean.setRoomName(eventBean.getArg2());
                binding.idAddSceneMsgTvSceneRoom.setText(eventBean.getArg2());
                break;
            case 0x0200:
                // The delay from arg1 is stored as a string, so 30 becomes "30", while arg2 holds
                // the display text. The delay-time case below parses the string back into an int.
                sceneCommonBean.setDelayTime(eventBean.getArg1() + "");
                binding.idSetSceneMsgTvDelayExeTime.setText(eventBean.getArg2());
                break;
        }

    }

    /**
     * Every id listed here is also wired in AddSceneMsgFragment_ViewBinding, so all these clicks
     * arrive here, told apart by view id.
     */
    @OnClick({R.id.id_add_scene_msg_next, R.id.id_add_scene_msg_back,
            R.id.id_add_scene_msg_sceneName,
            R.id.id_add_scene_msg_sceneRoom, R.id.id_add_scene_msg_sceneBg,
            R.id.id_set_scene_msg_delayExe, R.id.id_set_scene_msg_delayExeTime})
    public void onViewClick(View view) {
        int id = view.getId();
        Bundle bundle;
        switch (id) {
            case R.id.id_add_scene_msg_back:
                back();
                break;
            case R.id.id_add_scene_msg_next:
                // Name, icon and room must all be set. TextUtils.isEmpty treats null as empty, so
                // a field never chosen fails this check.
                if (TextUtils.isEmpty(sceneCommonBean.getScenesName()) || TextUtils.isEmpty(sceneCommonBean.getIconName()) || TextUtils.isEmpty(sceneCommonBean.getRoomName())) {
                    ToastUtils.show(R.string.commit_scene_tip);
                    return;
                }
                // getIsDelay returns a boxed value, so it is null-checked before the comparison to
                // avoid an unboxing error. When delay is on, the delay time is checked by its
                // label text rather than by the bean.
                if (sceneCommonBean.getIsDelay() != null && sceneCommonBean.getIsDelay() == 1) {
                    if (TextUtils.isEmpty(binding.idSetSceneMsgTvDelayExeTime.getText().toString())) {
                        ToastUtils.show(R.string.commit_scene_tip);
                        return;
                    }
                }
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                // The whole bean travels as a Serializable extra, so the task fragment receives
                // every value gathered here.
                bundle.putSerializable("ADDSCENE_BEAN", sceneCommonBean);
                toggleFragment4(AddSceneTaskFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_msg_sceneBg:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                // The current icon name is null until an icon event has arrived.
                bundle.putString("SCENE_ICON", sceneCommonBean.getIconName());
                toggleFragment4(SelectSceneBgFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_msg_sceneName:
                // clickSure updates the label and the bean together, so what is shown matches what
                // is validated.
                new SetSceneNameDialog(mContext, new OnClickDialogListener() {
                    @Override
                    public void clickSure(String data) {
                        binding.idAddSceneMsgTvSceneName.setText(data);
                        sceneCommonBean.setScenesName(data);
                    }
                }).show();
                break;
            case R.id.id_add_scene_msg_sceneRoom:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                // Sends 0 while no room has been chosen, because getRoomId is still null.
                bundle.putInt("ROOM_ID", sceneCommonBean.getRoomId() != null ? sceneCommonBean.getRoomId() : 0);
                toggleFragment4(SelectRoomFragment.class.getName(), bundle);
                break;
            case R.id.id_set_scene_msg_delayExe:
                // Flips the delay-time row. Its new visibility then drives the icon's selected
                // state and isDelay: visible gives selected and 1, gone gives unselected and 0.
                binding.idSetSceneMsgDelayExeTime.setVisibility(binding.idSetSceneMsgDelayExeTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.idSetSceneMsgIvDelayExe.setSelected(binding.idSetSceneMsgDelayExeTime.getVisibility() == View.VISIBLE);
                sceneCommonBean.setIsDelay(binding.idSetSceneMsgDelayExeTime.getVisibility() == View.VISIBLE ? 1 : 0);
                break;
            case R.id.id_set_scene_msg_delayExeTime:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                // Parses the stored delay string back into an int, or sends 0 if no delay has been
                // chosen yet.
                bundle.putInt("DELAY_TIME", sceneCommonBean.getDelayTime() != null ? Integer.parseInt(sceneCommonBean.getDelayTime()) : 0);
                toggleFragment4(DelayExeFragment.class.getName(), bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_scene_msg;
    }

}
