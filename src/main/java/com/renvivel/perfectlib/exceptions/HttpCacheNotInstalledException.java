/*
 * Unchecked, @Keep-marked exception with no fields or logic of its own; it is built either empty
 * or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: http cache not installed. */
@Keep
public final class HttpCacheNotInstalledException extends RuntimeException {
    public HttpCacheNotInstalledException() {
    }

    public HttpCacheNotInstalledException(String message) {
        super(message);
    }
}
