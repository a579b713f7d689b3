/*
 * Base for presenters that send HTTP requests through an HttpController and route each response to
 * the IRequestCallBack methods. The anonymous controller's onHttpResp first calls onHttpResponse.
 * It then calls onRequestSuccessful when the status is "0000" and onRequestFailed otherwise.
 * Subclasses override these hooks to handle results, and each default forwards to the optional
 * requestCallBack. The send and cancel methods delegate straight to the controller.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixrador.commonlibrary.controller.HttpController;
import com.ixrador.commonlibrary.log.L;
import com.ixrador.commonlibrary.net.okhttp.IOnHttpResponseListener;
import com.ixrador.commonlibrary.net.okhttp.IRequestCallBack;
import com.ixrador.commonlibrary.net.okhttp.RequestHeader;
import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.commonlibrary.ui.toast.CustomToast;

import java.io.File;
import java.util.Map;

public class BaseHttpPresenter implements IRequestCallBack {

	protected HttpController httpController;
	
	protected Context context;
	
	/**
	 * May be null; every forwarding method checks it before calling.
	 */
	protected IRequestCallBack requestCallBack;
	
	
	public BaseHttpPresenter(Context context, @Nullable IRequestCallBack requestCallBack) {
		this.requestCallBack = requestCallBack;
		this.context = context;
		httpController = new HttpController() {
			
			@Override
			public void onProgress(String action, long current, long count) {
				
			}
			
			@Override
			public void onHttpResp(Result resp) {
				try {
					// Runs before the success or failure dispatch for every response, so the
					// callback hears of the response even if handling it later throws.
					BaseHttpPresenter.this.onHttpResponse();
					// Both branches dispatch the same way on the status, so the presence of a head
					// does not change the outcome.
					if (resp.getHead() != null) {
						if ("0000".equals(resp.getStatus())) {
							BaseHttpPresenter.this.onRequestSuccessful(resp);
						} else {
							BaseHttpPresenter.this.onRequestFailed(resp);
						}
					} else {
						if ("0000".equals(resp.getStatus())) {
							BaseHttpPresenter.this.onRequestSuccessful(resp);
						} else {
							BaseHttpPresenter.this.onRequestFailed(resp);
						}
					}
				} catch (Exception e) {
					// Any exception thrown while dispatching, including from subclass overrides,
					// is logged and shown as a generic data-error toast instead of propagating to
					// the controller.
					e.printStackTrace();
					L.e(e.getMessage());
					CustomToast.showToast(BaseHttpPresenter.this.context, "数据异常，请稍后再试！");
				}
			}
		};
	}

	@Override
	public void onRequestFailed(Result resp) {
		if (this.requestCallBack != null) {
			this.requestCallBack.onRequestFailed(resp);
		}
		
		if (resp == null || TextUtils.isEmpty(resp.getStatus())) {
			return;
		}
		if(resp.getStatus().equals("1023") || resp.getStatus().equals("4000") || resp.getStatus().equals("2014")) {
			return;
		}
		if(resp.getStatus().equals("1238") || resp.getStatus().equals("2023")) {
			return;
		}
		if(resp.getStatus().equals("1001") || resp.getStatus().equals("1002")) {
			return;
		}

		CustomToast.showToast(this.context, resp.getrMessage());
	}

	@Override
	public void onRequestSuccessful(Result result) {
		if(requestCallBack != null) {
			requestCallBack.onRequestSuccessful(result);
		}
	}

	@Override
	public void onAuthorFailed(Result result) {
		if(requestCallBack != null) {
			requestCallBack.onAuthorFailed(result);
		}
	}

	@Override
	public void onHttpResponse() {
		if (requestCallBack != null) {
			requestCallBack.onHttpResponse();
		}
	}

	/**
	 * Passes the action as both the URL and the end tag.
	 */
	public void sendRequest(String action, Map<String, Object> values) {
		httpController.sendRequest(action, action, values);
	}

	public void sendDoGet(String url, String params) {
		this.httpController.sendDoget(url, params);
	}
	
	public void sendRequest(String url, String endTag, Map<String, Object> values) {
		httpController.sendRequest(url, endTag, values);
	}
	
	public void sendRequest(String url, String endTag, Map<String, Object> values, IOnHttpResponseListener responseListener) {
		httpController.sendRequest(url, endTag, values, responseListener);
	}
	
	public void sendRequest(String url, String endTag, Map<String, Object> values, String tag, IOnHttpResponseListener responseListener) {
		httpController.sendRequest(url, endTag, values, tag, responseListener);
	}
	
	public void sendRequest(String url, String endTag, RequestHeader header, Map<String, Object> params,String tag, IOnHttpResponseListener listener) {
		httpController.sendRequest(url, endTag, header, params,tag, listener);
	}
	
	public void sendFiles(String action, String type, Map<String, File> fileParams, Map<String, Object> stringParams) {
		httpController.sendFiles(action, type, fileParams, stringParams);
	}
	
	public void sendFiles(String url, String tag, Map<String, Object> values,
						  Map<String, File> files, IOnHttpResponseListener listener) {
		httpController.sendFiles(url, tag, values, files, listener);
	}
	
	public void sendFiles(String url, String endTag, RequestHeader header, Map<String, Object> values,
						  Map<String, File> files, IOnHttpResponseListener listener) {
		httpController.sendFiles(url, endTag, header, values, files, listener);
	}

	public void cancelRequest() {
		httpController.cancelRequest();
	}
	
	/**
	 * Implemented by the check and get presenters so their request methods can pull the URL and
	 * parameters for each call.
	 */
	public interface IRequest {
		String getRequestURL();
		Map<String, Object> getRequestParams();
	}
	
}
