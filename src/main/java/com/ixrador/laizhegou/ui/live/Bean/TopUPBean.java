package com.ixrador.laizhegou.ui.live.Bean;

import java.util.List;

public class TopUPBean {

    private String gold_coin;
    private String user_money;
    private List<Lists> list;

    public String getGold_coin() {
        return gold_coin;
    }

    public String getUser_money() {
        return user_money;
    }

    public List<Lists> getList() {
        return list;
    }

    public static class Lists {

        private String id;
        private String money;
        private String num;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }
    }
}
