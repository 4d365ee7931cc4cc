package com.dorbevex.android.internal.service;

import android.os.Bundle;
import android.util.Log;

import com.norlenor.NorleNor;

import unnamed.Logger;
import unnamed.PushListenerService;
import unnamed.SdkController;
import unnamed.SdkStatus;

/**
 * {@link FollowPushService} dispatch the task to NorleNor depending of the push type
 * this service receives.
 */
public class FollowPushService extends PushListenerService {

    private static final String tag = SdkController.class.getSimpleName();

    /**
     * Initialises the SDK first since the service can start without the app running; messages are
     * still logged when the SDK is disabled.
     */
    @Override
    public void onMessageReceived(String senderId, Bundle data) {
        super.onMessageReceived(senderId, data);
        NorleNor.init(this);
        Logger.debug(tag, "onReceive(context with senderId:" + senderId + "Data " + data);
        if (!SdkStatus.isEnabled()) {
            logMessage(senderId, data);
            return;
        }
        // Check whether the content is a NorleNor content, or not
        String message = data.getString("message");
        // Only payloads recognised as NorleNor data are handled; other pushes are just
        // logged.
        if (NorleNor.isNorleNorPushData(message)) {
            SdkController.handlePushData(this, message);
        }
        logMessage(senderId, data);
    }

    public void logMessage(String from, Bundle bundle) {
        Log.d(tag, "Message arrived from: " + from + ", with contents: " + bundle.toString());
    }
}
