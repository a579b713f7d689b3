/*
 * Stand-in for Umeng U-Share (com.umeng.socialize, share and social log-in; not served here):
 * no platform client (WeChat, QQ) is reachable, so shares and log-ins fail.
 */
package com.umeng.socialize.shareboard;

/**
 * Looks of the share board (which never opens here).
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    // The spelling "Postion" is the library's.
    public void setShareboardPostion(int position) {
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setCancelButtonText(String text) {
    }

    public void setTitleVisibility(boolean visible) {
    }
}
