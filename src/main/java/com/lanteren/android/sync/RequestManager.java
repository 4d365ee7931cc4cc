package com.lanteren.android.sync;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/** Plain HTTP GET of the synchronisation web service, its parameters in the query string. */
public class RequestManager {

	/** Opens url with params appended and returns the response body as a UTF-8 reader. */
	public InputStreamReader executeISR(String url, Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				sep = '&';
			}
		}
		return new InputStreamReader(new URL(sb.toString()).openStream(), Charset.forName("UTF-8"));
	}
}
