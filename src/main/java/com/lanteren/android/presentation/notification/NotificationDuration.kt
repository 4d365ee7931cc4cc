/*
 * Requested display length, mapped one-to-one to SnackbarDuration unless forceInfinite is set.
 */
package com.lanteren.android.presentation.notification

enum class NotificationDuration {
    SHORT, LONG, INDEFINITE
}
