/*
 * Presenter for the bind-success screen; it adds nothing to the base presenter behavior.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class KnxBindSuccessPresenter extends BasePresenterImpl<KnxBindSuccessContract.View> implements KnxBindSuccessContract.Presenter {

}
