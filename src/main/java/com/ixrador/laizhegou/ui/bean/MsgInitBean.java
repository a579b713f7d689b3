/*
 * Holds two message counters, sys_msg and other_msg, each paired with a title String; counts
 * default to 0 and titles to null until set.
 */
package com.ixrador.laizhegou.ui.bean;

public class MsgInitBean {

        private int sys_msg;
        private String sys_msg_title;
        /**
         * other_msg is kept apart from sys_msg and no total of the two is stored, so a combined
         * count must be summed by the caller.
         */
        private int other_msg;
        private String other_msg_title;

        public int getSys_msg() {
            return sys_msg;
        }

        public void setSys_msg(int sys_msg) {
            this.sys_msg = sys_msg;
        }

        public String getSys_msg_title() {
            return sys_msg_title;
        }

        public void setSys_msg_title(String sys_msg_title) {
            this.sys_msg_title = sys_msg_title;
        }

        public int getOther_msg() {
            return other_msg;
        }

        public void setOther_msg(int other_msg) {
            this.other_msg = other_msg;
        }

        public String getOther_msg_title() {
            return other_msg_title;
        }

        public void setOther_msg_title(String other_msg_title) {
            this.other_msg_title = other_msg_title;
        }

}
