package com.ixrador.laizhegou.pay;

/**
 * Posted on RxBus under RxBus.PAY_RESULT when a payment started by PayPresenter ends.
 */
public class PayResultEvent {
    /**
     * The outcome, as text for the user.
     */
    public final String msg;

    public PayResultEvent(String msg) {
        this.msg = msg;
    }
}
