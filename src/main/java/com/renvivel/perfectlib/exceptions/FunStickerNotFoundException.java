/*
 * Unchecked, @Keep-marked exception that adds nothing to RuntimeException; it is built either
 * empty or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: fun sticker not found. */
@Keep
public final class FunStickerNotFoundException extends RuntimeException {
    public FunStickerNotFoundException() {
    }

    public FunStickerNotFoundException(String message) {
        super(message);
    }
}
