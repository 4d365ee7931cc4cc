/*
 * HTTP methods a CloudRequest can carry.
 */
package com.telberia.cloud.helper;

import androidx.annotation.Keep;

@Keep
public enum RequestType {
    GET,
    POST,
    PATCH,
    DELETE,
    PUT
}
