package com.ixrador.laizhegou.ui.bean;

/**
 * The member's data as the newer screens load it.
 */
public class UserInfoBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * The login user's fields plus the earnings figures of the "my" page.
     */
    public static class UserBean extends com.ixrador.laizhegou.user.bean.UserInfoBean.User {

        private String today_ygfh;
        private String todat_yamout;
        private String this_month_ygfh;
        private String present_month_yamout;
        private String usedscore;

        public String getToday_ygfh() {
            return today_ygfh;
        }

        public String getTodat_yamout() {
            return todat_yamout;
        }

        public String getThis_month_ygfh() {
            return this_month_ygfh;
        }

        public String getPresent_month_yamout() {
            return present_month_yamout;
        }

        public String getUsedscore() {
            return usedscore;
        }
    }
}
