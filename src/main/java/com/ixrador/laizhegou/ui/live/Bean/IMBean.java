/*
 * Carries one live-room message between clients through its type, cmd and data fields. type is a
 * String, so matching it against the codes in the class comment means comparing strings such as
 * "4", not ints. Data is a non-static inner class, so code that builds one needs an IMBean
 * instance, as in imBean.new Data().
 */
package com.ixrador.laizhegou.ui.live.Bean;

/**
 * A custom live-room IM message. It is sent as fastjson text (through the getters) and read back
 * with Gson. type: 0 text, 1 like, 2 buying, 3 red packet, 4 gift.
 */
public class IMBean {

    private String type;
    private String cmd;
    private Data data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Sender details and payload for one message: uid, nickname and avatar, plus imgUrl, gifid and
     * gifName. Any field the sender left unset stays null after parsing.
     */
    public class Data {

        private String uid;
        private String nickName;
        private String headPic;
        private String imgUrl;
        private String gifid;
        private String gifName;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGifid() {
            return gifid;
        }

        public void setGifid(String gifid) {
            this.gifid = gifid;
        }

        public String getGifName() {
            return gifName;
        }

        public void setGifName(String gifName) {
            this.gifName = gifName;
        }
    }
}
