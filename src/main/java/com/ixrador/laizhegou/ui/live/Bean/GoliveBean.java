/*
 * A go-live reply: the new live id and its stream URL, read-only.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class GoliveBean {

    private String id;
    private String liveUrl;

    public String getId() {
        return id;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
