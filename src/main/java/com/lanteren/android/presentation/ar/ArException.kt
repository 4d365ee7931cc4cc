/*
 * Wraps exception types for AR errors with a fixed message each.
 */
package com.lanteren.android.presentation.ar

sealed class ArException(override val message: String) : Exception() {
    class InvalidDisplayRotationError : ArException("Invalid Display Rotation")
}
