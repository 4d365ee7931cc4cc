/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: no survey setting. */
@Keep
public final class NoSurveySettingException extends RuntimeException {
    public NoSurveySettingException() {
    }

    public NoSurveySettingException(String message) {
        super(message);
    }
}
