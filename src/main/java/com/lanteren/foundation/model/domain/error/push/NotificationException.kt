/*
 * Checked notification errors whose text comes from the overridden message property rather than
 * from the Exception constructor.
 */
package com.lanteren.foundation.model.domain.error.push

sealed class NotificationException(override val message: String) : Exception() {
    class FailToRetrieveException(val errorMessage: String) :
        NotificationException("Fail to retrieve notifications: $errorMessage")

    class NotificationNotFoundException : NotificationException("UiNotification Not Found")
}
