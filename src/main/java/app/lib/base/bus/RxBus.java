/*
 * One shared PublishSubject used as an event bus.
 */
package app.lib.base.bus;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 事件总线
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * A PublishSubject sends only events emitted after a subscriber joins; earlier events are lost
     * for it.
     */
    public final PublishSubject<Object> subject = PublishSubject.create();

    public static RxBus getInstance() {
        return INSTANCE;
    }
}
