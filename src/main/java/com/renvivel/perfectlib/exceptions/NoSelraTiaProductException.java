/*
 * An unchecked exception with a message and, optionally, a cause that getCause returns.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class NoSelraTiaProductException extends RuntimeException {
    public NoSelraTiaProductException(String message) {
        super(message);
    }

    public NoSelraTiaProductException(String message, Throwable cause) {
        super(message, cause);
    }
}
