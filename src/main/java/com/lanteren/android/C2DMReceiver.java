/*
 * Handles C2DM push callbacks through C2DMBaseReceiver. Registration, unregistration and errors
 * are logged, and the registration id saved through C2DMessaging is read to compare with a newly
 * issued one.
 */
package com.lanteren.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.google.android.c2dm.C2DMessaging;
import com.fenbenor.utils.ObjectHelper;
import com.fenbenor.utils.log.Log;

public class C2DMReceiver extends C2DMBaseReceiver {
	
	public static final int NOTIFICATION_ID = 1;
	
	/**
	 * The string passed to super is the sender id the base receiver registers with.
	 */
	public C2DMReceiver() {
		super("YOUR_SENDER_ID");
	}

	public static void unregisterAllAlerts(Context context)
	{
		String registrationId = C2DMessaging.getRegistrationId(context);
		Log.d("C2DMReceiver-unregisterAllAlerts : " + registrationId);
		// Returns early when no registration id has been saved.
		if (ObjectHelper.isEmpty(registrationId))
			return;
		
	}
	
	@Override
	public void onRegistered(Context context, String registrationId) {
		String registrationIdSaved = C2DMessaging.getRegistrationId(context);
		Log.d("C2DMReceiver-onRegistered registrationId (new) : " + registrationId);
		Log.d("C2DMReceiver-onRegistered registrationIdSaved (old) : " + registrationIdSaved);
		
		// Returns when nothing was saved before or the new id equals the saved one, so only a
		// changed id gets past this check.
		if (ObjectHelper.isEmpty(registrationIdSaved) || registrationId.equals(registrationIdSaved))
			return;
		
	}
	
	
	private void updateRegistrationIdServer(int idAlertePush, int checkAlertePush, String registrationId) {
		Log.d("Update registration Id for third-party server");
		Log.d("idAlerteImmo : " + idAlertePush);
		Log.d("checkCode : " + checkAlertePush);
		Log.d("idUtilisateur : " + registrationId);
	}

	@Override
	public void onUnregistered(Context context) {
		// Reuses the static helper, which reads the stored id first.
		unregisterAllAlerts(context);
	}


	@Override
	public void onError(Context context, String errorId) {
		Log.d("C2DMReceiver-onError : " + errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		
		NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

	}
}
