/*
 * Declares app callbacks for GCM events. Returning true from onPritatixMessageReceived stops
 * GcmIntentService from posting its own notification.
 */
package com.fenbenor.pritatix.gcm;

import android.content.Intent;

public interface GcmListener
{
	public void onGcmRegistrationIdReceived(String gcmRegistrationId);

	public boolean onPritatixMessageReceived(Intent intent, String message, String pri, String lid);

	public void onMessageReceived(Intent intent);

	public void onDeleteMessageReceived(Intent intent);

	public void onSendErrorMessageReceived(Intent intent);
}
