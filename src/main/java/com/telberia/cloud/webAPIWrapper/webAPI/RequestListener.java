/*
 * Callback for a wrapped call's outcome: a successful body with its HTTP code, a parsed or empty
 * ErrorResponse with its code, or a ConnectionStatus when no usable response arrived.
 */
package com.telberia.cloud.webAPIWrapper.webAPI;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.telberia.cloud.model.error.ErrorResponse;
import com.telberia.cloud.webAPIWrapper.utils.ConnectionStatus;

public interface RequestListener<T> {

    @Keep
    void onResponse(@NonNull T response, int statusCode);

    @Keep
    void onError(@NonNull ErrorResponse errorResponse, int statusCode);

    @Keep
    void onFailure(@NonNull ConnectionStatus connectionStatus);

}
