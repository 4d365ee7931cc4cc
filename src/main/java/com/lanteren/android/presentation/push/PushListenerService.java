package com.lanteren.android.presentation.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanteren.android.presentation.screen.luggage.LuggageMapActivity;

import unnamed.ConstructorMarker;
import unnamed.LocalBroadcasts;
import unnamed.NullChecks;
import unnamed.PushNotifications;
import unnamed.PushReceiverService;

/**
 * Receives push messages and notifies the user about luggage position updates.
 */
public final class PushListenerService extends PushReceiverService {

	public static final Companion Companion = new Companion(null);

	/**
	 * The broadcast manager used to send a broadcast message when a push is received from HV2.
	 */
	private final LocalBroadcasts broadcastManager = LocalBroadcasts.getInstance(this);

	@Override
	public void onMessageReceived(String from, Bundle data) {
		// The superclass handler runs first, even when the bundle is null.
		super.onMessageReceived(from, data);
		if (data == null) {
			return;
		}
		String hv2Position = data.getString("hv2_position");
		// Only a value parsing to "true" triggers the update; an absent or other value drops the
		// message with no broadcast and no notification.
		if (hv2Position != null && Boolean.parseBoolean(hv2Position)) {
			// Screens listening for this action are told to reload before the notification is
			// shown.
			broadcastManager.sendBroadcast(new Intent("BROADCAST_LUGGAGE_UPDATED"));

			String moduleId = data.getString("module_id");
			String message = data.getString("data");

			Context context = this;
			// A luggage update without "module_id" throws here, after the broadcast has already
			// been sent, so no notification is shown.
			if (moduleId == null) {
				NullChecks.throwNullPointer();
			}

			// Opens the luggage map of this module when the notification is tapped
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					LuggageMapActivity.Companion.createIntent$default(LuggageMapActivity.Companion, context, moduleId, false, 4, null),
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        PushNotifications.Companion.showNotification(context, contentIntent, message);
                }
        }

	public static final class Companion {

		private Companion() {
		}

		public Companion(ConstructorMarker marker) {
			this();
		}
	}
}
