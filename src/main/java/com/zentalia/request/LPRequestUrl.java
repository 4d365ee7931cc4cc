/*
 * Builds device command URLs as static string helpers. Each helper starts from
 * HttpRequestUtils.getRequestPrefix for the given RequestItem and appends a command name, with any
 * arguments joined by colons. Arguments are appended as given, with no encoding or checking, so
 * callers must encode names or other text themselves, as LPRequestAction does for device names.
 */
package com.zentalia.request;

import com.zentalia.network.HttpRequestUtils;
import app.ui.remember.ComposeHelpersKt;

public class LPRequestUrl {

	public static String getRestoreToDefaultURL(RequestItem item) {
		StringBuilder sb = new StringBuilder();
		return sb.append(HttpRequestUtils.getRequestPrefix(item)).append("restoreToDefault").toString();
	}

	public static String getStatusExUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getStatusEx").toString();
	}

	/**
	 * deviceName must already be URL-encoded, because it is appended verbatim after
	 * "setDeviceName:".
	 */
	public static String setDeviceNameUrl(RequestItem item, String deviceName) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));
		sb.append("setDeviceName:");
		sb.append(deviceName);
		return sb.toString();
	}

	/**
	 * Expects the name already converted to hex; only the command name differs from
	 * setDeviceNameUrl.
	 */
	public static String setHexDeviceNameUrl(RequestItem item,
											 String deviceName) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));
		sb.append("setHexDeviceName:");
		sb.append(deviceName);
		return sb.toString();
	}

	/**
	 * Both branches produce the same shape, prefix + command + ":" + length + ":" + password, and
	 * differ only in the command name. The password is appended unencoded.
	 */
	public static String getDevicePasswordURL(boolean is_aes, int length,
											  String password, RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		if (is_aes) {
			_sb.append(HttpRequestUtils.getRequestPrefix(item));
			_sb.append("setNetworkExAES:");
			_sb.append(length);
			_sb.append(":");
			_sb.append(password);
		} else {
			_sb.append(HttpRequestUtils.getRequestPrefix(item));
			_sb.append("setNetwork:");
			_sb.append(length);
			_sb.append(":");
			_sb.append(password);
		}
		return _sb.toString();
	}

	public static String switchInputSource(RequestItem item, String source) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));

		// Concatenating the builder uses its toString, which gives prefix +
		// "setPlayerCmd:switchmode:" + source.
		String url = sb + "setPlayerCmd:switchmode:" + source;
		return url;
	}

	/**
	 * newSetting is used verbatim; LPRequestAction passes "0", "1" or "2".
	 */
	public static String getHideSSIDURL(String newSetting, RequestItem item) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));
		sb.append("setHideSSID:");
		sb.append(newSetting);
		return sb.toString();
	}

	/**
	 * The float is appended via Float.toString, so 8 gives "8.0" and 5.5 gives "5.5", unlike the
	 * trimmed format that setTimezoneExUrl receives.
	 */
	public static String getTimeZoneURL(RequestItem item, float tz) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));
		sb.append("setTimezone:");
		sb.append(tz);
		return sb.toString();
	}

	/**
	 * Builds prefix + "setTimezoneEx:" + timeZone + ":" + dstOffset, then hands the builder, tzID
	 * and a ":" separator to concatStrings, which produces the final string.
	 */
	public static String setTimezoneExUrl(RequestItem item, String timeZone,
										  String dstOffset, String tzID) {
		StringBuilder sb = new StringBuilder();
		sb.append(HttpRequestUtils.getRequestPrefix(item));
		sb.append("setTimezoneEx:");
		sb.append(timeZone);
		sb.append(":");
		sb.append(dstOffset);
		return ComposeHelpersKt.concatStrings(":", tzID, sb);
	}

	public static String getEQURL(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("EQValueGet:app").toString();
	}

	/**
	 * eq is appended with no command name or colon, so it must carry the whole command.
	 */
	public static String SetEQURL(RequestItem item, String eq) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append(eq).toString();
	}

	public static String getTvsProfile(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getTvsDevInfo").toString();
	}

	public static String tvsLogoutUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("TvsLogout").toString();
	}

	public static String tvsStateUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("TvsState").toString();
	}

	public static String setTvsClientUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("setTvsClientID").toString();
	}

	/**
	 * mode is appended as a decimal integer, so 1 gives "setTVSDebugMode:1".
	 */
	public static String setTvsDebugModeUrl(RequestItem item, int mode) {
		StringBuilder _sb = new StringBuilder();
		_sb.append(HttpRequestUtils.getRequestPrefix(item))
				.append("setTVSDebugMode:").append(mode);
		return _sb.toString();
	}

	public static String getMvRomBurnPrecentUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getMvRomBurnPrecent").toString();
	}

	public static String getMvRomDownloadV2StatusUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getMvRomDownloadV2Status").toString();
	}

	public static String getMvRomDownloadStatusUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getMvRomDownloadStatus").toString();
	}

	public static String getMvRemoteUpdateStartUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getMvRemoteUpdateStart").toString();
	}

	public static String getMvRemoteUpdateStatusUrl(RequestItem item) {
		StringBuilder _sb = new StringBuilder();
		return _sb.append(HttpRequestUtils.getRequestPrefix(item)).append("getMvRemoteUpdateStatus").toString();
	}

}
