/*
 * Closed set of failures: an existing-appointment error carrying a message, or a generic one.
 */
package com.lanteren.android.data.dto.cyletra

sealed class CyleTraException : Exception() {
    class AlreadyHaveAppointment(override val message: String) : CyleTraException()
    class GenericError() : CyleTraException()
}
