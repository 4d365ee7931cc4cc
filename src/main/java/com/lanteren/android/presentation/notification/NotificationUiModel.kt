package com.lanteren.android.presentation.notification

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

/**
 * Represents a UI model for notifications, containing information about the message, success state,
 * duration, and haptic feedback preference.
 *
 * @property message The message to be displayed in the notification, represented as a string resource.
 * @property forceInfinite Indicates whether the notification must stay displayed regardless of its duration.
 * @property success Indicates whether the notification is a success or error message.
 * @property duration The duration for which the notification should be displayed.
 * @property haptic Indicates whether haptic feedback should accompany the notification.
 * @property withDismissAction Indicates whether the notification has a dismiss action.
 * @property action The action of the notification, with an optional label.
 */
data class NotificationUiModel @Deprecated("Use NotificationBuilder instead") constructor(
    val message: StringResourceUiModel,
    val forceInfinite: Boolean = false,
    val duration: NotificationDuration = NotificationDuration.SHORT,
    val success: Boolean = true,
    val haptic: Boolean = !success,
    val withDismissAction: Boolean = false,
    val action: NotificationAction = NotificationAction.NoAction
) {
    // The Unit parameter tells this constructor apart from the deprecated primary one.
    constructor(
        message: StringResourceUiModel,
        forceInfinite: Boolean,
        duration: NotificationDuration,
        success: Boolean,
        haptic: Boolean,
        withDismissAction: Boolean,
        action: NotificationAction,
        internal: Unit
    ) : this(message, forceInfinite, duration, success, haptic, withDismissAction, action)
}
