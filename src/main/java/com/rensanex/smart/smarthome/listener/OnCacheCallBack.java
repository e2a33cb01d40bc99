/*
 * Generic callback whose cacheBack does nothing unless a subclass overrides it.
 */
package com.rensanex.smart.smarthome.listener;

public class OnCacheCallBack<T>{
    public void cacheBack(T data){ }
}
