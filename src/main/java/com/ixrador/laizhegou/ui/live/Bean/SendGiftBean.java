package com.ixrador.laizhegou.ui.live.Bean;

/**
 * One gift shown by the live room's RewardLayout. Beans with the same gift id and sender id add
 * up into one combo: theGiftCount is the running total, and each received message counts as
 * theSendGiftSize gifts (one).
 */
public class SendGiftBean implements Cloneable {

    private int theGiftId;
    private int theUserId;
    private int theGiftCount;
    private int theSendGiftSize = 1;
    private int theGiftStay;
    private String userName;
    private String giftName;
    private String giftImg;

    public int getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(int theGiftId) {
        this.theGiftId = theGiftId;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(int theUserId) {
        this.theUserId = theUserId;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    /**
     * How long, in milliseconds, the gift stays on screen after its last combo.
     */
    public void setTheGiftStay(int theGiftStay) {
        this.theGiftStay = theGiftStay;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
