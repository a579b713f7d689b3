/*
 * Holds integer codes for request states and, in ResultCode, the codes RequestManager maps to
 * error messages.
 */
package com.ixrador.commonlibrary.net.okhttp;

/**
 * 请求状态 结果码
 *
 */
public class RequestStates {

	/**请求成功*/
	public static final int REQ_STATE_SUCCESS = 0x3004;

	/**网络请求失败*/
	public static final int REQ_STATE_NET_FAILED = 0x3007;

	/**请求失败*/
	public static final int REQ_STATE_FAILED = 0x3017;

	// 返回的错误码 错误码


	public static class ResultCode {

		/** 未知链接*/
		public static final int UNKNOW_URL = 404;

		/** 参数检验错误 */
		public static final int OTHER_ERROR = 4003;

		/** 超时错误 */
		public static final int CONN_TIMEOUT = 900;

		/** 登录错误 */
		public static final int LOGIN_FAILED = 205;

		/**
		 * Of these codes, only AUTH_ERROR, CONN_TIMEOUT, UNKNOW_URL, SERVER_ERROR and OTHER_ERROR
		 * have messages in RequestManager.
		 */
		public static final int AUTH_ERROR = 403;

		public static final int SERVER_ERROR = 500;

		public static final int CHECK_ERROR = 405;

		// 权限认证失败
		public static final int AUTH_FAILED = 901;

		/**
		 * A string code, unlike the others, so it cannot be looked up in the int-keyed message
		 * map.
		 */
		public static final String SUCCESS = "0000";


	}
}
