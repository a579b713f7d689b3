/*
 * Carries one int status from an answer; it reads 0 until something fills it.
 */
package com.ixrador.laizhegou.ui.bean;

public class PayByZero {

    private int status;

    public int getStatus() {
        return status;
    }
}
