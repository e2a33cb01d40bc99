/*
 * Presenter for UserFragment; adds nothing to the base presenter behavior.
 */
package com.rensanex.smart.smarthome.ui.fragment.user;

import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;

public class UserPresenter extends BasePresenterImpl<UserContract.View> implements UserContract.Presenter {
}
