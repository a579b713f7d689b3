/*
 * Models a points record page as the member's points, a banner of the ScoreBean.AdBean type and a
 * list of records. Each record carries a title, picture, points, status and add time, all kept as
 * strings with getters only.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class ScoreRecordBean {

    private String score;
    private ScoreBean.AdBean ad;
    private List<ListBean> list;

    public String getScore() {
        return score;
    }

    public ScoreBean.AdBean getAd() {
        return ad;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String img;
        private String score;
        /**
         * status is a string, so a check against it must compare text, not an int.
         */
        private String status;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
