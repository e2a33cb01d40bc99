/*
 * Hosts scene editing: reads the scene kind and scene id from the launching intent, then places
 * the matching editor fragment in the container and passes the id on to it as its SCENE_ID
 * argument.
 */
package com.rensanex.smart.smarthome.ui.activity.editScene;

import android.content.Intent;
import android.os.Bundle;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene.EditAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editDefaultScene.EditDefaultSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.EditOneKeySceneFragment;

public class EditSceneActivity extends MVPBaseActivity<EditSceneContract.View, EditScenePresenter>
        implements EditSceneContract.View{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_scene;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent=getIntent();
        if (intent!=null){
            // The default of 10 matches none of the kinds 0, 1 or 2, so a launch without this
            // extra leaves the container empty.
            int actionNum = intent.getIntExtra("ACTION_SCENE_TOGGLE", 10);
            int sceneId = intent.getIntExtra("SCENE_ID", 0);
            // The scene kind is only used to pick a branch; each fragment receives the same bundle
            // holding just the scene id, which is 0 if the caller gave none.
            Bundle bundle=new Bundle();
            bundle.putInt("SCENE_ID",sceneId);
            if (actionNum==1){//自动
                EditAutoSceneFragment fragment=new EditAutoSceneFragment();
                fragment.setArguments(bundle);
                // Because the fragment is added to the back stack, the first back press pops it
                // and leaves the container empty before a second press leaves the activity. The
                // state-loss commit still runs after state has been saved, but the transaction may
                // then be lost on restore.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_edit_scene_container, fragment, EditAutoSceneFragment.class.getName()).addToBackStack(EditAutoSceneFragment.class.getName())
                        .commitAllowingStateLoss();

            }else if (actionNum==0){//一键
                EditOneKeySceneFragment fragment=new EditOneKeySceneFragment();
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_edit_scene_container, fragment, EditOneKeySceneFragment.class.getName()).addToBackStack(EditOneKeySceneFragment.class.getName())
                        .commitAllowingStateLoss();
            }else if (actionNum==2){//默认
                EditDefaultSceneFragment fragment=new EditDefaultSceneFragment();
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_edit_scene_container, fragment, EditDefaultSceneFragment.class.getName()).addToBackStack(EditDefaultSceneFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
