/*
 * Unchecked, @Keep-marked exception with no fields of its own; it is built empty, with a message,
 * or wrapping a cause.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: content issue. */
@Keep
public final class ContentIssueException extends RuntimeException {
    public ContentIssueException() {
    }

    public ContentIssueException(String message) {
        super(message);
    }

    public ContentIssueException(Throwable cause) {
        super(cause);
    }
}
