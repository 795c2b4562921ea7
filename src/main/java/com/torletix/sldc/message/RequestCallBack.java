/*
 * Callback with one success result and two string-carrying failure paths.
 */
package com.torletix.sldc.message;

/**
 * @描述：数据请求回调
 */
public interface RequestCallBack<V> {
    void onSuccess(V v);
    void onError(String s);
    void onFail(String s);
}
