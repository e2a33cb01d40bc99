/*
 * Presenter for the community house screen, taking all its behaviour from BasePresenterImpl typed
 * to the contract's view.
 */
package com.rensanex.smart.smarthome.ui.activity.community;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class CommunityHousePresenter extends BasePresenterImpl<CommunityHouseManageContract.View> implements CommunityHouseManageContract.Presenter {
}
