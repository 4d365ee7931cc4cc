/*
 * Unchecked, @Keep-marked exception with no fields or logic of its own; it is built either empty
 * or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: fun sticker not supported. */
@Keep
public final class FunStickerNotSupportedException extends RuntimeException {
    public FunStickerNotSupportedException() {
    }

    public FunStickerNotSupportedException(String message) {
        super(message);
    }
}
