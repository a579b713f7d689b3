/*
 * Carries the client and user identity values sent with each request. getHeader copies them, plus
 * the shared storeId, into a map under HTTP header names such as "User-Id" and "App-Version". The
 * HTTP client then turns that map into request headers.
 */
package com.ixrador.commonlibrary.net.okhttp;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RequestHeader {

	@SerializedName("app_version")
	private String appVersion;

	@SerializedName("pda_model")
	private String pdaModel;

	@SerializedName("pda_type")
	private String pdaType;

	@SerializedName("sys_version")
	private String sysVersion;

	@SerializedName("uInfo")
	private String uInfo;

	@SerializedName("userId")
	private String userId;


	@SerializedName("deviceid")
	private  String deviceid;
	/**
	 * Created once per instance and refilled by every getHeader call, which returns this same map
	 * object.
	 */
	private Map<String, String> headers;

	public RequestHeader() {
		super();
		headers = new HashMap<String, String>();
	}


	/**
	 * Static, so one store value goes out with every RequestHeader; it stays empty until assigned.
	 */
	public static String storeId = "";
	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getPdaModel() {
		return pdaModel;
	}

	public void setPdaModel(String pdaModel) {
		this.pdaModel = pdaModel;
	}

	public String getPdaType() {
		return pdaType;
	}

	public void setPdaType(String pdaType) {
		this.pdaType = pdaType;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public String getUInfo() {
		return uInfo;
	}

	public void setUInfo(String uInfo) {
		this.uInfo = uInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Each call overwrites all eight entries with the current field values, so fields never set
	 * appear with null values.
	 */
	public Map<String, String> getHeader() {
		headers.put("User-Id", userId);
		headers.put("App-Version", appVersion);
		headers.put("Sys-Version", sysVersion);
		headers.put("Pda-Model", pdaModel);
		headers.put("uInfo", uInfo);
		headers.put("Pda-Type", pdaType);
		headers.put("deviceid", deviceid);
		headers.put("store", storeId);
		return headers;
	}

	public  String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
}
