/*
 * Read-only anchor reply split into a profile part and a counters part. Every value, including
 * is_live and the counts, is a String, so callers parse numbers themselves. A part missing from
 * the reply makes its getter return null.
 */
package com.ixrador.laizhegou.ui.live.Bean;

/**
 * An anchor's profile and counters.
 */
public class LiverBean {

    private UserBean user;
    private NumberBean number;

    public UserBean getUser() {
        return user;
    }

    public NumberBean getNumber() {
        return number;
    }

    public static class UserBean {

        private String nickname;
        private String avatar;
        private String intro;
        private String is_live;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_live() {
            return is_live;
        }
    }

    public static class NumberBean {

        /**
         * num, volume and zan stay as text, so "1.2w" and "12000" would both pass through
         * unchanged.
         */
        private String num;
        private String volume;
        private String zan;

        public String getNum() {
            return num;
        }

        public String getVolume() {
            return volume;
        }

        public String getZan() {
            return zan;
        }
    }
}
