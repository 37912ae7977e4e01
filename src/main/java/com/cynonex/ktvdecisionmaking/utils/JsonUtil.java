package com.cynonex.ktvdecisionmaking.utils;

import com.cynonex.ktvdecisionmaking.common.AppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的JSON包解析. newJsonUtil never throws: text that is not a JSON object (or null) is
 * kept as a parse error, and every getter then throws AppException.json.
 */
public class JsonUtil {

	private JSONObject jsonObject;
	private JSONException parseError;

	private JsonUtil(JSONObject jsonObject, JSONException parseError) {
		this.jsonObject = jsonObject;
		this.parseError = parseError;
	}

	public static JsonUtil newJsonUtil(String json) {
		if (json == null) {
			return new JsonUtil(null, new JSONException("返回数据为空"));
		}
		try {
			return new JsonUtil(new JSONObject(json), null);
		} catch (JSONException e) {
			return new JsonUtil(null, e);
		}
	}

	/**
	 * Value as text; an object or array comes back as its JSON text. A missing key throws.
	 */
	public String getString(String key) throws AppException {
		try {
			return getObject().getString(key);
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}

	/**
	 * A JSON boolean, or the text "true"/"false". A missing key throws.
	 */
	public boolean getBoolean(String key) throws AppException {
		try {
			return getObject().getBoolean(key);
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}

	/**
	 * null when the key is missing or its value is not an object.
	 */
	public JSONObject getJSONObject(String key) throws AppException {
		return getObject().optJSONObject(key);
	}

	/**
	 * null when the key is missing or its value is not an array.
	 */
	public JSONArray getJSONArray(String key) throws AppException {
		return getObject().optJSONArray(key);
	}

	private JSONObject getObject() throws AppException {
		if (jsonObject == null) {
			throw AppException.json(parseError);
		}
		return jsonObject;
	}
}
