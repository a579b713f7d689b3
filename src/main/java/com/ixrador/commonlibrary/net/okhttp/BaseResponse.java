/*
 * Holds a server reply as a JSON "body" object and a "header" ResponseHeader, the names Gson maps
 * from the reply. The array field is transient, so Gson skips it and only the constructor sets it.
 */
package com.ixrador.commonlibrary.net.okhttp;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
	public BaseResponse(JsonObject body, JsonArray array, ResponseHeader head) {
		super();
		this.array = array;
		this.body = body;
		this.head = head;
	}

	private transient JsonArray array;
	@NonNull
	public JsonObject getBody() {
		return body;
	}

	@NonNull
	public JsonArray getBodyArray() {
		return array;
	}

	@SerializedName("body")
	private JsonObject body;
	@SerializedName("header")
	private ResponseHeader head;

	public ResponseHeader getHead() {
		return head;
	}

}
