/*
 * Lists feature flags, each tied to a boolean resource and a string id. isEnabled reads the
 * resource on every call, and message and require build on it. ensureCompatibility checks flag
 * combinations: agent without FCM only logs a warning, while agent notifications without agent, or
 * FCM without a sender id string, throw a RuntimeException.
 */
package com.lanmezo.universal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;

import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public enum Feature {
	DEEPLINK(R.bool.universal_feature_deeplink, "universal_feature_deeplink"),
	DEEPLINK_SCHEME(R.bool.universal_feature_deeplink_scheme, "universal_feature_deeplink_scheme"),
	DEEPLINK_URI(R.bool.universal_feature_deeplink_uri, "universal_feature_deeplink_uri"),
	LOADING_ACTIVITY(R.bool.universal_feature_loading_activity, "universal_feature_loading_activity"),
	AGENT(R.bool.universal_feature_agent, "universal_feature_agent"),
	AGENT_NOTIFICATIONS(R.bool.universal_feature_agent_notifications, "universal_feature_agent_notifications"),
	FCM(R.bool.universal_feature_fcm, "universal_feature_fcm"),
	MEDIA_EXPORT(R.bool.universal_feature_media_export, "universal_feature_media_export"),
	CALL_OVERLAY(R.bool.universal_feature_call_overlay, "universal_feature_call_overlay");

	/**
	 * Boolean resource read on each isEnabled call; nothing is cached, so the value follows
	 * resource configuration.
	 */
	@BoolRes
	private final int resId;

	/**
	 * Shown in messages to name the flag.
	 */
	private final String id;

	Feature(@BoolRes int resId, String id) {
		this.resId = resId;
		this.id = id;
	}

	public static void ensureCompatibility(@NonNull Context context) {
		getRequestedPermissions(context);

		boolean fcm = FCM.isEnabled(context);

		boolean agent = AGENT.isEnabled(context);
		boolean agentNotifications = AGENT_NOTIFICATIONS.isEnabled(context);

		// this is not critical
		if (agent && !fcm) {
			Universal
				.logger()
				.w(AGENT.message(context) + " BUT " + FCM.message(context));
		}

		// this is critical
		if (!agent && agentNotifications) {
			throw new RuntimeException(AGENT.message(context) + " BUT " + AGENT_NOTIFICATIONS.message(context));
		}

		// this is critical
		if (fcm && TextUtils.isEmpty(context.getString(R.string.universal_feature_fcm_sender_id))) {
			throw new RuntimeException(FCM.message(context) + " BUT " + "universal_feature_fcm_sender_id and gcm_defaultSenderId are empty."
				+ "\nDid you applied the google services plugin?");
		}
	}

	/**
	 * Returns the permissions declared by the app's package, or an empty set when there are none
	 * or the package cannot be found.
	 */
	@NonNull
	private static Set<String> getRequestedPermissions(@NonNull Context context) {
		try {
			String[] permissions = context
				.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
				.requestedPermissions;

			if (permissions != null) {
				Set<String> ret = new HashSet<>(permissions.length);
				Collections.addAll(ret, permissions);
				return ret;
			}

		} catch (PackageManager.NameNotFoundException e) {
			// falls through to the empty set
		}

		return Collections.emptySet();
	}

	public String id() {
		return id;
	}

	public boolean isEnabled(@NonNull Context context) {
		return context
			.getResources()
			.getBoolean(resId);
	}

	public String message(@NonNull Context context) {
		return "Feature [" + id + "] is " + (isEnabled(context) ? "enabled" : "disabled");
	}

	public void require(@NonNull Context context) {
		// Fails fast with the flag's enabled or disabled message.
		if (!isEnabled(context)) throw new MissingFeatureFlagException(this, context);
	}

	public static class MissingFeatureFlagException extends RuntimeException {
		@NonNull
		private final Feature feature;

		public MissingFeatureFlagException(@NonNull Feature feature, @NonNull Context context) {
			// The message is built while the exception is created, so it records the flag state at
			// the moment of failure.
			super(feature != null ? feature.message(context) : null);
			this.feature = feature;
		}

		@NonNull
		public Feature feature() {
			return feature;
		}
	}
}
