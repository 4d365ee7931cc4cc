package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.ApiCallback;
import com.lanmezo.universal.api.JsonApi;

/**
 * Callbacks for a push notification test request, each carrying the API response holder.
 */
public interface RequestNotificationTestCallback {

    class Success extends ApiCallback<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> {

        public Success(@NonNull Holder<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> holder) {
            super(holder);
        }
    }

    class Error extends ApiCallback<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> {

        /**
         * No-argument form for errors that have no response holder.
         */
        public Error() {
        }

        public Error(@NonNull Holder<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> holder) {
            super(holder);
        }
    }

    /**
     * Called when request notification test has been successfully completed
     *
     * @param success the success callback
     */
    void onRequestNotificationTestSuccess(@NonNull Success success);

    /**
     * Called when request notification test has been unsuccessfully completed
     *
     * @param error the error callback
     */
    void onRequestNotificationTestError(@NonNull Error error);

}
