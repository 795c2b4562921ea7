package com.torletix.sldc.qa.luo.bean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集 RxBus 订阅，统一持有。
 */
public class RxSubscriptions {
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    public static void add(Disposable disposable) {
        DISPOSABLES.add(disposable);
    }
}
