/*
 * Turns a feed notification kind into its string resource, wraps it with the notification builder
 * and sends the result through the notification channel.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend inline fun SydaViaViewModelImpl.showNotification(notification: FeedNotification) {
    // This when has no else branch, so adding a FeedNotification kind fails compilation until it
    // gets a string here.
    val type = when (notification) {
        is FeedNotification.CalendarAddingSuccess -> {
            StringResourceUiModel.ResId(CoreR.string.feed_calendar_add_successfully)
        }
        is FeedNotification.CalendarAddingError -> {
            StringResourceUiModel.ResId(CoreR.string.feed_calendar_add_error)
        }
        is FeedNotification.CalendarRemoveSuccess -> {
            StringResourceUiModel.ResId(CoreR.string.feed_calendar_deleted_successfully)
        }
        is FeedNotification.CalendarRemoveError -> {
            StringResourceUiModel.ResId(CoreR.string.feed_calendar_deleted_error)
        }
        is FeedNotification.NotificationAlreadyEnabled -> {
            StringResourceUiModel.ResId(CoreR.string.toast_success_already_register)
        }
        is FeedNotification.ErrorGeneric -> {
            StringResourceUiModel.ResId(CoreR.string.error_generic)
        }
    }
    // Only the two calendar success kinds are built as success; NotificationAlreadyEnabled is
    // built with success false.
    notificationChannel.send(
        notificationBuilder.buildNotification(
            message = type,
            success = (notification is FeedNotification.CalendarAddingSuccess || notification is FeedNotification.CalendarRemoveSuccess),
        ),
    )
}
