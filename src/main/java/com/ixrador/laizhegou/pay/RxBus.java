package com.ixrador.laizhegou.pay;

import com.ixrador.commonlibrary.rxbus.RxBusResult;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: events are posted under a name and reach the subscribers of that name
 * on the main thread.
 */
public class RxBus {
    /**
     * Name of the payment results (PayResultEvent).
     */
    public static final String PAY_RESULT = "PayResult";
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(String name, Object event) {
        bus.onNext(new NamedEvent(name, event));
    }

    /**
     * Events posted under name from now on go to result on the main thread.
     */
    public Subscription toObserverableOnMainThread(final String name, final RxBusResult result) {
        return bus.ofType(NamedEvent.class)
                .filter(new Func1<NamedEvent, Boolean>() {
                    @Override
                    public Boolean call(NamedEvent namedEvent) {
                        return namedEvent.name.equals(name);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NamedEvent>() {
                    @Override
                    public void call(NamedEvent namedEvent) {
                        result.onRxBusResult(namedEvent.event);
                    }
                });
    }

    private static class NamedEvent {
        final String name;
        final Object event;

        NamedEvent(String name, Object event) {
            this.name = name;
            this.event = event;
        }
    }
}
