/*
 * Final Throwable subclass whose only constructor requires a message string, which it hands to
 * Throwable.
 */
package com.lanteren.android.domain.error;

public final class BackendError extends Throwable {

    public BackendError(String message) {
        super(message);
    }

}
