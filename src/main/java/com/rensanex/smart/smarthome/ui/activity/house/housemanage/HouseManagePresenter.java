/*
 * Implements the empty presenter contract, taking all behavior from BasePresenterImpl typed with
 * the contract's View.
 */
package com.rensanex.smart.smarthome.ui.activity.house.housemanage;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class HouseManagePresenter extends BasePresenterImpl<HouseManageContract.View> implements HouseManageContract.Presenter {
}
