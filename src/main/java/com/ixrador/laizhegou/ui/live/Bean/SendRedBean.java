package com.ixrador.laizhegou.ui.live.Bean;

public class SendRedBean {

    private String redId;
    private String true_money;
    private String user_money;

    public String getRedId() {
        return redId;
    }

    public String getTrue_money() {
        return true_money;
    }

    public String getUser_money() {
        return user_money;
    }
}
