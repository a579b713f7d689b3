/*
 * Read-only red packet details: its id and send_time, both kept as strings.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class RedDetailBean {

    private String id;
    private String send_time;

    public String getId() {
        return id;
    }

    public String getSend_time() {
        return send_time;
    }
}
