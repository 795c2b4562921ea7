/*
 * Keeps one app-wide bus reached through getDefault. toSerialized lets posts arrive from several
 * threads. Each object posted reaches current subscribers whose requested class it is an instance
 * of, so a subtype also reaches supertype subscribers.
 */
package com.torletix.sldc.qa.luo.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线：postSticky 发出事件，toObservable(类型) 收到之后发出的该类型事件。
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void postSticky(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
