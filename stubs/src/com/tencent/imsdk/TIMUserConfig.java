/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory, and a
 * message sent to a group conversation reaches the message listeners of this process.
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
