package com.telberia.cloud.model.error;

import androidx.annotation.Keep;

/**
 * Error body of the cloud API, read with Gson; an empty body gives an empty response.
 */
@Keep
public class ErrorResponse {
    private String type;

    public String getType() {
        return type;
    }
}
