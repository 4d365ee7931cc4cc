/*
 * Closed set of feed bottom sheets; its one variant is the calendar-event sheet.
 */
package com.lanteren.android.presentation.screen.feed

sealed class FeedBottomSheet {
    data object CalendarEvent : FeedBottomSheet()
}
