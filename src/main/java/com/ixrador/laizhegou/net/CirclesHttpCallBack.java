/*
 * Receives a decoded reply with its raw JSON, or a failure status and message.
 */
package com.ixrador.laizhegou.net;

public interface CirclesHttpCallBack<T> {

    void onSuccess(T result, String json);

    void onFail(String status, String msg);
}
