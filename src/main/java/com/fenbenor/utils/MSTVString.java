/*
 * Small string helpers: a null-or-empty test, accent stripping by Unicode NFD decomposition, and
 * upper-casing in the locale configured on a Context. The three upperCaseString overloads funnel
 * into the String version, which trims before converting.
 */
package com.fenbenor.utils;

import android.content.Context;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MSTVString {

	public static boolean isEmptyOrNull(String string) {
		return string == null || string.length() <= 0;
	}

	/**
	 * Null becomes "". NFD splits "é" into "e" plus a combining accent, and the regex removes the
	 * accent, giving "e".
	 */
	public static String normalizeSymbolsAndAccents(String str) {
		String nfdNormalizedString = Normalizer.normalize(StringUtils.defaultString(str),
				Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		return pattern.matcher(nfdNormalizedString).replaceAll("");

	}

	/**
	 * Throws NullPointerException on null input; the result is trimmed and upper-cased with the
	 * resource configuration's locale, not the default locale.
	 */
	public static String upperCaseString(Context mContext, String inputString) {
		Locale locale = mContext.getResources().getConfiguration().locale;
		String newStr = inputString.trim();
		return newStr.toUpperCase(locale);
	}

	public static String upperCaseString(Context mContext, CharSequence inputString) {
		// Only a String passes this cast; any other CharSequence throws ClassCastException.
		String newStr = (String) inputString;
		return upperCaseString(mContext, newStr);
	}

	public static String upperCaseString(Context mContext, int id) {
		String newStr = mContext.getString(id);

		return upperCaseString(mContext, newStr);
	}

}
