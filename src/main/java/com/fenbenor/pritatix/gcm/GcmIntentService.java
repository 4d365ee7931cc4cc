/*
 * Handles GCM intents on the IntentService worker thread and routes each one by message type. Send
 * errors and deletions go straight to the app's GcmListener. For ordinary messages, Pritatix
 * pushes are offered to the listener first. If the listener does not handle one, or there is no
 * listener, a notification is posted and Pritatix is told of receipt, but only when the push has
 * text and a registration id is still stored. Other messages go to onMessageReceived. After every
 * branch, GcmBroadcastReceiver.completeWakefulIntent is called for the intent.
 */
package com.fenbenor.pritatix.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.pritatix.utils.DeviceInfo;
import com.fenbenor.pritatix.utils.PritatixLog;
import com.fenbenor.pritatix.utils.TimeProvider;

public class GcmIntentService extends IntentService
{
	public final static int NOTIFICATION_ID = 1;

	public GcmIntentService()
	{
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();

		if (PritatixLog.canLog(this.getClass(), (byte) 16))
		{
			PritatixLog.v("A push message has been received. Intent: " + intent + ". Extras: " + extras);
		}

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// An empty extras bundle skips all dispatch but still reaches completeWakefulIntent.
		if (!extras.isEmpty())
		{
			GcmListener listener = Pritatix.getGcmListener(this);

			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
			{
				if (listener != null)
				{
					listener.onSendErrorMessageReceived(intent);
				}
			}
			else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
			{
				if (listener != null)
				{
					listener.onDeleteMessageReceived(intent);
				}
			}
			else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
			{
				boolean isPritatixMessage = Pritatix.isPritatixPushNotification(intent);

				if (isPritatixMessage)
				{
					Pritatix.PritatixPushNotification pritatixPushNotification = Pritatix.getPritatixPushNotification(intent);
					String lid = pritatixPushNotification.getLid();
					String pri = pritatixPushNotification.getPri();
					String message = pritatixPushNotification.getMessage();

					if (listener != null)
					{
						// Returning true means the app shows the message itself; false with
						// non-null text falls through to the notification below.
						boolean handled = listener.onPritatixMessageReceived(intent, message, pri, lid);

						if (!handled && message != null)
						{
							// A null registration id means the token was removed, so the push is
							// dropped with no notification and no receipt report.
							if (DeviceInfo.getGcmRegistrationId() != null)
							{
								sendNotification(message, pri, lid);
								Pritatix.onPushNotificationReceived(getApplicationContext(), pri, lid);
								PritatixLog.v("The GCM listener has not handled the push message, displaying a notification.");
							}
							else
							{
								PritatixLog.v("The GCM token was removed, no notification.");
							}
						}
					}
					else if (message != null)
					{
						if (DeviceInfo.getGcmRegistrationId() != null)
						{
							sendNotification(message, pri, lid);
							Pritatix.onPushNotificationReceived(getApplicationContext(), pri, lid);
							PritatixLog.v("There is no GCM listener, displaying a notification.");
						}
						else
						{
							PritatixLog.v("The GCM token was removed, no notification.");
						}
					}
				}
				else if (listener != null)
				{
					listener.onMessageReceived(intent);
				}
			}
		}

		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(String message, String pri, String lid)
	{
		if (message != null)
		{
			NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			PackageManager packageManager = this.getPackageManager();
			Intent pushIntent = new Intent(this, GcmNotificationReceiver.class);
			// The action carries "pri##lid" for GcmNotificationReceiver to split, e.g. pri "a" and
			// lid "b" give "a##b". A distinct action also keeps PendingIntents for different
			// pushes from matching each other.
			pushIntent.setAction(pri + "##" + lid);
			PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, pushIntent, 0);
			String applicationName = null;
			int applicationIcon = 0;

			try
			{
				ApplicationInfo ai = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
				applicationIcon = ai.icon;

				try
				{
					// If the label resource cannot be found, the title falls back to
					// ApplicationInfo.name.
					applicationName = this.getResources().getString(ai.labelRes);
				}
				catch (Resources.NotFoundException e)
				{
					applicationName = ai.name;
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// If this lookup fails, the icon stays 0 and the title stays null.
				PritatixLog.e("Unable to retrieve application info", e);
			}

			// A positive icon id set through GcmUtils.setNotificationIconId wins; zero or negative
			// falls back to the app icon.
			int iconId = GcmUtils.getNotificationIconId();
			if (iconId <= 0)
			{
				iconId = applicationIcon;
			}

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(iconId)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), applicationIcon)).setAutoCancel(true).setContentTitle(applicationName)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setContentIntent(contentIntent);

			// The notification id is the current time in seconds, so pushes a second or more apart
			// stay separate, while two in the same second replace each other.
			mNotificationManager.notify((int) (TimeProvider.currentTimeMillis() / 1000), mBuilder.build());
		}
	}
}
