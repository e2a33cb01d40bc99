/*
 * A single-method generic callback that hands one result of type T to the caller.
 */
package com.rensanex.smart.smarthome.http;

public interface IResultCallback<T> {
    public void callbackResult(T e);
}
