/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served here), a working replacement: hands
 * the response body on as a string.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
