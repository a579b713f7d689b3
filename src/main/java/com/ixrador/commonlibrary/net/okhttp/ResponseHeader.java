/*
 * A Gson-mapped pair of strings; the annotations bind the JSON keys, so renaming the Java fields
 * leaves the mapping unchanged.
 */
package com.ixrador.commonlibrary.net.okhttp;

import com.google.gson.annotations.SerializedName;

/**
 * The "msg" and "status" of an answer.
 */
public class ResponseHeader {
    @SerializedName("msg")
    private String message;
    @SerializedName("status")
    private String status;

    /**
     * Either value may be null; nothing here checks them.
     */
    public ResponseHeader(String message, String status) {
        this.message = message;
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
