/*
 * View contract that also supplies an Observable transformer through applySchedulers.
 */
package com.rensanex.smart.smarthome.mvp;

import io.reactivex.ObservableTransformer;

public interface IBaseLifecylerView extends BaseView {

    <T> ObservableTransformer<T, T> applySchedulers();
}
