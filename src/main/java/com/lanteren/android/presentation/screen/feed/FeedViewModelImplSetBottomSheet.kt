/*
 * Replaces the feed's bottom sheet state with the given calendar-event sheet.
 */
package com.lanteren.android.presentation.screen.feed

import kotlinx.coroutines.flow.update

internal fun FeedViewModelImpl.setBottomSheet(bottomSheet: FeedBottomSheet.CalendarEvent) {
    bottomSheetState.update {
        bottomSheet
    }
}
