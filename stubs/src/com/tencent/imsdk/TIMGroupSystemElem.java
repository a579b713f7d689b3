/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

/**
 * A group system notice. Nothing in this process sends one.
 */
public class TIMGroupSystemElem extends TIMElem {
    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
