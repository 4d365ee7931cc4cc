/*
 * Pairs an error kind from the model CloudError enum with a short message key, usually built from
 * an HTTP status code by fromCode. Callers read both through the getters; nothing changes them
 * after construction.
 */
package com.telberia.cloud.helper;

import androidx.annotation.Keep;

import java.util.Locale;

@Keep
public class CloudError {
    private com.telberia.cloud.model.error.CloudError error;
    private String message;

    public CloudError(com.telberia.cloud.model.error.CloudError error, String message) {
        this.error = error;
        this.message = message;
    }

    public static CloudError fromCode(int statusCode) {
        CloudError error;
        // 401 and 403 both map to NO_AUTH; any other status, such as 500, gives UNEXPECTED_ERROR
        // with the code itself as the message, "500".
        switch (statusCode) {
            case 400:
                error = new CloudError(com.telberia.cloud.model.error.CloudError.BAD_REQUEST, "bad_request");
                break;
            case 401:
            case 403:
                error = new CloudError(com.telberia.cloud.model.error.CloudError.NO_AUTH, "not_logged_in");
                break;
            case 404:
                error = new CloudError(com.telberia.cloud.model.error.CloudError.NOT_FOUND, "not_found");
                break;
            default:
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                error = new CloudError(com.telberia.cloud.model.error.CloudError.UNEXPECTED_ERROR, String.format(Locale.ENGLISH, "%d", statusCode));
                break;
        }

        return error;
    }

    public com.telberia.cloud.model.error.CloudError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
