/*
 * Contract between the inbox screen and its state holder. The screen reads the current
 * InboxViewState from viewState and collects redirection for destinations to navigate to. Each
 * user action is sent back through its own callback: retry, refresh, dismiss, link and URL clicks,
 * and selecting, opening, expanding or deleting a notification. Tracking events are passed in
 * through trackNotificationEvent.
 */
package com.lanteren.android.presentation.screen.account.inbox

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxTrackingUIModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxViewState
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface InboxViewModel {
    /**
     * A StateFlow always holds a value, so a screen that subscribes renders the latest state at
     * once.
     */
    val viewState: StateFlow<InboxViewState>
    val redirection: Flow<NotificationsPreferencesDestination>
    fun onRetry()
    fun onDismiss()
    fun onRefresh()
    fun onActivateClicked()
    fun onLinkClicked(link: String)
    fun onUrlClicked(url: String)
    fun onNotificationSelected(notification: InboxNotificationUiModel)
    fun onNotificationDeleted(notification: InboxNotificationUiModel)
    fun onNotificationOpened(notification: InboxNotificationUiModel)
    fun onItemExpanded(item: InboxNotificationUiModel)
    fun trackNotificationEvent(event: InboxTrackingUIModel)

    /**
     * The long-press tooltip of the notification list: shown from the question button, hidden
     * when dismissed.
     */
    fun showLongPressTooltip()
    fun hideLongPressTooltip()
}
