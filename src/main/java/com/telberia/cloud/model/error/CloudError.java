package com.telberia.cloud.model.error;

import androidx.annotation.Keep;

/**
 * Kinds of failure of a cloud request.
 */
@Keep
public enum CloudError {
    BAD_REQUEST,
    NO_AUTH,
    NOT_FOUND,
    NO_INTERNET_CONNECTION,
    UNEXPECTED_ERROR
}
