/*
 * Result record passed to MSTVSocialService.complete, keyed like its request.
 */
package com.fenbenor.mysociallib;

import java.util.Dictionary;
import java.util.Hashtable;

public class MSTVSocialResponse {
	public String key;
	public String type;
	public String state;
	
	// Only if state == ERROR
	public String error_code;
	public String error_message;
	public String error_method;
	
	// Only if state == SUCCES
	public String result_id;
	public String result_post_id;
	public String url;
	public String httpMethod;
	
	/**
	 * Hashtable-backed, so null values cannot be stored.
	 */
	public Dictionary<String, String> result;
	
	/**
	 * All strings start empty rather than null, and state stays empty until a request sets SUCCES,
	 * ERROR or CANCEL.
	 */
	public MSTVSocialResponse(String k, String t) {
		error_code = "";
		error_message = "";
		error_method = "";
		result_id = "";
		result_post_id = "";
		url = "";
		httpMethod = "";
		
		key=k;
		type=t;
		state = "";
		result = new Hashtable<String, String>();
	}
	
	@Override
	public String toString() {
		return "MSTVSocialResponse ";
	}
}
