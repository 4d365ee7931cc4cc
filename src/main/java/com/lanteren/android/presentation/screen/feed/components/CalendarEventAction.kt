/*
 * Wraps adding and removing a calendar event into click handlers that first go through
 * ensureCalendarPermission, passing it the permission launcher and the shared card-action holder.
 * The view model is called only from onGranted. Building a lambda requests nothing; the permission
 * path runs only when the returned lambda is invoked.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.lanteren.android.presentation.screen.feed.FeedViewModel
import kotlin.jvm.internal.Ref

/** Returns the action that adds the event to the calendar through [ensureCalendarPermission]. */
internal fun calendarEventAction(
    viewModel: FeedViewModel,
    context: Context,
    cardActionState: Ref.ObjectRef<CardActionUi?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
): () -> Unit =
    {
        ensureCalendarPermission(
            context = context,
            cardActionState = cardActionState,
            permissionLauncher = permissionLauncher,
            onGranted = { viewModel.addEventToCalendar() },
        )
    }

/**
 * Mirrors calendarEventAction with the same permission path, and only the onGranted call differs,
 * so a change to the permission flow belongs in both.
 */
internal fun removeCalendarEventAction(
    viewModel: FeedViewModel,
    context: Context,
    cardActionState: Ref.ObjectRef<CardActionUi?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
): () -> Unit =
    {
        ensureCalendarPermission(
            context = context,
            cardActionState = cardActionState,
            permissionLauncher = permissionLauncher,
            onGranted = { viewModel.removeEventFromCalendar() },
        )
    }
