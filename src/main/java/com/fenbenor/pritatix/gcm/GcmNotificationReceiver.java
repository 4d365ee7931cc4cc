/*
 * Runs when the user taps a posted push notification. It starts the app's launch activity with
 * NEW_TASK and CLEAR_TOP, then reports the push as read to Pritatix, using the pri and lid decoded
 * from the intent action. If Pritatix is not active yet, a background thread polls every 50 ms for
 * up to ten minutes. It then posts the report to the main thread, whether or not Pritatix ever
 * became active.
 */
package com.fenbenor.pritatix.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.pritatix.utils.PritatixLog;

public class GcmNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		PackageManager packageManager = context.getPackageManager();
		Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(launchIntent);

		// The read event is delayed until Pritatix is active, so it is not reported before the
		// launched app starts it.
		if (!Pritatix.isActive(context))
		{
			startPushWhenPritatixIsActive(context, intent);
		}
		else
		{
			notifyPushRead(context, intent);
		}
	}

	private void startPushWhenPritatixIsActive(final Context context, final Intent intent)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				long savedTime = System.currentTimeMillis();

				// 10 * 60 * 1000 is 600000 ms; an interrupt is only logged, so polling continues
				// until Pritatix is active or the time runs out.
				while (!Pritatix.isActive(context) && (System.currentTimeMillis() - savedTime) < (10 * 60 * 1000))
				{
					try
					{
						Thread.sleep(50);
					}
					catch (InterruptedException e)
					{
						PritatixLog.e("GcmNotificationReceiver", e);
					}
				}

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						notifyPushRead(context, intent);
					}
				});
			}
		}).start();
	}

	private void notifyPushRead(final Context context, final Intent intent)
	{
		// For example, "p1##l1" gives pri "p1" and lid "l1"; an action without "##" yields one
		// element, so lid is null.
		String[] priAndlid = intent.getAction().split("##");
		if (priAndlid.length > 0)
		{
			if (priAndlid.length == 1)
			{
				Pritatix.onPushNotificationRead(context, priAndlid[0], null);
			}
			else
			{
				Pritatix.onPushNotificationRead(context, priAndlid[0], priAndlid[1]);
			}
		}
	}
}
