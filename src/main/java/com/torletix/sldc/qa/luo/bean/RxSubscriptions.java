/*
 * One static CompositeDisposable holds every added subscription for the whole process. Adding and
 * removing go through two static methods, and remove also disposes the subscription.
 */
package com.torletix.sldc.qa.luo.bean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集 RxBus 订阅，统一持有；界面销毁时以 remove 取消并移除自己的订阅。
 */
public class RxSubscriptions {
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    public static void add(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }

    public static void remove(Disposable disposable) {
        DISPOSABLES.remove(disposable);
    }
}
