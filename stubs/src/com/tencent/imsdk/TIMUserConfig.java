/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMGroupEventListener groupEventListener;

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }

    /**
     * Messages are kept in memory only, so there is no local storage to turn off.
     */
    public TIMUserConfig disableStorage() {
        return this;
    }

    /**
     * No read receipts are sent in-process.
     */
    public TIMUserConfig enableReadReceipt(boolean enable) {
        return this;
    }
}
