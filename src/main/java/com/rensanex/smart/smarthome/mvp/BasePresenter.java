/*
 * Presenter contract: attachView gives it a view, detachView releases it.
 */
package com.rensanex.smart.smarthome.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
