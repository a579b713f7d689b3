/*
 * Read-only holder for a fans summary: total_fans, inviteUser, one_fans and two_fans as strings,
 * plus a list of FanInfo entries. Nothing here sets the fields, so each getter returns null until
 * something outside fills them.
 */
package com.ixrador.laizhegou.ui.response;

import java.util.List;

public class AgenFansResponse {

    private String total_fans;
    private String inviteUser;
    private String one_fans;
    private String two_fans;
    private List<FanInfo> list;

    public String getTotal_fans() {
        return total_fans;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public String getOne_fans() {
        return one_fans;
    }

    public String getTwo_fans() {
        return two_fans;
    }

    public List<FanInfo> getList() {
        return list;
    }

    /**
     * One entry of that list: nickname, avatar, groupname and reg_time, all strings.
     */
    public static class FanInfo {

        private String nickname;
        private String avatar;
        private String groupname;
        private String reg_time;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getReg_time() {
            return reg_time;
        }
    }
}
