/*
 * Routes the app's HTTP calls through one shared instance. Most calls wrap the caller's params and
 * a common header into a {"header","data"} map and pass it to HttpClientWrapper; doGet instead
 * uses a fresh OkHttpClient with only the url. doGet and doPost run on an RxJava io thread and
 * deliver on the Android main thread, keeping each Subscription in a per-tag queue so cancel(tag)
 * can unsubscribe them. Uploads and downloads go through loopj handlers that report progress and
 * results. JSON replies become a Result through analyze, and failures through getErrorInfo, and
 * both reach callers through IOnHttpResponseListener.onHttpResp.
 */
package com.ixrador.commonlibrary.net.okhttp;

import android.os.Build;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrador.commonlibrary.data.BaseUserInfo;
import com.ixrador.commonlibrary.log.L;
import com.ixrador.commonlibrary.util.AppSysUtil;
import com.ixrador.commonlibrary.util.ThreadPoolUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 适用于网络请求的类 方便操作 例如 REST API{GET,POST,DELETE,PUT}文件上传下载等
 *
 */

public class RequestManager {


    /**
     * Maps a request tag to the Subscriptions started under it, oldest first. Access is guarded by
     * synchronizing on the map itself, and a tag's entry is dropped once its queue is empty.
     */
    private Map<String, Queue<Subscription>> requestCallBacks;
    /**
     * Created eagerly when the class loads, so getInstance normally finds it already set.
     */
    private static RequestManager instance = new RequestManager();
    private Gson gson;
    /**
     * Passed to HttpClientWrapper.getDefault on every wrapper call; it stays null until
     * setCertificate is called.
     */
    private String certificate = null; // SSL 连接证书内容
    /**
     * Filled lazily by initErrorDetail on the first getHttpErrorMsg call; maps a result code to
     * its user-facing message.
     */
    private SparseArray<String> resultCodeMap;
    /**
     * Default header used by the overloads without a header argument and by getFullRequest when
     * null is passed; updateHeader refreshes it on every getInstance.
     */
    private RequestHeader header;

    private RequestManager() {
        this.requestCallBacks = new HashMap<>();
        this.gson = new Gson();
    }

    /**
     * Stores the certificate for later calls and also hands it to HttpClientWrapper.getDefault at
     * once; returns the shared instance so calls can be chained.
     */
    public RequestManager setCertificate(String certificate) {//表示连接安全服务器的证书
        this.certificate = certificate;
        HttpClientWrapper.getDefault(certificate);
        return instance;
    }

    /**
     * Replaces the default header, but the next getInstance call overwrites its app, user and
     * device fields through updateHeader.
     */
    public RequestManager setHeader(RequestHeader header) {//请求头信息
        this.header = header;
        return instance;
    }

    // 初始化单例
    public static RequestManager getInstance() {
        // Since the field is set at class load, this branch is normally skipped.
        if (instance == null) {
            synchronized (RequestManager.class) {
                instance = new RequestManager();
            }
        }
        // Every call refreshes the default header, so the user id and app version follow the
        // current BaseUserInfo and app state.
        instance.updateHeader();
        return instance;
    }

    /**
     * Six codes get messages, including 0 for success; any other code falls through to the generic
     * text in getHttpErrorMsg.
     */
    private synchronized void initErrorDetail() {
        resultCodeMap = new SparseArray<>(5);
        resultCodeMap.put(0, "请求成功");
        resultCodeMap.put(RequestStates.ResultCode.CONN_TIMEOUT, "服务器无响应");
        resultCodeMap.put(RequestStates.ResultCode.UNKNOW_URL, "连接服务器失败");
        resultCodeMap.put(RequestStates.ResultCode.SERVER_ERROR, "服务器端出现异常");
        resultCodeMap.put(RequestStates.ResultCode.OTHER_ERROR, "参数检验错误");
        resultCodeMap.put(RequestStates.ResultCode.AUTH_ERROR, "鉴权失效，请重新登录");
    }

    /**
     * 下载文件 以HTTP下载并动态显示进度
     *
     * @param url
     * @param params
     * @param requestTag
     * @param responseHandler
     * @throws Exception
     */
    public void download(String url, Map<String, Object> params, String requestTag, FileAsyncHttpResponseHandler responseHandler) throws Exception {
        // Uses the shared default header.
        download(url, header, params, requestTag, responseHandler);
    }

    /**
     * 下载文件 以HTTP下载并动态显示进度
     *
     * @param url
     * @param header
     * @param params
     * @param requestTag
     * @param responseHandler
     * @throws Exception
     */
    public void download(String url, RequestHeader header, Map<String, Object> params, String requestTag, FileAsyncHttpResponseHandler responseHandler) throws Exception {
        // The request body is the header/data envelope from getFullRequest, not the raw params.
        HttpClientWrapper.getDefault(certificate).download(
                url, getFullRequest(header, params), requestTag, responseHandler);
    }

    /**
     * 执行一个GET|POST|PUT|DELETE请求同步方式
     *
     * @param url
     * @param params
     * @return
     * @throws Exception
     */
    public Response syncExecute(String url, Map<String, Object> params, String requestTag) throws Exception {
        return syncExecute(url, header, params, requestTag);
    }

    /**
     * 执行一个GET|POST|PUT|DELETE请求同步方式
     *
     * @param url
     * @param header
     * @param params
     * @return
     * @throws Exception
     */
    public Response syncExecute(String url, RequestHeader header, Map<String, Object> params, String requestTag) throws Exception {
        // Blocks the calling thread; doPost calls this from an RxJava io thread.
        return HttpClientWrapper.getDefault(certificate).syncExecute(
                url, getFullRequest(header, params), requestTag);
    }

    /**
     * 上传文件
     *
     * @param url             资源文件的网络地址
     * @param params          上传参数 用于POST提交
     * @param files           上传的文件件
     * @param responseHandler 回调句柄 AsyncHttpResponseHandler的子类有: TextHttpResponseHandler,FileAsyncHttpResponseHandler,
     *                        BinaryHttpResponseHandler等
     * @throws Exception
     */
    public void upload(String url, Map<String, Object> params,
                       Map<String, File> files, String requestTag,
                       AsyncHttpResponseHandler responseHandler) throws Exception {
        upload(url, header, params, files, requestTag, responseHandler);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param header
     * @param params
     * @param files
     * @param requestTag
     * @param responseHandler
     * @throws Exception
     */
    public void upload(String url, RequestHeader header, Map<String, Object> params,
                       Map<String, File> files, String requestTag,
                       AsyncHttpResponseHandler responseHandler) throws Exception {
        HttpClientWrapper.getDefault(certificate).upload(
                url, getFullRequest(header, params), files, requestTag,
                responseHandler);
    }

    /**
     * 翻译GET请求
     *
     * @param url
     */
    public void doGet(final String url, final String method, final IOnHttpResponseListener callback, final String requestTag) {
        // The OnSubscribe runs on an io thread via subscribeOn, but OkHttp's enqueue moves the
        // call itself to OkHttp's dispatcher threads, which then signal the subscriber.
        Observable<Result> dataObservable = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(final Subscriber<? super Result> subscriber) {
                // A new client per request: only the url is sent, with no default header, params
                // or certificate.
                OkHttpClient mOkHttpClient = new OkHttpClient();
                //创建一个Request
                final Request request = new Request.Builder().url(url).build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                // 请求加入调度
                call.enqueue(new okhttp3.Callback() {
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // The method argument is passed where analyze takes the url, so Result.url
                        // carries the method string. The body is analyzed whatever the HTTP status
                        // code.
                        Result mResult = analyze(result, method, null);
                        subscriber.onNext(mResult);
                        subscriber.onCompleted();


                    }
                });
            }
        });
        // Results are delivered on the Android main thread, so callback code may touch the UI.
        Subscription subscription = dataObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {
                // Each finished or failed request removes the oldest subscription registered under
                // its tag, not a specific one.
                dequeue(requestTag, false);
            }

            @Override
            public void onError(Throwable e) {
                dequeue(requestTag, false);
                if (callback == null) {
                    return;
                }
                // The exception type chooses the message; for example, a SocketTimeoutException
                // becomes CONN_TIMEOUT with "服务器无响应".
                Result result = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(result);
            }

            @Override
            public void onNext(Result result) {
                if (callback == null) {
                    return;
                }
                callback.onHttpResp(result);
            }
        });
        // With a null tag the subscription is not tracked, and cancel cannot reach it.
        enqueue(subscription, requestTag);
    }

    /**
     * 翻译POST请求
     *
     * @param url
     * @param header
     * @param params
     */
    public synchronized void doPost(final String url, final String method, final RequestHeader header, final Map<String, Object> params,
                                    final IOnHttpResponseListener callback, final String requestTag) {
        L.i("HTTP", "URL>" + url);
        L.i("HTTP", "PARAMS>" + params);
        // The request runs synchronously inside the OnSubscribe, so the io scheduler thread blocks
        // until the reply arrives.
        Observable<Result> dataObservable = Observable.create(new Observable.OnSubscribe<Result>() {
            @Override
            public void call(Subscriber<? super Result> subscriber) {
                Response response = null;
                try {
                    response = syncExecute(url, header, params, requestTag);
                    // With a null response neither onNext nor onError fires; only the finally
                    // block's onCompleted reaches the observer.
                    if (response == null) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes a plain Exception, such as " (500:Internal
                        // Server Error)". getErrorInfo maps it to the default SERVER_ERROR message
                        // because it is not a socket exception.
                        throw new Exception(" (" + response.code() + ":" + response.message() + ")");
                    }
                    String result = response.body().string();
                    L.i("HTTP", "url: " + url);
                    L.i("HTTP", "data: RESPONSE>" + result);
                    Result info = analyze(result, method, null);
                    subscriber.onNext(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If response is still null, the NullPointerException from closing is caught
                    // and ignored.
                    try {
                        response.body().close();
                    } catch (Exception e1) {
                    }
                    subscriber.onError(e);
                } finally {
                    // Runs after both success and failure, so the observer's dequeue runs for each
                    // finished request.
                    subscriber.onCompleted();
                }
            }
        });
        // 观察对象在android main线程中执行
        Subscription subscription = dataObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {

            @Override
            public void onCompleted() {
                dequeue(requestTag, false);
            }

            @Override
            public void onError(Throwable e) {
                dequeue(requestTag, false);
                if (callback == null) {
                    return;
                }
                Result result = getErrorInfo(e, url.toString(), null);
                callback.onHttpResp(result);
            }

            @Override
            public void onNext(Result result) {
                if (callback == null) {
                    return;
                }
                callback.onHttpResp(result);
            }
        });
        enqueue(subscription, requestTag);
    }

    /**
     * 上传文件
     *
     * @param url             资源文件的网络地址
     * @param header
     * @param params          上传参数 用于POST提交
     * @param files           上传的文件件
     * @param callback        回调句柄
     * @param requestTag
     */
    public synchronized void doUpload(final String url, final String method, final RequestHeader header,
                                      final Map<String, Object> params, final Map<String, File> files,
                                      final IOnHttpResponseListener callback, final String requestTag) {
        L.i("HTTP", "URL>" + url);
        try {
            // No RxJava subscription is made here, so cancel(tag) reaches this upload only through
            // HttpClientWrapper.cancel.
            upload(url, header, params, files, requestTag, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseData) {

                    // With no listener, the reply is not even parsed.
                    if (callback == null) {
                        return;
                    }
                    // 解析数据
                    Result result = analyze(new String(responseData), method, null);
                    L.i("HTTP", "RESPONSE>" + new String(responseData));
                    // 设置回调事件
                    callback.onHttpResp(result);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    if (callback == null) {
                        return;
                    }
                    // 处理进度信息
                    if (totalSize >= bytesWritten) {
                        // Progress is forwarded only while totalSize >= bytesWritten: 300 of 1000
                        // bytes passes, while 1200 of 1000 is dropped.
                        callback.onProgress(getRequestURI().toString(), bytesWritten, totalSize);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseData, Throwable error) {
                    if (callback == null) {
                        return;
                    }
                    // The HTTP status and body are ignored; only the Throwable's type picks the
                    // message.
                    Result result = getErrorInfo(error, url.toString(), null);
                    callback.onHttpResp(result);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the upload reach the same listener as request
            // failures.
            L.e(e.getMessage());
            Result result = getErrorInfo(e, url.toString(), null);
            if (callback != null) {
                callback.onHttpResp(result);
            }
        }
    }

    /**
     * 下载文件 (以HTTP下载并显示进度)
     *
     * @param url
     * @param header
     * @param params
     * @param callback
     * @param requestTag
     */
    public synchronized void doDownload(final String url, final RequestHeader header, Map<String, Object> params,
                                        final String filePath, final IOnHttpResponseListener callback,
                                        final String requestTag) {
        L.i("HTTP", "URL>" + url);
        try {
            // Params are wrapped by getFullRequest, and the file at filePath receives the response
            // body.
            download(url, header, params, requestTag,
                    new FileAsyncHttpResponseHandler(new File(filePath), false, true) {

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            if (callback == null) {
                                return;
                            }
                            // 处理进度信息
                            if (totalSize >= bytesWritten) {
                                callback.onProgress(getRequestURI().toString(), bytesWritten, totalSize);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File file) {
                            if (callback == null) {
                                return;
                            }

                            // A download result carries the saved file and the request URI, with
                            // no JSON body, message or status.
                            Result result = new Result(
                                    file, null, false, null,
                                    null, null, null,
                                    getRequestURI().toString(), null);
                            callback.onHttpResp(result);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable error, File file) {
                            // 解析完整的错误信息
                            Result result = getErrorInfo(error, url.toString(), file);
                            // The error Result is built before the null check and carries whatever
                            // file the handler passes.
                            if (callback == null) {
                                return;
                            }
                            callback.onHttpResp(result);
                        }

                    });
        } catch (Exception e) {
            Result result = getErrorInfo(e, url.toString(), null);
            if (callback != null) {
                callback.onHttpResp(result);
            }
        }
    }

    /**
     * 分析返回的数据
     */
    public synchronized Result analyze(String response, String url, File file) {
        // 解析数据

        JsonObject result = null;
        // Declared outside the try so the catch blocks can reuse a message read before the
        // failure.
        String rMessage = null;
        ResponseHeader head = null;
        // If parsing fails before "status" is read, the returned Result has no status, as a
        // failed request has, together with the server-error message.
        String status = null;
        // For example, {"status":"0000","msg":"ok","data":[1,2]} fills dataArray and leaves data
        // null, and {"status":"0000","msg":"ok"} gets an empty JsonObject as data. A missing "msg"
        // or "status" makes getString throw, so the catch returns a Result with a null status and
        // the message "服务器端出现异常".
        try {
            //包头与包体组成的data
            JSONObject resultObj = new JSONObject(response);
            // header 字段只做解析，结果不使用
            gson.fromJson(resultObj.optString("header"), ResponseHeader.class);

            // An array-valued "data" goes to dataArray and an object goes to data. Anything else,
            // including an absent key, gives an empty object.
            JsonObject data = null;
            JsonArray dataArray = null;
            //Json解析对象
            if (resultObj.optJSONObject("data") != null || resultObj.optJSONArray("data") != null) {
                if (resultObj.optJSONArray("data") != null) {
                    dataArray = gson.fromJson(resultObj.optJSONArray("data").toString(), JsonArray.class);
                } else {
                    data = gson.fromJson(resultObj.optJSONObject("data")
                            .toString(), JsonObject.class);
                }
            } else {
                data = gson.fromJson("{}", JsonObject.class);
            }
            // getString throws when either key is absent, which sends control to the catch.
            head = new ResponseHeader(resultObj.getString("msg"), resultObj.getString("status"));
            status = resultObj.getString("status");
            rMessage = resultObj.getString("msg");
            head.setStatus(status);
            head.setMessage(rMessage);

            BaseResponse bp = new BaseResponse(data, dataArray, head);

            if (bp.getHead() == null) {
                throw new Exception(getHttpErrorMsg(RequestStates.ResultCode.SERVER_ERROR));
            }
            result = bp.getBody();
            JsonArray resultArray = bp.getBodyArray();
            // The parsed ResponseHeader is not stored in the Result; callers read the status and
            // msg strings instead.
            Result mResult = new Result(file, null, false, result,
                    resultArray, rMessage, null, url, status);
            return mResult;
        } catch (Exception e) {
            // Keeps the server's message when the failure came after "msg" was read, for example
            // while building BaseResponse.
            if (rMessage == null) {
                rMessage = getHttpErrorMsg(RequestStates.ResultCode.SERVER_ERROR);
            }
            Result mResult = new Result(file, null, false, result, null,
                    rMessage, null, url, status);
            return mResult;
        } catch (Throwable e) {
            Result mResult = new Result(file, null, false, result, null,
                    rMessage, null, url, status);
            return mResult;
        }
    }

    /**
     * 异常返回，添加错误码
     *
     * @param error
     * @param url
     * @param file
     * @return
     */
    public synchronized Result getErrorInfo(Throwable error, String url,
                                            File file) {
        // Any Throwable not matched below, including the plain Exception from doPost, keeps this
        // 500 code.
        int code = RequestStates.ResultCode.SERVER_ERROR; // 默认
        try {
            // ConnectException is a subclass of SocketException, and both map to UNKNOW_URL (404,
            // "连接服务器失败"). SocketTimeoutException is not a SocketException, so it reaches the
            // timeout branch.
            if (error instanceof ConnectException
                    || error instanceof SocketException) {
                code = RequestStates.ResultCode.UNKNOW_URL;
            } else if (error instanceof ConnectTimeoutException
                    || error instanceof SocketTimeoutException) {
                code = RequestStates.ResultCode.CONN_TIMEOUT;
            }
        } catch (Throwable e) {
            String detail = getHttpErrorMsg(RequestStates.ResultCode.OTHER_ERROR);
            Result result = new Result(file, null, false, null, null, detail,
                    null, url, null);
            return result;
        }
        // Error Results carry a message and the url, but a null status and body.
        String detail = getHttpErrorMsg(code);
        Result result = new Result(file, null, false, null, null, detail,
                null, url, null);
        return result;
    }

    /**
     * 更新Header信息
     */
    public void updateHeader() {
        // Creates a default header on first use so the setters below never see null.
        if (header == null) {
            header = new RequestHeader();
        }
        header.setAppVersion(AppSysUtil.getAppVersion());
        header.setUserId(BaseUserInfo.getInstance().getUid());
        header.setSysVersion(Build.VERSION.RELEASE);
        header.setPdaModel(Build.MODEL);

        // Both the user id and UInfo get the current uid.
        header.setUInfo(BaseUserInfo.getInstance().getUid());
        header.setDeviceid("");
        header.setPdaType("android");
    }

    /**
     * 获取全包数据 Map数据类型
     *
     * @param header
     * @param params
     * @return
     */
    public Map<String, Object> getFullRequest(RequestHeader header,
                                              Map<String, Object> params) {
        // For example, params {"page":1} with a null header give {"header": default header,
        // "data": {"page":1}}. A null params becomes an empty map, so "data" is never null.
        Map<String, Object> fullRequest = new HashMap<>(2);
        fullRequest.put("header", header == null ? this.header : header);
        fullRequest.put("data", params == null ? new HashMap<String, Object>()
                : params);
        return fullRequest;
    }

    /**
     * 获取HTTP错误的具体描述
     *
     * @param resultCode
     * @return
     */
    public String getHttpErrorMsg(int resultCode) {
        if (resultCodeMap == null) {
            initErrorDetail();
        }
        String detail = resultCodeMap.get(resultCode);
        if (detail != null) {
            return detail;
        }
        // Codes without an entry, such as LOGIN_FAILED 205, get this generic text.
        return "未知错误码";
    }


    /**
     * Cancels in two steps. It first unsubscribes every doGet/doPost subscription under the tag,
     * then asks HttpClientWrapper to cancel on a pool thread, off the caller's thread.
     */
    public void cancel(final String tag) {
        // 取消队列
        dequeue(tag);
        // 取消线程池
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                HttpClientWrapper.getDefault(certificate).cancel(tag);
            }
        });
    }

    /**
     * Ignores null arguments and an already-queued subscription, compared by identity, so the same
     * object is never queued twice.
     */
    private void enqueue(Subscription requestCallBack,
                         String requestTag) {
        if (requestCallBack == null || requestTag == null) {
            return;
        }
        synchronized (requestCallBacks) {
            Queue<Subscription> currentQueue = requestCallBacks.get(requestTag);
            if (currentQueue == null) {
                currentQueue = new LinkedList<>();
                requestCallBacks.put(requestTag, currentQueue);
            }
            for (Subscription tmpCallBack : currentQueue) {
                if (tmpCallBack == requestCallBack) {
                    return;
                }
            }
            currentQueue.add(requestCallBack);
        }
    }

    /**
     * With noCallback true, every subscription under the tag is unsubscribed and the tag removed.
     * Otherwise only the head of the queue is polled and unsubscribed, and the tag is removed once
     * its queue is empty.
     */
    private void dequeue(String requestTag, boolean noCallback) {
        if (requestTag == null) {
            return;
        }
        synchronized (requestCallBacks) {
            Queue<Subscription> currentQueue = requestCallBacks.get(requestTag);
            if (currentQueue == null) {
                return;
            }
            if (noCallback) {
                for (Subscription tmpCallback : currentQueue) {
                    if (!tmpCallback.isUnsubscribed())
                        tmpCallback.unsubscribe();
                }
                requestCallBacks.remove(requestTag);
                return;
            }
            Subscription subscription = currentQueue.poll();
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            if (currentQueue.size() <= 0) {
                requestCallBacks.remove(requestTag);
            }
        }
    }

    /**
     * Used by cancel to drop all of a tag's subscriptions.
     */
    private void dequeue(String requestTag) {
        dequeue(requestTag, true);
    }

    /**
     * Builds a sample JsonObject and RequestHeader and discards them; no request is made.
     */
    public static void main(String[] args) {
        JsonObject jSon = new JsonObject();
        jSon.addProperty("Test0", 0);
        jSon.addProperty("Test1", "test1");
        jSon.addProperty("Test2", true);

        RequestHeader header = new RequestHeader();
        header.setAppVersion(AppSysUtil.getAppVersion());
        header.setUserId("userid");
        header.setSysVersion(Build.VERSION.RELEASE);
        header.setPdaModel(Build.MODEL);
        header.setPdaType("android");
    }

}
