/*
 * Wraps Gson and org.json to convert between JSON text and Java beans, lists and maps, and to pull
 * one field out of a JSON object. Each call builds its own Gson, so no state is shared between
 * calls. Most methods catch parse exceptions and return null (getFieldValue returns an empty
 * string), so callers must check the result.
 */
package com.android.wiimu.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
	
	private static String	TAG	= "GsonUtil";
	
	public static <T> List<T> parseJsonToList(String jsonValue, Type wantType) {
		Gson gson = new Gson();
		List<T> list = null;

		try {
			
			// wantType must describe a list, e.g. new TypeToken<List<Foo>>(){}.getType();
			// malformed JSON or a mismatched type leaves the result null, and null input also
			// gives null.
			list = gson.fromJson(jsonValue, wantType);
			
		} catch (Exception e) {
			e.getMessage();
		}
		return list;
	}
	
	public static <T> List<T> parseJsonToList(String jsonValue, Class<T[]> wantTypecls) {
		List<T> list = null;
		
		try {
			
			Gson gson = new Gson();
			T[] ts = gson.fromJson(jsonValue, wantTypecls);
	        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throw
	        // UnsupportedOperationException; null input makes ts null, the call throws, and null
	        // is returned.
	        list = Arrays.asList(ts);
	        
		} catch (Exception e) {
			e.getMessage();
		}
		
       
		return list;
	}
	
	public static String getFieldValue(String jsonValue, String key){
		if (TextUtils.isEmpty(jsonValue)) {
			return null;
		}
		
		// This is a plain substring test on the whole text, so a key that appears only inside a
		// value still passes and is then looked up in the parsed object.
		if (!jsonValue.contains(key)) {
			return "";
		}
		
		String returnValue = "";
		try {
			JSONObject jsonObj = new JSONObject(jsonValue);
			// A missing key or unparseable text raises JSONException, and the empty string is
			// returned.
			returnValue = jsonObj.getString(key);
			
		} catch (JSONException e) {
			e.getMessage();
		}
		
		return returnValue;
	}
	
	public static String parseBeanToJson(Object bean){
		String json = null;
        
        Gson gson = new Gson();
        // Gson writes a null bean as the text null; exceptions are not caught here.
        json = gson.toJson(bean);
		
		return json;
	}
	
	public static <T> T parseJsonToBean(String jsonValue, Class<T> wantTypecls) {	
		
		T bean = null;
		try {
	        Gson gson = new Gson();
	        bean = gson.fromJson(jsonValue, wantTypecls);
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
		return bean;
	}
	
	/**
	 * 将json字符串解析为HashMap
	 * @param jsonValue json字符串
	 * @return 返回HashMap<String, Object>对象，解析失败时返回null
	 */
	public static HashMap<String, Object> parseJsonToMap(String jsonValue){
		HashMap<String, Object> map = null;
		
		
		try {
			Gson gson = new Gson();
			Type mapType = new TypeToken<HashMap<String, Object>>(){}.getType();
			
			// Because the values are typed as Object, Gson reads JSON numbers as Double and nested
			// objects as maps, e.g. {"n":1} yields n mapped to 1.0.
			map = gson.fromJson(jsonValue, mapType);
		
	        
        } catch (Exception e) {
        	e.getMessage();    
        }

		return map;
	}
}
