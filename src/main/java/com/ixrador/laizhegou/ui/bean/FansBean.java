/*
 * Holds an inviteUser string and a list of ListBean records, each carrying avatar, nickname,
 * mobile, reg_time and groupid as strings. It has getters only, and the list stays null when never
 * set.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class FansBean {

    private String inviteUser;
    private List<ListBean> list;

    public String getInviteUser() {
        return inviteUser;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so it can be built without an outer FansBean instance.
     */
    public static class ListBean {

        private String avatar;
        private String nickname;
        private String mobile;
        private String reg_time;
        private String groupid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getGroupid() {
            return groupid;
        }
    }
}
