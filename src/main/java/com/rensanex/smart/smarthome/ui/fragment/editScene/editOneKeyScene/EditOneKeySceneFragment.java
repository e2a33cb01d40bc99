/*
 * Edits an existing one-key scene: it loads the scene by the id in its arguments, lets the user
 * change name, background, room, the common flag and delay, then passes the scene and its task
 * list on to the task-editing step. initData creates a placeholder bean and asks the presenter for
 * the detail, and getSceneDetailSuccess swaps in the loaded bean, which later clicks and events
 * then change. Background, room and delay time come back from picker fragments as EventBean codes
 * handled in handlerEvent, while the name comes from a dialog. The common flag is sent to the
 * server on each tap, and delete goes through a confirm dialog.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentEditOnekeySceneBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask.EditOneKeySceneTaskFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.DelayExeFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.view.dialog.addScene.DeleteSceneDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetSceneNameDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class EditOneKeySceneFragment extends BaseSceneFragment<EditOneKeySceneContract.View,EditOneKeyScenePresenter,FragmentEditOnekeySceneBinding> implements EditOneKeySceneContract.View{
    /**
     * Shared state that clicks, picker events and the next step read and write; replaced wholesale
     * when the scene detail arrives.
     */
    private SceneCommonBean sceneCommonBean;
    /**
     * Scene id from the arguments, used for the detail request and for delete; stays 0 if the
     * fragment has no arguments or the key is absent.
     */
    private int sceneId;
    /**
     * Passed with the loaded scene to the presenter's analyTaskData and then to the task step
     * under ADD_SCENE_COMMON_BEANS.
     */
    private ArrayList<SceneCommonItemBean> sceneTaskBeans = new ArrayList<>();
    /**
     * Role read from Hawk, 3 when none is stored; role 3 is stopped from going on via next.
     */
    private Integer roleId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_onekey_scene;
    }

    @Override
    protected void initView(View view) {
        roleId = Hawk.get("RoleId", 3);

        binding.setRoleId(roleId);
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {
        // Codes from the picker fragments: 4 carries the background icon name in arg2, 256 the
        // room id and name in arg1 and arg2, 512 the delay in arg1 with its display text in arg2.
        int event = eventBean.getEvent();
        switch (event){
            //场景背景
            case 4:
                String bgIconName = eventBean.getArg2();
                // The URL is the fixed image path plus the icon name; only the name is kept in the
                // bean, and getSceneDetailSuccess builds the same URL from it.
                String imageUrl = "https://scene-images.example/iothub/smarthome/square/" +bgIconName;
                Glide.with(mContext).load(imageUrl).into(binding.idEditOnekeySceneIvSceneBg);
                sceneCommonBean.setIconName(eventBean.getArg2());
                break;
            //场景房间
            case 256:
                sceneCommonBean.setRoomId(eventBean.getArg1());
                sceneCommonBean.setRoomName(eventBean.getArg2());
                binding.idEditOnekeySceneTvRoomName.setText(eventBean.getArg2());
                break;
            //延时执行时间
            case 512:
                // The delay is stored as a decimal string, e.g. arg1 90000 becomes "90000", which
                // the delay-time click later parses back.
                sceneCommonBean.setDelayTime(eventBean.getArg1()+"");
                binding.idEditOnekeySceneTvDelayExeTime.setText(eventBean.getArg2());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Placeholder so clicks and events before the detail arrives have a bean to write to; its
        // scenesType of 3 lasts only until getSceneDetailSuccess replaces the bean.
        sceneCommonBean = new SceneCommonBean();
        sceneCommonBean.setScenesType(3);

        Bundle bundle = getArguments();
        if (bundle!=null){
            sceneId = bundle.getInt("SCENE_ID");
            // The result is delivered through getSceneDetailSuccess or getSceneDetailFailed.
            mPresenter.getSceneDetail(sceneId);
            setArguments(bundle);
        }
    }

    @OnClick({R.id.id_edit_onekey_scene_back,R.id.id_edit_onekey_scene_next,R.id.id_edit_onekey_scene_delete,R.id.id_edit_onekey_scene_sceneName,
            R.id.id_edit_onekey_scene_sceneBg, R.id.id_edit_onekey_scene_sceneRoom,R.id.id_edit_onekey_scene_setCommon,R.id.id_edit_onekey_scene_delayExe, R.id.id_edit_onekey_scene_delayExeTime})
    public void onViewClick(View view){
        switch (view.getId()){
            //返回按钮
            case R.id.id_edit_onekey_scene_back:
                getActivity().finish();
                break;
            //下一步
            case R.id.id_edit_onekey_scene_next:
                // Name, icon and room must all be non-empty; any gap shows the same tip and stays
                // on this screen.
                if (TextUtils.isEmpty(sceneCommonBean.getScenesName())
                        || TextUtils.isEmpty(sceneCommonBean.getIconName())
                        || TextUtils.isEmpty(sceneCommonBean.getRoomName())){
                    ToastUtils.show(R.string.commit_scene_tip);
                    return;
                }

                // With delay switched on (isDelay 1) a delay time is also required; isDelay null
                // or 0 skips this check.
                if (sceneCommonBean.getIsDelay()!=null && sceneCommonBean.getIsDelay()==1 && sceneCommonBean.getDelayTime()==null){
                    ToastUtils.show(R.string.commit_scene_tip);
                    return;
                }
                //角色3不进入下一步
                if (roleId == 3){
                    return;
                }
                Bundle bundle = new Bundle();
                // Bean and task list go to EditOneKeySceneTaskFragment; ACTION_SCENE_TOGGLE 0 is
                // passed the same way to every fragment opened from this screen.
                bundle.putSerializable("ADDSCENE_BEAN",sceneCommonBean);
                bundle.putInt("ACTION_SCENE_TOGGLE",0);
                bundle.putSerializable("ADD_SCENE_COMMON_BEANS",sceneTaskBeans);
                toggleFragment4(EditOneKeySceneTaskFragment.class.getName(),bundle);
                break;
                //删除场景
            case R.id.id_edit_onekey_scene_delete:
                DeleteSceneDialog deleteSceneDialog = new DeleteSceneDialog(mContext, getString(R.string.delete_scene),
                        getString(R.string.delete_scene_tip)+" "+sceneCommonBean.getScenesName(), new OnClickDialogListener() {
                    @Override
                    public void clickSure() {
                        // Deletes by sceneId from the arguments, not by the bean's scenesId; the
                        // outcome comes back through deleteSceneSuccess or deleteSceneFailed.
                        mPresenter.deleteScene((MVPBaseActivity) getActivity(),sceneId);
                    }
                });

                deleteSceneDialog.show();
                break;
            //设置场景名称
            case R.id.id_edit_onekey_scene_sceneName:
                SetSceneNameDialog setSceneNameDialog = new SetSceneNameDialog(getContext(),new OnClickDialogListener(){
                    @Override
                    public void clickSure(String name) {
                        binding.idEditOnekeySceneTvSceneName.setText(name);
                        // The name changes only the label and the bean; nothing is sent to the
                        // server from this dialog.
                        sceneCommonBean.setScenesName(name);
                    }
                });

                setSceneNameDialog.show();
                break;
            //设置场景背景
            case R.id.id_edit_onekey_scene_sceneBg:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE",0);
                // Passes the current icon as SCENE_ICON; the choice comes back as event 4.
                bundle.putString("SCENE_ICON",sceneCommonBean.getIconName());
                toggleFragment4(SelectSceneBgFragment.class.getName(),bundle);
                break;
            //选取场景房间
            case R.id.id_edit_onekey_scene_sceneRoom:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE",0);
                // A scene without a room sends ROOM_ID 0; the choice comes back as event 256.
                bundle.putInt("ROOM_ID",sceneCommonBean.getRoomId()!=null ?sceneCommonBean.getRoomId() : 0);
                toggleFragment4(SelectRoomFragment.class.getName(),bundle);
                break;
            //设为常用
            case R.id.id_edit_onekey_scene_setCommon:
                // 1 - x flips between 0 and 1, with null treated as 0: null or 0 becomes 1, and 1
                // becomes 0.
                sceneCommonBean.setIsCommon(1 - (sceneCommonBean.getIsCommon() == null ? 0 : sceneCommonBean.getIsCommon()));
                binding.idEditOnekeySceneIvSetCommon.setSelected(sceneCommonBean.getIsCommon() == 1);
                binding.setSceneCommonBean(sceneCommonBean);
                // Unlike the other fields, the common flag is sent on each tap using the bean's
                // own scenesId, and the local state is already flipped when the request is made.
                mPresenter.setSceneCommon((MVPBaseActivity) getActivity(),sceneCommonBean.getScenesId(),sceneCommonBean.getIsCommon());
                break;
            //延时执行开关
            case R.id.id_edit_onekey_scene_delayExe:
                // Same 1 - x flip as the common flag, but only local; the delay time itself is
                // picked separately and checked on next.
                sceneCommonBean.setIsDelay(1 - (sceneCommonBean.getIsDelay() == null ? 0 : sceneCommonBean.getIsDelay()));
                binding.idEditOnekeySceneIvDelayExe.setSelected(sceneCommonBean.getIsDelay() == 1);
                binding.setSceneCommonBean(sceneCommonBean);
                break;
            //选取延时执行时间
            case R.id.id_edit_onekey_scene_delayExeTime:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE",0);
                // A stored delay is parsed back to an int for DELAY_TIME, and null sends 0; the
                // choice returns as event 512.
                bundle.putInt("DELAY_TIME",sceneCommonBean.getDelayTime()!=null ?Integer.parseInt(sceneCommonBean.getDelayTime()) : 0);
                toggleFragment4(DelayExeFragment.class.getName(),bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void editAutoSceneSuccess() {
        ToastUtils.show(R.string.edit_scene_success);
        getActivity().finish();
    }

    @Override
    public void editAutoSceneFailed(String errorCode) {
        // The error code string itself is shown as the toast text.
        ToastUtils.show(errorCode);
    }

    @Override
    public void getSceneDetailSuccess(SceneCommonBean resultBean) {
        // A null result leaves the placeholder bean and the screen as they are.
        if (resultBean==null){
            return;
        }
        sceneCommonBean = resultBean;
        String delayTime = resultBean.getDelayTime();
        if (!TextUtils.isEmpty(delayTime)){
            // Round-tripping through int normalises the string, e.g. "0090000" is stored back as
            // "90000".
            int delayInt = Integer.parseInt(delayTime);
            sceneCommonBean.setDelayTime(delayInt+"");
            // The delay is treated as milliseconds: formatting a Number treats it as time since
            // the epoch, and the UTC zone keeps the device zone out, so 90000 shows as 00:01:30. A
            // delay of a day or more wraps, since only the time of day is printed.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String newDelayTime = simpleDateFormat.format(delayInt);
            binding.setSceneCommonBean(sceneCommonBean);
            binding.idEditOnekeySceneTvDelayExeTime.setText(newDelayTime);
        }


        // Same URL scheme as event 4, built from the loaded icon name.
        String imageUrl = "https://scene-images.example/iothub/smarthome/square/"+ resultBean.getIconName();
        Glide.with(mContext).load(imageUrl).into(binding.idEditOnekeySceneIvSceneBg);
        // Null flags count as off for both the common switch and the delay switch.
        binding.idEditOnekeySceneIvSetCommon.setSelected(sceneCommonBean.getIsCommon()!=null && sceneCommonBean.getIsCommon()==1);

        boolean isDelay = sceneCommonBean.getIsDelay()!=null && sceneCommonBean.getIsDelay()==1;
        binding.idEditOnekeySceneIvDelayExe.setSelected(isDelay);

        // Hands the loaded scene and sceneTaskBeans to the presenter; that list is what next sends
        // to the task step.
        mPresenter.analyTaskData(resultBean,sceneTaskBeans);
        // Rebinds so the layout reads the loaded bean rather than the placeholder.
        binding.setSceneCommonBean(sceneCommonBean);
    }

    @Override
    public void getSceneDetailFailed(String errorCode) {
        // Only this error code, which the page labels as a scene that does not exist, gets
        // handling: an error page opens and this screen closes. Other codes show nothing.
        if (errorCode.equals("1004005001")){
            Intent intent = new Intent(MyApplication.getContext(), GeneralErrorPageWindow.class);
            // Starting an activity from the application context rather than from an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content",getString(R.string.scenes_does_not_exist));
            intent.putExtra("title",getString(R.string.edit_scene));
            intent.putExtra("errorCode",errorCode);
            MyApplication.getContext().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void deleteSceneSuccess() {
        ToastUtils.show(R.string.delete_scene_success);
        // getActivity() is null once the fragment is detached, so a late callback only shows the
        // toast.
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void deleteSceneFailed(String errorCode) {
        ToastUtils.show(errorCode);
    }

    @Override
    public void saveSuccess() {
        ToastUtils.show(R.string.save_scene_success);
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void setSceneCommonSuccess() {
        // Only a toast; the switch and the bean were updated before the request was made.
        ToastUtils.show(R.string.deal_success);
    }
}
