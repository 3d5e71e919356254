/*
 * Base for objects filled from JSON: parse turns a string into a JSONObject and hands it to the
 * subclass's parseObject, falling back to parseArray for array text.
 */
package com.solrino.imsdk.core.refactor.post.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel {
	protected static String PARSE_ERROR_MESSAGE = "Problem parsing API response";
	protected static String UNKNOWN_ERROR_MESSAGE = "Unknown error";
	
	public abstract JsonModel parseObject(JSONObject json) throws HttpException2;
	
	protected JsonModel parseArray(JSONArray json) throws HttpException2 {
		return null;
	}
	
	/**
	 * Throws HttpException2 with PARSE_ERROR_MESSAGE when the text is neither an object nor an
	 * array; on the array path parseArray's return is ignored and this is returned.
	 */
	public JsonModel parse(String json) throws HttpException2 {

		JSONObject obj;
		try {
			obj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			try {
				parseArray(new JSONArray(json));
				return this;
			} catch (JSONException e1) {
				e1.printStackTrace();
				throw new HttpException2(PARSE_ERROR_MESSAGE);
			}
		}

		parseObject(obj);
		return this;
	}
	
	public JsonModel(String jsonString) throws HttpException2 {
		this.parse(jsonString);
	}
	
	/**
	 * Runs parseObject before the subclass's field initializers, so those initializers then
	 * overwrite whatever it set.
	 */
	public JsonModel(JSONObject json) throws HttpException2 {
		this.parseObject(json);
	}
	
	public JsonModel() {
		
	}
}
