// Stand-in for the retired C2DM client library (no registry serves it): dispatches the C2DM intents to the callbacks.
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {
    private final String senderId;

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
        this.senderId = senderId;
    }

    protected abstract void onMessage(Context context, Intent intent);

    public abstract void onError(Context context, String errorId);

    public void onRegistered(Context context, String registrationId) { }

    public void onUnregistered(Context context) { }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(this, intent);
        } else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            if (error != null) {
                // An error only reaches onError here and the stored registration id is kept,
                // whereas the C2DM library's receiver also clears that id and, on
                // SERVICE_NOT_AVAILABLE, schedules a new registration attempt after a growing
                // delay.
                onError(this, error);
            } else if (intent.getStringExtra("unregistered") != null) {
                C2DMessaging.setRegistrationId(this, "");
                onUnregistered(this);
            } else {
                String id = intent.getStringExtra("registration_id");
                C2DMessaging.setRegistrationId(this, id);
                onRegistered(this, id);
            }
        }
    }
}
