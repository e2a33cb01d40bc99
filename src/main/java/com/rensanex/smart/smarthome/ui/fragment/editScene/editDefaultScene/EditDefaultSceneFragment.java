/*
 * Screen for editing a default scene's name, background icon and room, and for switching whether
 * the scene is common. On start it reads the role id and scene id and asks the presenter for the
 * scene detail. It keeps one SceneCommonBean that the loaded detail, picker events and the name
 * dialog all update in place. Saving checks three required fields and then sends that bean through
 * the presenter, while the common toggle is sent as soon as it is tapped. Role id 3 makes the
 * name, background, room and save controls read-only.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editDefaultScene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.databinding.FragmentEditDefaultSceneBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetSceneNameDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class EditDefaultSceneFragment extends BaseSceneFragment<EditDefaultSceneContract.View, EditDefaultScenePresenter,FragmentEditDefaultSceneBinding> implements EditDefaultSceneContract.View {
    /**
     * Read from Hawk in initView, and 3 when nothing is stored. A value of 3 disables editing and
     * saving.
     */
    private int roleId;

    @Override
    protected void initView(View rootView) {
        roleId=  Hawk.get("RoleId", 3);
        // Role 3 gets disabled name, background and room rows, hidden arrows and no save button.
        // The common toggle is not changed here, so it stays active for every role.
        rootView.findViewById(R.id.id_edit_default_scene_sceneName).setEnabled(roleId!=3);
        rootView.findViewById(R.id.id_edit_default_scene_sceneBg).setEnabled(roleId!=3);
        rootView.findViewById(R.id.id_edit_default_scene_sceneRoom).setEnabled(roleId!=3);
        rootView.findViewById(R.id.id_edit_default_scene_iv_right1).setVisibility(roleId!=3?View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.id_edit_default_scene_iv_right2).setVisibility(roleId!=3?View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.id_edit_default_scene_iv_right3).setVisibility(roleId!=3?View.VISIBLE:View.GONE);
        rootView.findViewById(R.id.id_edit_default_scene_next).setVisibility(roleId==3?View.GONE:View.VISIBLE);
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {
        // The event number picks which field of the shared bean to update and which label or image
        // to refresh.
        switch (eventBean.getEvent()) {
            case 256:
                // Event 256 carries the chosen room, with the id in arg1 and the name in arg2.
                sceneCommonBean.setRoomId(eventBean.getArg1());
                sceneCommonBean.setRoomName(eventBean.getArg2());
                binding.idEditDefaultSceneTvRoomName.setText(eventBean.getArg2());
                break;
            case 4:
                // Event 4 carries an icon file name. It is appended to the image base address for
                // display and stored on the bean so it is saved.
                String iconName = eventBean.getArg2();
                Glide.with(mContext).load("https://oss.example/iothub/smarthome/square/" + iconName)
                        .into(binding.idEditDefaultSceneIvSceneBg);
                sceneCommonBean.setIconName(eventBean.getArg2());
                break;
            default:
        }
    }

    /**
     * Shared scene state. It starts empty, is replaced whole by a loaded detail, and is then
     * edited field by field until saved.
     */
    private SceneCommonBean sceneCommonBean;

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Created before any request, so clicks and events still have a bean if the detail never
        // loads. Without arguments no detail is fetched and the bean stays empty.
        sceneCommonBean =new SceneCommonBean();
        if (arguments != null) {
            sceneId = arguments.getInt("SCENE_ID");
            mPresenter.getSceneDetail(sceneId);
        }
    }

    private int sceneId;
    @OnClick({R.id.id_edit_default_scene_back,R.id.id_edit_default_scene_next,
            R.id.id_edit_default_scene_sceneName,R.id.id_edit_default_scene_sceneBg,
            R.id.id_edit_default_scene_sceneRoom,R.id.id_edit_default_scene_setCommon})
    public void onViewClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.id_edit_default_scene_back:
                getActivity().finish();
                break;
            case R.id.id_edit_default_scene_next:
                // Only roles other than 3 can save. For role 3 a tap here does nothing, and the
                // button is hidden anyway.
                if(roleId!=3){
                    //保存
                    if(TextUtils.isEmpty(sceneCommonBean.getScenesName())||
                            TextUtils.isEmpty(sceneCommonBean.getIconName())||TextUtils.isEmpty(sceneCommonBean.getRoomName())){
                        // Name, icon and room name must all be non-empty, so an unloaded or partly
                        // filled bean only shows a tip.
                        ToastUtils.show(R.string.commit_scene_tip);
                        return;
                    }
                    mPresenter.editDefaultScene(sceneCommonBean);
                }
                break;
            case R.id.id_edit_default_scene_sceneName:
                new SetSceneNameDialog(getContext(), new OnClickDialogListener() {
                    @Override
                    public void clickSure(String data) {
                        binding.idEditDefaultSceneTvSceneName.setText(data);
                        sceneCommonBean.setScenesName(data);
                    }
                }).show();
                break;
            case R.id.id_edit_default_scene_sceneBg:
                bundle =new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE",2);
                bundle.putString("SCENE_ICON",sceneCommonBean.getIconName());
                toggleFragment4(SelectSceneBgFragment.class.getName(),bundle);
                break;
            case R.id.id_edit_default_scene_sceneRoom:
                bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE",2);
                // A room id that is not set yet is passed as 0, because Bundle.putInt takes a
                // primitive and cannot hold null.
                bundle.putInt("ROOM_ID",sceneCommonBean.getRoomId()==null?0:sceneCommonBean.getRoomId());
                toggleFragment4(SelectRoomFragment.class.getName(), bundle);
                break;
            case R.id.id_edit_default_scene_setCommon:
                // The icon's selected state supplies the new value. It is flipped, written to the
                // bean as 1 or 0, and sent at once without waiting for save.
                boolean selected = !binding.idEditDefaultSceneIvSetCommon.isSelected();
                binding.idEditDefaultSceneIvSetCommon.setSelected(selected);
                sceneCommonBean.setIsCommon(selected?1:0);
                mPresenter.setSceneCommon((MVPBaseActivity) getActivity(),sceneCommonBean.getScenesId(),sceneCommonBean.getIsCommon());
                break;
        }
    }

    @Override
    public void editAutoSceneSuccess() {
        ToastUtils.show(R.string.edit_scene_success);
        getActivity().finish();
    }

    @Override
    public void editAutoSceneFailed(String err) {
        ToastUtils.show(err);
    }

    @Override
    public void getSceneDetailSuccess(SceneCommonBean sceneDetail) {
        if(sceneDetail==null){
            return;
        }
        // A null detail keeps the current bean. Otherwise the loaded bean replaces it, so later
        // edits and save work on the server data.
        sceneCommonBean = sceneDetail;
        binding.idEditDefaultSceneTvSceneName.setText(sceneDetail.getScenesName());
        Glide.with(mContext).load("https://oss.example/iothub/smarthome/square/" + sceneDetail.getIconName())
                .into(binding.idEditDefaultSceneIvSceneBg);
        binding.idEditDefaultSceneTvRoomName.setText(sceneDetail.getRoomName());
        // An isCommon of 1 shows the toggle as selected, and any other value shows it unselected.
        binding.idEditDefaultSceneIvSetCommon.setSelected(sceneDetail.getIsCommon()==1);
    }

    @Override
    public void getSceneDetailFailed(String errorCode) {
        // Only this one error code opens the error page and closes the screen, and any other
        // failure is ignored.
        if (errorCode.equals("1004005001")) {
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
            // that context is not an activity.
            Intent intent = new Intent(MyApplication.getContext(), GeneralErrorPageWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.scenes_does_not_exist));
            intent.putExtra("title", getString(R.string.edit_scene));
            intent.putExtra("errorCode", errorCode);
            MyApplication.getContext().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void saveSuccess() {
        ToastUtils.show(R.string.save_scene_success);
        exit();
    }

    @Override
    public void setSceneCommonSuccess() {
        ToastUtils.show(R.string.deal_success);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_default_scene;
    }
}
