/*
 * Models the answer in three levels: the top bean holds the points, one banner and a list of
 * categories, and each category (ListBean) holds its goods (ProBean). Every field has a getter and
 * no setter, except divider, so only reflection can fill the answer's values. divider is the
 * single value that can change after the answer is read.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * The points mall: the member's points, a banner and the goods per category.
 */
public class ScoreBean {

    /**
     * score is text, so any arithmetic on the points has to parse it first and handle null when it
     * is absent.
     */
    private String score;
    private AdBean ad;
    private List<ListBean> list;

    public String getScore() {
        return score;
    }

    public AdBean getAd() {
        return ad;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A banner whose whole payload is the content string; ScoreRecordBean reuses this type for its
     * own ad field.
     */
    public static class AdBean {

        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * One category of goods with its name and isvirtual string; divider is its only field with a
     * setter.
     */
    public static class ListBean {

        private String name;
        private String isvirtual;
        private List<ProBean> pro;
        /**
         * Only the adapter's note that the divider was drawn; not part of the answer.
         */
        private int divider;

        public String getName() {
            return name;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public int getDivider() {
            return divider;
        }

        public void setDivider(int divider) {
            this.divider = divider;
        }

        /**
         * A goods item whose price and score are both strings; ScoreAllBean.ProBean extends this
         * type, so a field added here also appears there.
         */
        public static class ProBean {

            private String id;
            private String title;
            private String img;
            private String price;
            private String score;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
