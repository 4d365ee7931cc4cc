/*
 * Maps one snapshot of fourteen combined values into a SydaViaScreenViewState by reading each
 * value at a fixed array position and casting it to the expected type.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaUiModel
import kotlinx.coroutines.flow.FlowCollector

class SydaViaViewModelImplSpecialInlinedCombine13(val viewModel: SydaViaViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<SydaViaScreenViewState>, values: Array<Any?>) {
        // Positions must match the order of the flows passed to the combine; a value of the wrong
        // type at any index fails its cast, and only positions 2 and 5 may be null.
        val feedLoading = values[0] as SydaViaUiModel
        val feedFailed = values[1] as ContactUsUiModel
        val feedLastContentLoadedId = values[2] as String?
        val isLoadingMoreContent = values[3] as Boolean
        val selectedEvent = values[4] as CalendarEventUiModel
        val selectedBottomSheet = values[5] as SydaViaBottomSheet?
        val showCalendarPermission = (values[6] as Boolean) && viewModel.canShowCalendarPermission
        // Exactly one state is emitted per call.
        collector.emit(
            SydaViaScreenViewState(
                feedLoading = feedLoading,
                feedFailed = feedFailed,
                feedLastContentLoadedId = feedLastContentLoadedId,
                isLoadingMoreContent = isLoadingMoreContent,
                feedSelectedEvent = selectedEvent,
                selectedBottomSheet = selectedBottomSheet,
                feedCalendarShowPermission = showCalendarPermission,
                expandedCards = values[7] as Boolean,
                requestRemoveCalendar = values[8] as Boolean,
                calendarAddingError = values[9] as Boolean,
                calendarAddingSuccess = values[10] as Boolean,
                calendarRemovingError = values[11] as Boolean,
                calendarRemovingSuccess = values[12] as Boolean,
                feedCalendarAlreadyEnabledNotification = values[13] as Boolean
            )
        )
    }
}
