/*
 * Presenter for the add-scene screen; it adds nothing to BasePresenterImpl and defines no calls of
 * its own.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class AddscenePresenter extends BasePresenterImpl<AddsceneContract.View> implements AddsceneContract.Presenter {


}
