/*
 * Null-or-empty tests covering strings, several array types, lists and sets, plus wrappers around
 * ObjectSerializer that turn any exception into a default value.
 */
package com.fenbenor.utils;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class ObjectHelper {

	@SuppressWarnings("unchecked")
	public static boolean isEmpty(Object o) {
		boolean result = false;
		if (o instanceof String) {
			if (o == null || ((String) o).trim().equals("")) {
				result = true;
			}
		} else if (o instanceof String[]) {
			if (o == null || ((String[]) o).length == 0) {
				result = true;
			}
		} else if (o instanceof int[]) {
			if (o == null || ((int[]) o).length == 0) {
				result = true;
			}
		} else if (o instanceof boolean[]) {
			if (o == null || ((boolean[]) o).length == 0) {
				result = true;
			}
		} else if (o instanceof List<?>) {
			if (o == null || ((List<?>) o).size() == 0) {
				result = true;
			}
		} else if (o instanceof Set<?>) {
			if (o == null || ((Set<?>) o).size() == 0) {
				result = true;
			}
		} else {
			if (o == null) {
				result = true;
			}
		}
		return result;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	/**
	 * ObjectSerializer Object -> String
	 */
	public static String serialize(Serializable obj) {
		String result = "";
		try {
			result = ObjectSerializer.serialize(obj);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * ObjectSerializer String -> Object
	 */
	public static Object deserialize(String serialized) {
		Object result = null;
		try {
			result = ObjectSerializer.deserialize(serialized);
		} catch (Exception e) {
		}
		return result;
	}
}
