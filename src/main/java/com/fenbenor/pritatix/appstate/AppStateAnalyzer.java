package com.fenbenor.pritatix.appstate;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered listeners when the application goes to the background (its last started
 * activity stops) and back to the foreground (an activity starts while none is started).
 */
public class AppStateAnalyzer {
	private static final List<AppStateListener> listeners = new ArrayList<AppStateListener>();
	private static int startedActivities = 0;
	/** Foreground entries since the process started; the first one is launch 1. */
	private static int launchNumber = 0;

	public static synchronized void addAppStateListener(AppStateListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static synchronized void onStartActivity(Activity activity) {
		if (startedActivities++ == 0) {
			launchNumber++;
			for (AppStateListener listener : new ArrayList<AppStateListener>(listeners)) {
				listener.onApplicationDidEnterForeground(launchNumber > 1, launchNumber);
			}
		}
	}

	public static synchronized void onStopActivity(Activity activity) {
		if (startedActivities > 0 && --startedActivities == 0) {
			for (AppStateListener listener : new ArrayList<AppStateListener>(listeners)) {
				listener.onApplicationDidEnterBackground();
			}
		}
	}
}
