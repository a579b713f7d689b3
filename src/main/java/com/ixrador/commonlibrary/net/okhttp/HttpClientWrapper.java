/*
 * Process-wide entry point that forwards each HttpClient call to one of two lazily created
 * HttpClientImpl instances: a plain one while no certificate is set, and one trusting the
 * configured certificate otherwise. The choice is made on every call through getClient, so
 * changing the certificate redirects later requests without touching ones already sent. A new
 * non-empty certificate discards the cached certificate client so the next call builds one with
 * the new value; the plain client is built once and then kept.
 */
package com.ixrador.commonlibrary.net.okhttp;

import com.ixrador.commonlibrary.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Map;

import okhttp3.Response;

public class HttpClientWrapper extends HttpClient {
    private String certificate = null;
    private HttpClient httpClient;
    private HttpClient httpsClient;
    /**
     * Created when the class loads, so getDefault hands out this one shared object.
     */
    private static HttpClientWrapper instance = new HttpClientWrapper();

    private HttpClient getHttpsClient() throws IllegalAccessException {
        if (httpsClient == null) {
            if (StringUtil.isEmpty(certificate))
                throw new IllegalAccessException(
                        "Make sure the certificate is not null");
            httpsClient = new HttpClientImpl(certificate);
        }
        return httpsClient;
    }

    private HttpClient getHttpClient() {
        if (httpClient == null)
            httpClient = new HttpClientImpl();
        return httpClient;
    }

    /**
     * Picks the client by the current certificate. getHttpsClient's exception needs an empty
     * certificate, which this check has already ruled out.
     */
    public synchronized HttpClient getClient() throws IllegalAccessException {
        return StringUtil.isEmpty(certificate) ? getHttpClient()
                : getHttpsClient();
    }

    private HttpClientWrapper() {
        this(null);
    }

    private HttpClientWrapper(String certificate) {
        super();
        this.certificate = certificate;
    }

    public static HttpClientWrapper getDefault() throws InterruptedIOException {
        return getDefault(null);
    }

    /**
     * Every call stores the given certificate in the shared instance, so getDefault() or
     * getDefault(null) switches later calls back to the plain client.
     */
    public static HttpClientWrapper getDefault(String certificate) {
        if (null == instance) {
            synchronized (HttpClientWrapper.class) {
                instance = new HttpClientWrapper(certificate);
            }
        }
        instance.setCertificate(certificate);
        return instance;
    }

    /**
     * Only a non-empty certificate that differs from the stored one clears the cached certificate
     * client. For example, setting "A" and then "A" keeps it, while "A" and then "B" rebuilds it
     * on next use.
     */
    public synchronized void setCertificate(String certificate) {
        if (!StringUtil.isEmpty(certificate)) {
            if (StringUtil.isEmpty(this.certificate)
                    || !this.certificate.equals(certificate)) {
                this.certificate = certificate;
                this.httpsClient = null;
            }

        }
        this.certificate = certificate;
    }

    @Override
    public void cancel(String tag) {
        try {
            (getClient()).cancel(tag);
        } catch (Exception e) {
            // Errors from choosing the client are printed rather than thrown, so cancel does not
            // fail its caller.
            e.printStackTrace();
        }

    }

    @Override
    public Response syncExecute(String url,
                                             Map<String, Object> params, String tag) throws Exception {
        return (getClient()).syncExecute(url, params, tag);
    }

    @Override
    public synchronized void upload(String url, Map<String, Object> params,
                                    Map<String, File> fileMap, String tag,
                                    AsyncHttpResponseHandler handler) throws Exception {
        (getClient()).upload(url, params, fileMap, tag, handler);
    }

    @Override
    public synchronized void download(String url, Map<String, Object> params,
                                      String tag, FileAsyncHttpResponseHandler handler)
            throws Exception {
        (getClient()).download(url, params, tag, handler);
    }

}
