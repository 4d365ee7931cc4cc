/*
 * A checked store mode error raised when an Rms code is null.
 */
package com.lanteren.foundation.model.domain.error.storemode

sealed class StoreModeException(override val message: String) : Exception() {

    class NullRmsCodeException : StoreModeException("Rms code can't be null")
}
