/*
 * Implements the monitor presenter contract and adds no members beyond what BasePresenterImpl
 * provides.
 */
package com.rensanex.smart.smarthome.ui.fragment.monitor;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class SipMonitorPresenter extends BasePresenterImpl<SipMonitorContract.View> implements SipMonitorContract.Presenter {
    public SipMonitorPresenter() {
    }
}
