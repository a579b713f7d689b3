package com.ixrador.commonlibrary.net.okhttp;

public interface IRequestCallBack {

    /**
     * 请求失败
     *
     * @param res
     */
    void onRequestFailed(Result res);

    /**
     * 请求成功
     */
    void onRequestSuccessful(Result res);


    /**
     * 权限出错
     * @param res
     */
    void onAuthorFailed(Result res);


    void onHttpResponse();
}
