/*
 * Carries one request's outcome to the listener. For replies it holds the parsed JSON body or
 * array, the server message and the status; for downloads it holds the file; for failures it holds
 * a message with a null status. It is a mutable holder with no logic of its own.
 */
package com.ixrador.commonlibrary.net.okhttp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

/** 解析的数据结构
 *
 *
 *
 */

public class Result {

	/** 方便封装，支持回调模式的下载的文件 */
	private File file;

	/**
	 * Every Result built by RequestManager gets null here; analyze does not pass on the header it
	 * parses.
	 */
	private ResponseHeader head;
	private boolean isFromCache;
	private JsonObject result;
	private JsonArray resultArray;
	private String rMessage;
	private String token;
	private String url;

	/**
	 * The server's status string from a parsed reply; null for failures and downloads.
	 */
	private String status;

	public Result(File file, ResponseHeader head, boolean isFromCache, JsonObject result,
				  JsonArray resultArray, String rMessage, String token, String url,
				  String status) {
		this.head = head;
		this.isFromCache = isFromCache;
		this.result = result;
		this.resultArray = resultArray;
		this.rMessage = rMessage;
		this.token = token;
		this.url = url;
		this.file = file;
		this.status = status;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Writes the same field as setFromCache, so either setter may be used.
	 */
	public void setIsFromCache(boolean isFromCache){
		this.isFromCache = isFromCache;
	}

	public ResponseHeader getHead() {
		return head;
	}

	public void setHead(ResponseHeader head) {
		this.head = head;
	}

	public boolean isFromCache() {
		return isFromCache;
	}

	public void setFromCache(boolean isFromCache) {
		this.isFromCache = isFromCache;
	}

	public JsonObject getResult() {
		return result;
	}

	public void setResult(JsonObject result) {
		this.result = result;
	}

	public String getrMessage() {
		return rMessage;
	}

	public void setrMessage(String rMessage) {
		this.rMessage = rMessage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public JsonArray getResultArray() {
		return resultArray;
	}

	public void setResultArray(JsonArray resultArray) {
		this.resultArray = resultArray;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
