/*
 * Holds one watch_num String, stored and returned unchanged, null until set.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class WatchNumBean {
    String watch_num;

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }
}
