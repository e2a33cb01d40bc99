/*
 * Presenter for the call-record display that relies entirely on the behaviour it inherits from
 * BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.fragment.call;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class CallPresenter extends BasePresenterImpl<CallContract.View> implements CallContract.Presenter {
}
