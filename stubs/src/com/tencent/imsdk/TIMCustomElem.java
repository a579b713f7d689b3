/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
