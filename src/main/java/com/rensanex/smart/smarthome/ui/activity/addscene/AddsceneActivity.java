/*
 * Shows the add-scene screen full-screen with the activity_add_scene layout, then fills its
 * container with a new AddSceneFragment once the base view setup has run.
 */
package com.rensanex.smart.smarthome.ui.activity.addscene;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.constant.FragmentTag;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.addScene.AddSceneFragment;

public class AddsceneActivity extends MVPBaseActivity<AddsceneContract.View, AddscenePresenter>
        implements AddsceneContract.View {

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_translate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene;
    }

    @Override
    protected void initView() {
        super.initView();

        AddSceneFragment addSceneFragment = new AddSceneFragment();

        // Because the replace goes on the back stack, the first Back press undoes it and empties
        // the container instead of closing the activity. commitAllowingStateLoss still commits
        // after state is saved, so that change can be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.id_add_scene_container, addSceneFragment)
                .addToBackStack(FragmentTag.FRAGMENT_TAG_ADD_SCENE_TASK)
                .commitAllowingStateLoss();
    }
}
