/*
 * Plain data holder with eight public string fields and matching getters and setters. No method
 * computes or checks anything, so values stay exactly as assigned. The fields are public, so code
 * may read or write them directly as well as through the accessors.
 */
package com.ixrador.laizhegou.ui.response;

public class AgenIndexResponse {

    /**
     * Every field is a String, so any number held here must be parsed by the caller. A value never
     * set stays null.
     */
    public String qrcode;
    public String pic_url;
    public String info;
    public String agent_group;
    public String fensi_count;
    public String self_order;
    public String fans_order;
    public String level;

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public String getAgent_group() {
        return agent_group;
    }

    public void setAgent_group(String agent_group) {
        this.agent_group = agent_group;
    }

    public String getFensi_count() {
        return fensi_count;
    }

    public void setFensi_count(String fensi_count) {
        this.fensi_count = fensi_count;
    }

    public String getSelf_order() {
        return self_order;
    }

    public void setSelf_order(String self_order) {
        this.self_order = self_order;
    }

    public String getFans_order() {
        return fans_order;
    }

    public void setFans_order(String fans_order) {
        this.fans_order = fans_order;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
