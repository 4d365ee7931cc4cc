/*
 * An unchecked exception that carries an integer status code. The code is kept in a public final
 * field, returned by the getter, and put into both the message and toString.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;


/**
 * Thrown when authorization went wrong.
 */
@Keep
@KeepPublicClassMembers
public final class AuthorizationFailedException extends IllegalStateException {
    public final int statusCode;

    public AuthorizationFailedException(int statusCode) {
        super(("status code is " + statusCode));
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    @Override
    public final String toString() {
        // Overrides the default format, so the class name is replaced by this fixed text.
        return "Authorization failed. statusCode=" + statusCode;
    }
}
