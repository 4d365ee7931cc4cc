/*
 * createNotification must run before progressUpdate can show anything, because mBuilder stays null
 * until then. Each update redraws the notification under the same id. A value of 100 or more
 * removes the notification, then calls the listener's progressUpdate followed by its completed.
 */
package com.lanteren.android.helper;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lanteren.android.R;

/**
 * The download notification of a synchronisation: shows its progress and passes it on to the
 * screen listening, which is told when the download reaches 100%.
 */
public class NotificationHelper {

	/**
	 * Gets each value passed to progressUpdate, and completed after it on each call with 100 or
	 * more.
	 */
	public interface NotificationLisner {
		void progressUpdate(int percentageComplete);

		void completed();
	}

	/**
	 * A single fixed id, so each notify replaces the earlier notification instead of adding
	 * another.
	 */
	private static final int NOTIFICATION_ID = 5454;

	private final Context mContext;
	private NotificationCompat.Builder mBuilder;
	private NotificationLisner mListener;

	public NotificationHelper(Context context) {
		// Keeps the application context, so the helper holds no reference to an activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Calling it again replaces the builder with a new one at 0% under the same id.
	 */
	public void createNotification() {
		mBuilder = new NotificationCompat.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(mContext.getString(R.string.app_name))
				.setContentText(mContext.getString(R.string.app_synchro))
				.setOngoing(true)
				.setProgress(100, 0, false);
		notifyManager();
	}

	public void setProgressListener(NotificationLisner listener) {
		mListener = listener;
	}

	public void progressUpdate(int percentageComplete) {
		if (mBuilder != null) {
			// At 100 or more the notification is cancelled, not redrawn. mBuilder is kept, so a
			// later value below 100 shows the notification again.
			if (percentageComplete >= 100) {
				((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
			} else {
				mBuilder.setProgress(100, percentageComplete, false);
				notifyManager();
			}
		}
		// The listener is called even when createNotification never ran.
		if (mListener != null) {
			mListener.progressUpdate(percentageComplete);
			if (percentageComplete >= 100) {
				mListener.completed();
			}
		}
	}

	private void notifyManager() {
		((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, mBuilder.build());
	}
}
