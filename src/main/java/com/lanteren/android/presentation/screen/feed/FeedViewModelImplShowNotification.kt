/*
 * Maps each feed notification kind to a string resource, builds a notification from it, and sends
 * it through eventChannel. The send suspends until the channel takes it.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.sydavia.FeedNotification
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Sends a notification for the given feed event; calendar add/remove successes are marked as success
 */
internal suspend fun FeedViewModelImpl.showNotification(notification: FeedNotification) {
    val isAddingSuccess = notification is FeedNotification.CalendarAddingSuccess
    // The when has no else branch, so a new FeedNotification subtype will not compile until it
    // gets a string here.
    val resId = when (notification) {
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

    notificationBuilder.buildNotification(
        text = resId,
        isSuccess = isAddingSuccess || notification is FeedNotification.CalendarRemoveSuccess,
    ).run {
        eventChannel.send(this)
    }
}
