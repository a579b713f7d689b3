/*
 * Holds one post's author, content, a single img string and a praise count, plus an Item for the
 * linked goods and a Comment list. setPraise is the only setter, so praise is the one field a
 * screen can change after parsing.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * A shared order post with its goods and comments.
 */
public class OrderDetailBean {

    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private String img;
    private String praise;
    /**
     * item and comment stay null if the answer omits them, since neither has an initializer.
     */
    private Item item;
    private List<Comment> comment;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public Item getItem() {
        return item;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public static class Item {

        private String title;
        private String price;
        private String pic_url;
        /**
         * click_url is kept apart from pic_url; the class does not build one from the other.
         */
        private String click_url;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getClick_url() {
            return click_url;
        }
    }

    /**
     * Comment entries are read-only and keep the order in which they were parsed.
     */
    public static class Comment {

        private String nickname;
        private String avatar;
        private String content;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
