/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

/**
 * A member joined or left a group. This process has no log-in, so it knows no member to name
 * and raises no such tips; the group event listener is kept for the app's user config only.
 */
public class TIMGroupTipsElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final TIMUserProfile opUserInfo;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, TIMUserProfile opUserInfo) {
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.opUserInfo = opUserInfo;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }
}
