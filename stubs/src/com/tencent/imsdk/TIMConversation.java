/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends to the group: it fails while this process is not a member of the group, else the
     * sender hears of success (the other members are outside this process).
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isMember(peer)) {
            if (callback != null) {
                callback.onError(TIMGroupManager.ERR_NOT_GROUP_MEMBER, "not a member of group " + peer);
            }
            return;
        }
        if (msg != null) {
            msg.setConversation(this);
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }
}
