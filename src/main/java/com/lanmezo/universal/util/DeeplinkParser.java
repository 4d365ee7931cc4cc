/*
 * Turns a nullable Uri into a Deeplink. parse sends http and https links to path-segment dispatch
 * and every other scheme to custom-scheme handling, which itself falls back to the same path
 * dispatch when the host is not "rtcc". Both routes build a Config from the uri and pass its
 * environment's base URL to HttpClientModule before any segment or query check, so a link that
 * later throws has still set the base URL. A wrong shape raises MalformedUriException, and an
 * unknown first path segment raises UnsupportedUriException.
 */
package com.lanmezo.universal.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.httpclient.di.HttpClientModule;
import com.lanmezo.pratik.extensions.UriExtensionsKt;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.model.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.midanex.sdk.util.OldLogger;


/**
 * Parses a {@link Uri} in order to produce a {@link Deeplink}.
 */
public abstract class DeeplinkParser {

	private static final OldLogger logger = OldLogger.get("DEEPLINK_PARSER");

	/**
	 * Prevent creation
	 */
	private DeeplinkParser() {
	}

	/**
	 * Gathers the uri-derived call details into one Config. callNotStartedUrl is null when that
	 * query parameter is absent.
	 */
	private static Config config(@NonNull Uri uri, @NonNull Environment environment) {
		return new Config()
			.environment(environment)
			.uri(uri)
			.reference(UriExtensionsKt.getDisplayName(uri))
			.calleeId(UriExtensionsKt.getCallId(uri))
			.callNotStartedUrl(uri.getQueryParameter("callNotStartedUrl"));
	}

	/**
	 * Checks for an exact segment count and logs an error with the actual segments on any
	 * mismatch, so every failed check leaves a log line.
	 */
	private static boolean expectedPathSegments(@NonNull List<String> pathSegments, int segmentsCount) {
		if (pathSegments.size() != segmentsCount) {
			logger.e("Expected [%d] segments but got [%d] instead. Segments=%s", segmentsCount, pathSegments.size(), Arrays.toString(pathSegments.toArray()));
			return false;
		}
		return true;
	}

	@NonNull
	public static Deeplink parse(@Nullable Uri uri) throws Exception {
		logger.d("parse(%s)", uri);

		// A null uri is not an error and yields EmptyLink.
		if (uri == null) return EmptyLink.Instance;

		String scheme = uri.getScheme();

		// A uri without a scheme, such as a relative one, goes to the custom-scheme branch.
		if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")))
			return parseWithHttpScheme(uri);
		else
			return parseWithCustomScheme(uri);
	}

	@NonNull
	private static Deeplink parseWithCustomScheme(@NonNull Uri uri) throws Exception {
		if (!"rtcc".equals(uri.getHost())) {
			return parseWithHttpScheme(uri);
		}

		String specificPart = uri.getSchemeSpecificPart();
		if (TextUtils.isEmpty(specificPart) || "//".equalsIgnoreCase(specificPart)) {
			return EmptyLink.Instance;
		}

		Config config = config(uri, Environment.with(uri.getPath()));

		HttpClientModule.Companion.initBaseUrl(config.environment().baseUrl());

		// Only mode=register with a token makes a registration link; every other rtcc link becomes
		// a call link.
		if (TextUtils.equals("register", uri.getQueryParameter("mode"))) {
			String token = uri.getQueryParameter("token");
			if (token == null) {
				logger.e("Expected [token] as query parameter!");
				throw new MalformedUriException(uri);
			} else {
				return AgentRegistrationStepLink.Companion.create(token, config, true);
			}
		} else {
			return CallStepLink.Companion.create(config);
		}
	}

	@NonNull
	private static Deeplink parseWithHttpScheme(@NonNull Uri uri) throws Exception {
		Config config = config(uri, Environment.with(uri));

		HttpClientModule.Companion.initBaseUrl(config.environment().baseUrl());

		List<String> segments = uri.getPathSegments();
		if (segments.isEmpty()) {
			return EmptyLink.Instance;
		} else {
			String action = segments.get(0);
			switch (action) {
				case "register": {
					// The second segment is the token; register passes true and sso passes false
					// to the same factory.
					if (expectedPathSegments(segments, 2)) {
						String token = segments.get(1);
						Deeplink alink = AgentRegistrationStepLink.Companion.create(token, config, true);
						return alink;
					} else {
						throw new MalformedUriException(uri);
					}
				}
				case "sso": {
					if (expectedPathSegments(segments, 2)) {
						String token = segments.get(1);
						Deeplink alink = AgentRegistrationStepLink.Companion.create(token, config, false);
						return alink;
					} else {
						throw new MalformedUriException(uri);
					}
				}
				// These actions only need two segments; the second one is not read, and the call
				// link is built from the config alone.
				case "mobile":
				case "call":
				case "noapp":
				case "noapp_webrtc":
				case "app_webrtc": {
					if (expectedPathSegments(segments, 2)) {
						return CallStepLink.Companion.create(config);
					} else {
						throw new MalformedUriException(uri);
					}
				}
				case "b": {
					// Accepted shapes are /b/x, /b/n/x, /b/w/x and /b/n/w/x. Checks run in order,
					// so a valid four-segment link still logs three failed counts first.
					if (expectedPathSegments(segments, 2)
							|| (expectedPathSegments(segments, 3) && segments.get(1).equals("n"))
							|| (expectedPathSegments(segments, 3) && segments.get(1).equals("w"))
							|| (expectedPathSegments(segments, 4) && segments.get(1).equals("n") && segments.get(2).equals("w"))) {
						return CallStepLink.Companion.create(config);
					} else {
						throw new MalformedUriException(uri);
					}
				}
				case "debug": {
					if (expectedPathSegments(segments, 2)) {
						String token = segments.get(1);
						// Matching ignores case, so /debug/TRUE enables debug.
						switch (token.toLowerCase(Locale.ROOT)) {
							case "true": {
								return DebugLink.Companion.create(true);
							}
							case "false": {
								return DebugLink.Companion.create(false);
							}
							default: {
								logger.e("Unsupported debug value [%s]", token);
								throw new MalformedUriException(uri);
							}
						}
					} else {
						throw new MalformedUriException(uri);
					}
				}
				default: {
					logger.e("Unsupported action [%s]", action);
					throw new UnsupportedUriException(uri);
				}
			}
		}
	}

	public static class MalformedUriException extends Exception {
		public MalformedUriException(Uri uri) {
			super("Malformed uri " + uri);
		}
	}

	public static class UnsupportedUriException extends Exception {
		public UnsupportedUriException(Uri uri) {
			super("Unsupported uri " + uri);
		}
	}
}
