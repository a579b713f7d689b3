package com.ixrador.commonlibrary.net.okhttp;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.util.Map;

import okhttp3.Response;

public abstract class HttpClient {
	/*okhttp 请求封装*/
	public abstract void cancel(String tag);

	public abstract Response syncExecute(String url, Map<String, Object> params, String tag) throws Exception;


	/**
	 * 上传
	 * @param url     地址
	 * @param params  参数
	 * @param fileMap 文件
	 * @param tag     标记
	 * @param handler 处理程序
	 */
	public abstract void upload(String url, Map<String, Object> params,
								Map<String, File> fileMap, String tag,
								AsyncHttpResponseHandler handler) throws Exception;
	public abstract void download(String url, Map<String, Object> params,
								  String tag, FileAsyncHttpResponseHandler handler) throws Exception;
}
