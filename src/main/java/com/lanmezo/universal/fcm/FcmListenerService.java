/*
 * Android entry point for Firebase Cloud Messaging. It forwards each received message and each new
 * registration token to the shared UniversalFcm from Universal.fcm(), which does the handling.
 */
package com.lanmezo.universal.fcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanmezo.universal.Universal;

public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Universal.fcm().onMessageReceived(message);
    }

    @Override
    public void onNewToken(String token) {
        Universal.fcm().onNewToken(token);
    }
}
