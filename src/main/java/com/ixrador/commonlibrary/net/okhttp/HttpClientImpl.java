/*
 * Implements the HttpClient operations on two libraries. A lazily built OkHttpClient handles
 * synchronous form posts, and a lazily built loopj AsyncHttpClient handles multipart uploads and
 * file downloads. Both clients share the 25-second timeout. When a certificate string was passed
 * in, both use an SSLContext from getSSLContext that trusts that certificate. Callers pass a
 * params map whose "header" entry is a RequestHeader and whose "data" entry holds the form fields.
 * The tag given to each request lets cancel find it on either client, and the OkHttp client keeps
 * cookies per host in memory for the life of this object.
 */
package com.ixrador.commonlibrary.net.okhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrador.commonlibrary.log.L;
import com.ixrador.commonlibrary.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpClientImpl extends HttpClient {
    private AsyncHttpClient asynClient; //实现异步上传下载
    private OkHttpClient client;
    /**
     * Certificate text. When it is null or empty, neither client gets a custom socket factory, so
     * both use the platform's default TLS setup.
     */
    private String certificate;
    private Gson gsonBody = new Gson();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Cookies keyed by host name, written and read only by the cookie jar in getClient. A
     * response's cookie list replaces the earlier list for that host rather than merging with it.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();
    /**
     * Timeout in seconds. OkHttp takes it with TimeUnit.SECONDS, while the async client takes
     * milliseconds, so it is multiplied by 1000 there, giving 25000 ms.
     */
    private final int MAX_TIMEOUT = 25;

    public HttpClientImpl(String certificate) {
        super();
        this.certificate = certificate;
    }

    public HttpClientImpl() {
        this(null);
    }

    /**
     * Builds the async client on the first call and returns that same instance afterwards.
     */
    public AsyncHttpClient getAsynClient() {
        if (asynClient == null) {
            asynClient = new AsyncHttpClient();
            asynClient.setTimeout(MAX_TIMEOUT * 1000);
            asynClient.setResponseTimeout(MAX_TIMEOUT * 1000);
            asynClient.setConnectTimeout(MAX_TIMEOUT * 1000);
            // With a certificate set, the socket factory comes from an SSLContext that trusts only
            // that certificate.
            if (!StringUtil.isEmpty(certificate)) {
                SSLContext sslContext = getSSLContext(new Buffer()
                        .writeUtf8(certificate).inputStream());
                SSLSocketFactory asynSocketFactory = new SSLSocketFactory(
                        sslContext);
                // Each overload of the hostname verifier delegates to the library's
                // browser-compatible verifier, so host names are still checked against the server
                // certificate.
                asynSocketFactory
                        .setHostnameVerifier(new X509HostnameVerifier() {
                            @Override
                            public void verify(String host, SSLSocket socket)
                                    throws IOException {
                                SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, socket);
                            }

                            @Override
                            public void verify(String host, X509Certificate cert)
                                    throws SSLException {
                                SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cert);
                            }

                            @Override
                            public void verify(String host, String[] cns,
                                               String[] subjectAlts) throws SSLException {
                                SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cns, subjectAlts);
                            }

                            @Override
                            public boolean verify(String hostname,
                                                  SSLSession session) {
                                return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(hostname, session);
                            }
                        });
                asynClient.setSSLSocketFactory(asynSocketFactory);
            }
        }
        return asynClient;
    }

    /**
     * Builds the OkHttp client once, with the shared timeouts and an in-memory cookie jar. When a
     * certificate is set, it also gets a socket factory from getSSLContext and the platform
     * default hostname verifier.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder();
            mClientBuilder.connectTimeout(MAX_TIMEOUT, TimeUnit.SECONDS);
            mClientBuilder.writeTimeout(MAX_TIMEOUT, TimeUnit.SECONDS);
            mClientBuilder.readTimeout(MAX_TIMEOUT, TimeUnit.SECONDS);
            mClientBuilder.cookieJar(new CookieJar() {

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    cookieStore.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    // Hosts with no stored cookies get an empty list rather than null, as the
                    // CookieJar contract expects.
                    return cookies != null ? cookies : new ArrayList<Cookie>();
                }
            });
            if (!StringUtil.isEmpty(certificate)) {
                // 使用自定义证书时采用默认主机名校验
                mClientBuilder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
                mClientBuilder
                        .sslSocketFactory(getSSLContext(
                                new Buffer().writeUtf8(certificate)
                                        .inputStream()).getSocketFactory());
            }
            client = mClientBuilder.build();
        }
        return client;
    }

    /**
     * Cancels every running and queued OkHttp call whose request tag, turned into a string, equals
     * the given tag. It then cancels async requests with that tag, interrupting any in progress. A
     * null or empty tag does nothing.
     */
    @Override
    public void cancel(String tag) {
        if (tag == null || tag.length() == 0) {
            return;
        }
        List<Call> calls = getClient().dispatcher().runningCalls();
        if (calls != null) {
            for (Call c : calls) {
                // String.valueOf lets a tag of any type be compared as text without a cast.
                if (tag.equals(String.valueOf(c.request().tag()))) {
                    if (!c.isCanceled()) {
                        c.cancel();
                    }
                }
            }
        }

        calls = getClient().dispatcher().queuedCalls();
        if (calls != null) {
            for (Call c : calls) {
                if (tag.equals(String.valueOf(c.request().tag()))) {
                    if (!c.isCanceled()) {
                        c.cancel();
                    }
                }
            }
        }
				/*asynclient*/
        getAsynClient().cancelRequestsByTAG(tag, true);
    }

    /**
     * Blocks until the response arrives, and since the method is synchronized, calls on the same
     * instance run one at a time. Without params the request goes out as a GET with no headers.
     * With params it is a POST whose form body holds the "data" entries and whose headers come
     * from the "header" RequestHeader. The caller owns the returned Response and must close it.
     */
    @Override
    public synchronized Response syncExecute(String url,
                                             Map<String, Object> params, String tag) throws Exception {
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.tag(tag);
        FormBody.Builder formBody = new FormBody.Builder();
        // Values must be non-null, since toString is called on each. For example, data {"page": 2}
        // becomes the form field page=2.
        if (params != null && params.get("data") != null) {
            Map<String, Object> m = (Map<String, Object>) params.get("data");
            Set<String> s = m.keySet();
            for (String key : s) {
                formBody.add(key, m.get(key).toString());
            }
        }

        if (params != null) {
            RequestHeader header = (RequestHeader) params.get("header");
            if (header != null) {
                // request.headers replaces any headers already on the builder with the
                // RequestHeader map.
                Headers headers = Headers.of(header.getHeader());
                request.headers(headers);
            }
            L.d("HTTP body:", gsonBody.toJson(params.get("data")));
            RequestBody requestBody = formBody.build();
            request.post(requestBody).build();
        }
        return getClient().newCall(request.build()).execute();
    }

    /**
     * Sends one multipart POST through the async client. It carries the header map, the "data"
     * fields and every file in fileMap that exists on disk; missing files are skipped without
     * error. The response goes to handler, and the returned handle is tagged so cancel can stop
     * it.
     */
    @Override
    public void upload(String url, Map<String, Object> params,
                       Map<String, File> fileMap, String tag,
                       AsyncHttpResponseHandler handler) throws Exception {
        RequestParams requestParams = new RequestParams();
        // Forces a multipart body even when no file ends up being added.
        requestParams.setForceMultipartEntityContentType(true);
        Header[] requestHeaders = null;
        if (params != null) {
            RequestHeader header = (RequestHeader) params.get("header");
            if (header != null) {
                Map<String, String> headers = header.getHeader();
                // The array is sized to the header map, so each header entry fills exactly one
                // slot in iteration order.
                requestHeaders = new Header[headers.size()];
                Iterator<String> iter = headers.keySet().iterator();
                String key = null;
                int i = 0;
                while (iter.hasNext()) {
                    key = iter.next();
                    requestHeaders[i++] = new BasicHeader(key, headers.get(key));
                }
            }
            L.e(params.get("data"));
            if (params.get("data") != null) {
                Map<String, Object> m = (Map<String, Object>) params.get("data");
                Set<String> s = m.keySet();
                for (String key : s) {
                    requestParams.put(key, m.get(key).toString());
                }
            }
        }

        if (fileMap != null) {
            Iterator<String> it = fileMap.keySet().iterator();
            String key = null;
            File file = null;
            while (it.hasNext()) {
                key = it.next();
                file = fileMap.get(key);
                // Map values must be non-null Files, since exists is called on each one.
                if (file.exists()) {
                    requestParams.put(key, file, "application/octet-stream");
                }
            }
        }
        getAsynClient().post(null, url, requestHeaders, requestParams, null, handler)
                .setTag(tag);
    }

    /**
     * Posts to url through the async client and hands the response to the file handler, tagged for
     * cancel. Unlike upload, "data" here must be a Gson JsonObject. Each value is read with
     * getAsString, so it must be a JSON primitive; for example, {"id": 7} becomes the field id=7.
     */
    @Override
    public void download(String url, Map<String, Object> params, String tag,
                         FileAsyncHttpResponseHandler handler) throws Exception {
        RequestParams requestParams = new RequestParams();
        Header[] requestHeaders = null;
        if (params != null) {
            RequestHeader header = (RequestHeader) params.get("header");
            if (header != null) {
                Map<String, String> headers = header.getHeader();
                requestHeaders = new Header[headers.size()];
                Iterator<String> iter = headers.keySet().iterator();
                String key = null;
                int i = 0;
                while (iter.hasNext()) {
                    key = iter.next();
                    requestHeaders[i++] = new BasicHeader(key, headers.get(key));
                }
            }

            JsonObject json = (JsonObject) params.get("data");
            if (json != null) {
                Iterator<Map.Entry<String, JsonElement>> iter = json
                        .entrySet().iterator();
                Map.Entry<String, JsonElement> entry = null;
                while (iter.hasNext()) {
                    entry = iter.next();
                    requestParams.put(entry.getKey(), entry.getValue()
                            .getAsString());
                }
            }
        }
        getAsynClient().post(null, url, requestHeaders, requestParams, null, handler)
                .setTag(tag);
    }

    /**
     * Reads one X.509 certificate from the stream into an empty key store under alias "1". It
     * builds trust managers from that store and returns a TLS context that accepts a server only
     * if its chain leads to that certificate. The stream is closed once the certificate is read.
     * Any failure is printed and null is returned.
     */
    public SSLContext getSSLContext(InputStream is) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore;

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty key store, which is required before entries can be
            // added.
            keyStore.load(null);
            Certificate ca = cf.generateCertificate(is);
            keyStore.setCertificateEntry(Integer.toString(1), ca);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            SSLContext sslc = SSLContext.getInstance("TLS");

            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            sslc.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
