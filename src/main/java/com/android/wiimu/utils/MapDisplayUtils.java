/*
 * Renders a map as JSON-like text for logging, quoting every key and value by string concatenation
 * without escaping.
 */
package com.android.wiimu.utils;

import java.util.Map;

public class MapDisplayUtils {
	
	public static String displayMap(Map map){

		Object[] keys;
		StringBuffer buffer = new StringBuffer("");
		
		if(map == null){
			return buffer.append("data map is null,it must be initialized").toString();
		}
		
		keys = map.keySet().toArray(new Object[0]);
		buffer.append("{");
		boolean bFlag = false;
		for (Object key : keys) {
			// e.g. {a=1, b=null} gives {"a":"1","b":"null"}; the order follows the key set, and an
			// empty map gives {}.
			buffer.append("\"" + key + "\":\"" + map.get(key) + "\",");
			if (!bFlag) {
				bFlag = true;
			}
		}
		if (bFlag) { // 删除最后一个逗号
			buffer.deleteCharAt(buffer.length() - 1);
		}
		buffer.append("}");
		
		return buffer.toString();
	}
}
