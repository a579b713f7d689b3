package com.ixrador.laizhegou.ui.live.Bean;

/**
 * The anchor state of the member: -1 or 2 not verified, 1 may go live, otherwise under review.
 */
public class AnchorBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
