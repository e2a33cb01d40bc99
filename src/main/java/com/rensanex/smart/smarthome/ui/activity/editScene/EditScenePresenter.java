/*
 * Scene-editing presenter that adds nothing beyond the base presenter.
 */
package com.rensanex.smart.smarthome.ui.activity.editScene;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class EditScenePresenter extends BasePresenterImpl<EditSceneContract.View>
        implements EditSceneContract.Presenter{
}
