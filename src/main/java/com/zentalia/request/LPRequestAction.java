/*
 * Sends single HTTP GET commands to a device and reports each outcome through a callback. Each
 * request method gets a RequestItem of IP and security, either built from a device or passed in,
 * turns it into a command URL through LPRequestUrl, obtains an HttpRequestUtils for that item and
 * issues the GET, mostly with OkHttpDataUtil headers. Replies are either forwarded as the raw
 * response item or decoded as UTF-8 into a string. In the decoding methods a null body, a decoding
 * error or a network error all end in the caller's failure method. The only shared state is the
 * lazily created singleton.
 */
package com.zentalia.request;

import com.android.wiimu.utils.ByteIntConverter;
import app.constants.CacheDefaults;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.utils.UTCTimeUtils;
import com.zentalia.network.HttpRequestUtils;
import com.zentalia.network.HttpRequestUtils.Param;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.LPNetworkResponseItem;
import com.zentalia.network.OkHttpDataUtil;
import com.zentalia.network.OkHttpResponseItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.TimeZone;

public class LPRequestAction {
	/**
	 * Single shared instance, created on the first getInstance call and never replaced afterwards.
	 */
	private static LPRequestAction                             instance;

	private LPRequestAction() {

	}

	/**
	 * Creates the instance lazily; the second null check inside the class lock stops two threads
	 * that both saw null from each constructing one.
	 */
	public static LPRequestAction getInstance() {
		if (instance == null) {
			synchronized (LPRequestAction.class) {
				if (instance == null) {
					instance = new LPRequestAction();
				}
			}
		}
		return instance;
	}

	/**
	 * Builds a RequestItem from the device's current IP and the security value held in its status,
	 * so the device and its status must both be non-null.
	 */
	private RequestItem getRequestItem(LPDevice lpDevice) {
		RequestItem.Builder b = new RequestItem.Builder().ip(lpDevice.getIp());
		return b.security(lpDevice.getDeviceStatus().getSecurity()).build();
	}

	/**
	 * Callback for the methods that decode the reply: onSuccess gets the body as a UTF-8 string,
	 * and onFailed gets the network error, a decoding error or an "err" exception for a null body.
	 */
	public interface IRequestListener {
		void onSuccess(String response);

		void onFailed(Throwable e);

	}

	/**
	 * Renames the device, and only once the device answers successfully stores the new name as the
	 * friendly name in its cached status. An unknown device ID fails at once with "device is gone"
	 * and sends nothing. The raw response item is forwarded without decoding.
	 */
	public void setDeviceName(String lpDeviceId, final String name,
							  final IOkHttpRequestCallback listener) {
		final LPDevice lpDevice = LPDeviceManager.getInstance()
				.deviceForID(lpDeviceId);
		if (lpDevice == null) {
			if (listener != null) {
				listener.onFailure(new Exception("device is gone"));
			}

			return;
		}

		RequestItem item = getRequestItem(lpDevice);

		String urlfinal = null;
		// A name containing '#' is sent through setHexDeviceName as the upper-case hex form of its
		// bytes in the platform default charset. Any other name is URL-encoded as UTF-8 and sent
		// through setDeviceName.
		if (name.contains("#")) {
			String deviceName = ByteIntConverter.bytesToHexString(name.getBytes()).toUpperCase();
			urlfinal = LPRequestUrl.setHexDeviceNameUrl(item, deviceName);
		}else {
			String tmpname = name;
			try {
				tmpname = URLEncoder.encode(name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			urlfinal = LPRequestUrl.setDeviceNameUrl(item, tmpname);
		}

		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,urlfinal, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				// Runs only on success, so a failed request leaves the cached name unchanged.
				lpDevice.getDeviceStatus().setFriendlyName(name);

				if ( listener != null ) {
					listener.onSuccess(body);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if ( listener != null ) {
					listener.onFailure(e);
				}
			}

		});

	}

	/**
	 * Appends eqName directly after the request prefix, so it must already be the complete
	 * command, arguments included.
	 */
	public void setEQ(RequestItem item, String eqName,
					  final IRequestListener listener) {
		String url = LPRequestUrl.SetEQURL(item, eqName);
		int size = CacheDefaults.DEFAULT_INDEX;
		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				// A null body is treated as a failure, so the listener never receives a null
				// string.
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}
				// The listener call sits inside the try, so an exception thrown by
				// listener.onSuccess is also turned into an onFailed call.
				try {
					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}
				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Turns SSID hiding on with "1" or off with "0". For true, success of the first call triggers
	 * a second request with "2", and the listener gets only that second reply. For false, it gets
	 * the first reply.
	 */
	public void hideSSID(final boolean newsetting, final RequestItem item,
						 final IRequestListener listener) {
		String url;
		url = LPRequestUrl.getHideSSIDURL(newsetting ? "1" : "0", item);
		int size = CacheDefaults.DEFAULT_INDEX;
		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {

				if (newsetting) {
					sendNewHideSSID(item, listener);
				} else {
					// There is no null check on this path: a null body throws inside the try and
					// is reported through onFailure.
					try {
						String result = new String(body.bytes, "UTF-8");

						if (listener != null) {
							listener.onSuccess(result);
						}
					} catch (Exception w) {
						w.printStackTrace();
						onFailure(w);
					}
				}

			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Reads the EQ value with the EQValueGet:app command and passes on the decoded reply.
	 */
	public void getEQ(RequestItem item, final IRequestListener listener) {
		String url = LPRequestUrl.getEQURL(item);
		int size = CacheDefaults.DEFAULT_INDEX;
		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}
				try {
					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}
				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Switches the input source. An unknown device ID fails at once with "device is gone". The
	 * source is appended unencoded, and the raw response item is passed on without a null check.
	 */
	public void switchInputSource(String source, String lpDeviceId, final IOkHttpRequestCallback listener) {

		final LPDevice lpDevice = LPDeviceManager.getInstance()
				.deviceForID(lpDeviceId);
		if (lpDevice == null) {
			if (listener != null) {
				listener.onFailure(new Exception("device is gone"));
			}

			return;
		}

		RequestItem item = getRequestItem(lpDevice);

		String url = LPRequestUrl.switchInputSource(item, source);

		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {

				if ( listener != null ) {
					listener.onSuccess(body);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if ( listener != null ) {
					listener.onFailure(e);
				}
			}

		});

	}

	/**
	 * Fetches the extended status without the OkHttpDataUtil headers that most of the other
	 * requests send.
	 */
	public void getStatusEx(RequestItem item, final IRequestListener listener) {
		String url = LPRequestUrl.getStatusExUrl(item);
		int size = CacheDefaults.DEFAULT_INDEX;
		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {

				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}
				try {
					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}
				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}

			}

			@Override
			public void onFailure(Exception e) {
				if (e != null) {
					e.getMessage();
				}
				int size = CacheDefaults.DEFAULT_INDEX;

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Sends the restoreToDefault command and passes on the decoded reply.
	 */
	public void restoreToDefault(RequestItem item,
								 final IRequestListener listener) {
		String url = LPRequestUrl.getRestoreToDefaultURL(item);
		int size = CacheDefaults.DEFAULT_INDEX;
		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}
				try {
					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}
				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * aes picks setNetworkExAES over setNetwork. oldPwdLen and newPwd become the two
	 * colon-separated arguments, sent unencoded: false, 8 and "abc" give "setNetwork:8:abc".
	 */
	public void setDevicePassword(final boolean aes, final int oldPwdLen,
								  final String newPwd, final RequestItem item,
								  final IRequestListener listener) {
		String url = LPRequestUrl.getDevicePasswordURL(aes, oldPwdLen, newPwd,
				item);
		int size = CacheDefaults.DEFAULT_INDEX;
		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(item);
		rp.get(params,url, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}

				try {

					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}

				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Second step of hideSSID(true): sends setHideSSID:2 and forwards its decoded reply, or its
	 * failure, to the same listener.
	 */
	private void sendNewHideSSID(RequestItem requestItem, final IRequestListener listener) {
		int size = CacheDefaults.DEFAULT_INDEX;
		String hideSSIDURL = LPRequestUrl.getHideSSIDURL("2", requestItem);

		List<Param> params = OkHttpDataUtil.getHeaders();

		HttpRequestUtils rp = HttpRequestUtils.getRequestUtils(requestItem);
		rp.get(params,hideSSIDURL, new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}

				try {

					String result = new String(body.bytes, "UTF-8");

					if (listener != null) {
						listener.onSuccess(result);
					}

				} catch (Exception w) {
					w.printStackTrace();
					onFailure(w);
				}
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailed(e);
				}
			}

		});
	}

	/**
	 * Pushes the phone's time zone to the device as three values: the UTC offset with at most one
	 * decimal, a DST flag and the default zone's ID. No extra headers are sent. The decoded reply
	 * is wrapped as the body of an LPNetworkResponseItem.
	 */
	public void setTimezoneEx(LPDevice lpDevice, final LPNetworkListener listener) {
		RequestItem item = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();

		HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(item);

		// Pattern ".#" keeps at most one fractional digit and drops a zero fraction, so 5.5
		// becomes "5.5" and 8.0 becomes "8". Forcing '.' as the separator stops locales that use a
		// comma from producing "5,5".
		DecimalFormat decimalFormat = new DecimalFormat(".#");
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

		TimeZone tz = TimeZone.getDefault();

		String timeZone = decimalFormat.format(UTCTimeUtils.getTimeZoneOffset());

		String dstOffset = "0";
		float offset = UTCTimeUtils.getDstOffset();
		// The device gets only a flag: "1" when any DST offset currently applies, otherwise "0".
		if ( offset != 0f ) {
			dstOffset = "1";
		}
		String tzID = tz.getID();

		String finalurl = LPRequestUrl.setTimezoneExUrl(item, timeZone, dstOffset, tzID);

		requestUtils.get(finalurl, new IOkHttpRequestCallback() {

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);

				if (listener != null) {
					listener.onFailure(e);
				}
			}

			@Override
			public void onSuccess(OkHttpResponseItem body) {
				if (body == null) {
					onFailure(new Exception("err"));
					return;
				}

				try {
					String deviceResponse = new String(body.bytes, "UTF-8");

					if (listener != null) {

						LPNetworkResponseItem responseItem = new LPNetworkResponseItem();
						responseItem.body = deviceResponse;
						listener.onSuccess(responseItem);
					}

				} catch (Exception e) {
					e.printStackTrace();
					onFailure(e);
				}
			}

		});
	}
}
