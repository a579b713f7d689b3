/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory; this
 * process is one member, and (as in the SDK) its own sent messages do not reach its listeners.
 */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupManager {
    /** The group id is already taken. */
    static final int ERR_GROUP_ID_USED = 10025;
    /** This process is not a member of the group. */
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    /** A required parameter is missing. */
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    /** Known groups by id; the value tells whether this process is a member. */
    private final Map<String, Boolean> groups = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the group with this process as its member, or fails with 10025 when the id is
     * taken.
     */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        String groupId = param.groupId;
        int code = 0;
        synchronized (groups) {
            if (groupId == null || groupId.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
            } else if (groups.containsKey(groupId)) {
                code = ERR_GROUP_ID_USED;
            } else {
                groups.put(groupId, true);
            }
        }
        if (code == ERR_INVALID_PARAMETERS) {
            callback.onError(code, "group id is required");
        } else if (code == ERR_GROUP_ID_USED) {
            callback.onError(code, "group id has been used");
        } else {
            callback.onSuccess(groupId);
        }
    }

    /**
     * Joins the group (live rooms admit anyone, so a group created elsewhere is joined as well).
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (groupId == null || groupId.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "group id is required");
            return;
        }
        synchronized (groups) {
            groups.put(groupId, true);
        }
        callback.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        boolean wasMember;
        synchronized (groups) {
            wasMember = isMember(groupId);
            if (wasMember) {
                groups.put(groupId, false);
            }
        }
        if (wasMember) {
            callback.onSuccess();
        } else {
            callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId);
        }
    }

    boolean isMember(String groupId) {
        synchronized (groups) {
            return Boolean.TRUE.equals(groups.get(groupId));
        }
    }

    public static class CreateGroupParam {
        private String groupId;

        /**
         * The type, name, introduction, notification and join option only describe the group;
         * in-process every group admits anyone.
         */
        public CreateGroupParam(String groupType, String groupName) {
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setIntroduction(String introduction) {
        }

        public void setNotification(String notification) {
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
        }
    }
}
