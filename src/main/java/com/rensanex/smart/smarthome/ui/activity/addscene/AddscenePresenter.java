/*
 * Empty presenter that binds BasePresenterImpl to the contract's view type.
 */
package com.rensanex.smart.smarthome.ui.activity.addscene;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class AddscenePresenter extends BasePresenterImpl<AddsceneContract.View> implements AddsceneContract.Presenter {
}
