/*
 * Holds the answer to an agent application as two status and message pairs, one for allow and one
 * for apply, all read-only Strings.
 */
package com.ixrador.laizhegou.user.response;

public class AgentApplyResponse {

    /**
     * Status values are text, so compare them as strings and allow for null.
     */
    private String allow_status;
    private String allow_msg;
    private String apply_status;
    private String apply_msg;

    public String getAllow_status() {
        return allow_status;
    }

    public String getAllow_msg() {
        return allow_msg;
    }

    public String getApply_status() {
        return apply_status;
    }

    public String getApply_msg() {
        return apply_msg;
    }
}
