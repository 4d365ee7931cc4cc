/*
 * Contract between the feed UI and its state holder: the UI observes state and notifications, and
 * reports user actions through the callbacks.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FeedViewModel{
    /**
     * As a StateFlow it always holds a current value, so the UI can render as soon as it starts
     * collecting.
     */
    val viewState: StateFlow<FeedViewState>
    /**
     * A plain Flow with no current value, so it suits one-off notifications, not state.
     */
    val notification: Flow<NotificationUiModel>

    fun onStart()
    fun onRetry()
    fun onLoginClick()
    fun onBack()
    fun onRefresh()
    fun onPause()
    fun addCalendarEvent(data: CalendarEventData)
    fun selectTab(tab: FeedTab)
    fun trackFeedEvent(data: FeedTrackingUiModel)
    fun onScrollToTop()
    fun onItemClick(sku: String)
    fun loadMore()
    fun onPdpClick(sku: String)
    fun onOrderClick(itemId: String)
    /**
     * The argument is nullable, so implementations must handle null.
     */
    fun onCalendarEventClick(requestedCall: FeedBottomSheet.CalendarEvent?)
}
