/*
 * An IOException subtype, so handlers for IOException also catch it; it is built empty or around a
 * cause.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

import java.io.IOException;

@Keep
public final class NoNetworkConnectionException extends IOException {
    public NoNetworkConnectionException() {
    }

    public NoNetworkConnectionException(Throwable cause) {
        super(cause);
    }
}
