/*
 * Builds the click handlers for the calendar button of the SydaVia event screen. Each returned
 * lambda first sends a tracking event keyed by the current calendar event. It then either hands
 * the view-model's add or remove action to requestCalendarPermissions, together with the shared
 * event holder and permission launcher, or leaves the screen. viewState.value is read when the
 * lambda runs, not when it is built, so a click acts on the latest state.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import kotlin.jvm.internal.Ref

/** Tracks the click and adds the current event to the calendar once permissions are granted. */
fun addToCalendarClickAction(
    viewModel: SydaViaViewModel,
    viewState: State<SydaViaScreenViewState>,
    context: Context,
    eventHolder: Ref.ObjectRef<SydaViaEventUiModel?>,
    calendarPermissionsRequestCallback: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
): () -> Unit = {
    viewModel.trackEvent(
        SydaViaTrackingUiModel.OnHitAddToCalendarEvent(viewState.value.calendarEvent.key)
    )
    context.requestCalendarPermissions(
        fallbackEvent = eventHolder,
        calendarPermissionsRequestCallback = calendarPermissionsRequestCallback,
        fallbackAction = viewModel::addEventToCalendar
    )
}

/** Removes the event from the calendar when it was added, otherwise cancels. */
fun calendarEventClickAction(
    viewModel: SydaViaViewModel,
    viewState: State<SydaViaScreenViewState>,
    context: Context,
    eventHolder: Ref.ObjectRef<SydaViaEventUiModel?>,
    calendarPermissionsRequestCallback: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
): () -> Unit = {
    if (viewState.value.calendarEvent.isAddedToCalendar == true) {
        // This branch is reached only when isAddedToCalendar is exactly true; null and false both
        // take the cancel branch below.
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitRemoveFromCalendarEvent(viewState.value.calendarEvent.key)
        )
        context.requestCalendarPermissions(
            fallbackEvent = eventHolder,
            calendarPermissionsRequestCallback = calendarPermissionsRequestCallback,
            fallbackAction = viewModel::removeEventFromCalendar
        )
    } else {
        // The cancel path makes no permission request: the click is tracked and the screen is left
        // through onBack.
        viewModel.trackEvent(
            SydaViaTrackingUiModel.OnHitCancelEvent(viewState.value.calendarEvent.key)
        )
        viewModel.onBack()
    }
}
