/*
 * Single-method callback that hands over an int code with an untyped result.
 */
package com.rensanex.smart.smarthome.http.callback;

public interface CallBackListener {

    void CallBack(int onWhat, Object object);
}
