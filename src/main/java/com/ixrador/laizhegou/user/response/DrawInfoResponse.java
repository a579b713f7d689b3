/*
 * Carries eight read-only String values about balances for drawing; none has a setter and none is
 * converted or checked here.
 */
package com.ixrador.laizhegou.user.response;

public class DrawInfoResponse {

    private String money;
    private String jifenbao;
    private String ing_rmb;
    private String dai_rmb;
    private String ing_jifenbao;
    private String dai_jifenbao;
    /**
     * The proportion is text too, so any conversion between amounts needs the caller to parse it
     * and guard against null or a non-numeric value.
     */
    private String jifenbao_duiproportion;
    /**
     * time is a String; this class fixes no format for it.
     */
    private String time;

    public String getMoney() {
        return money;
    }

    public String getJifenbao() {
        return jifenbao;
    }

    public String getIng_rmb() {
        return ing_rmb;
    }

    public String getDai_rmb() {
        return dai_rmb;
    }

    public String getIng_jifenbao() {
        return ing_jifenbao;
    }

    public String getDai_jifenbao() {
        return dai_jifenbao;
    }

    public String getJifenbao_duiproportion() {
        return jifenbao_duiproportion;
    }

    public String getTime() {
        return time;
    }
}
