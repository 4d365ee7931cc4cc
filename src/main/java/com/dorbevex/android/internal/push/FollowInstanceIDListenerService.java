/*
 * When the push token is refreshed, requests a new GCM registration through RequestService; the
 * callback receives no token itself.
 */
package com.dorbevex.android.internal.push;

import com.dorbevex.android.internal.service.RequestService;

import unnamed.TokenListenerService;

/**
 * Detects when the push token changes.
 */
public class FollowInstanceIDListenerService extends TokenListenerService {

    @Override
    public void onTokenRefresh() {
        RequestService.requestGcmRegistration();
    }

}
