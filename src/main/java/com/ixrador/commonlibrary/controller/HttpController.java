/*
 * Abstract base class that sends GET, POST and multipart upload requests through the
 * RequestManager singleton. By default it passes itself as the IOnHttpResponseListener, so a
 * subclass receives the responses. Each instance tags its requests with its own random UUID,
 * unless an overload that takes an explicit tag is used. cancelRequest cancels by that instance
 * tag. The POST overloads chain down to one call, passing a null RequestHeader when none is given.
 * The no-argument sendRequest takes its URL and parameters from getRequestURL and
 * getRequestParams, which return null unless a subclass overrides them.
 */
package com.ixrador.commonlibrary.controller;

import com.ixrador.commonlibrary.net.okhttp.IOnHttpResponseListener;
import com.ixrador.commonlibrary.net.okhttp.RequestHeader;
import com.ixrador.commonlibrary.net.okhttp.RequestManager;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public abstract class HttpController implements IOnHttpResponseListener {
    /**
     * One random tag per instance, used to group this controller's requests for cancelRequest.
     */
    String tag = UUID.randomUUID().toString();

    //doget请求
    public void sendDoget(String url, String endTag) {
        RequestManager.getInstance().doGet(url, endTag, this, tag);
    }

    /**
     * Sends with an empty endTag and uses the two overridable getters as the URL and parameters.
     */
    public void sendRequest() {
        sendRequest(getRequestURL(), "", getRequestParams(), this);
    }

    // default method type is POST
    public void sendRequest(String URL, String endTag, Map<String, Object> requestParams) {
        sendRequest(URL, endTag, requestParams, this);
    }

    public void sendRequest(String URL, String endTag, Map<String, Object> requestParams, IOnHttpResponseListener onHttpResponseListener) {
        sendRequest(URL, endTag, requestParams, tag, onHttpResponseListener);
    }


    /**
     * A request sent with some other tag is not cancelled by cancelRequest unless it equals this
     * instance's tag.
     */
    public void sendRequest(String URL, String endTag, Map<String, Object> requestParams, String tag, IOnHttpResponseListener onHttpResponseListener) {
        sendRequest(URL, endTag, null, requestParams, tag, onHttpResponseListener);
    }

    public void sendRequest(String URL, String endTag, RequestHeader requestHeader, Map<String, Object> requestParams, String tag, IOnHttpResponseListener onHttpResponseListener) {
        RequestManager.getInstance().doPost(URL, endTag, requestHeader, requestParams, onHttpResponseListener, tag);
    }

    /**
     * Cancels only the requests sent under this instance's UUID tag.
     */
    public void cancelRequest() {
        RequestManager.getInstance().cancel(tag);
    }

    /**
     * Parameter order differs from the next overload: files come before requestParams here, and
     * after them there.
     */
    public void sendFiles(String URL, String endTag, Map<String, File> files, Map<String, Object> requestParams) {
        sendFiles(URL, endTag, requestParams, files, this);
    }

    public void sendFiles(String URL, String endTag, Map<String, Object> requestParams, Map<String, File> files, IOnHttpResponseListener onHttpResponseListener) {
        sendFiles(URL, endTag, null, requestParams, files, onHttpResponseListener);
    }

    public void sendFiles(String URL, String endTag, RequestHeader requestHeader, Map<String, Object> requestParams, Map<String, File> files, IOnHttpResponseListener onHttpResponseListener) {
        // Checked before anything reaches RequestManager, so a null map fails at once, even when
        // requestParams is given.
        if (files == null)
            throw new NullPointerException("param files can not be null");
        RequestManager.getInstance().doUpload(URL, endTag, requestHeader, requestParams, files, onHttpResponseListener, tag);
    }

    /**
     * Default for the no-argument sendRequest. Subclasses override this and getRequestParams to
     * supply the request.
     */
    public String getRequestURL() {
        return null;
    }

    public Map<String, Object> getRequestParams() {
        return null;
    }
}
