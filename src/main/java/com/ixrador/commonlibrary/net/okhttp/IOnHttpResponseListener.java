/*
 * Callback for a finished request's Result and for progress counts per request tag.
 */
package com.ixrador.commonlibrary.net.okhttp;

public interface IOnHttpResponseListener {

	/**
	 * 返回数据
	 * 
	 * @param res
	 *            返回结果
	 */
	void onHttpResp( Result res); 

	void onProgress(String tag,long finished, long length);
}
