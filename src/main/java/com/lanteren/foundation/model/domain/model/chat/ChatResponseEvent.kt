/*
 * Sealed hierarchy of events the chat reports: UI notifications such as unread counts, visibility
 * changes and incoming messages, plus URLs classed as web links, deep links or unknown; since
 * every level is sealed, a when over it can be exhaustive.
 */
package com.lanteren.foundation.model.domain.model.chat

sealed interface ChatResponseEvent {
    data object UnhandledChatEvent : ChatResponseEvent
    sealed interface UiNotification : ChatResponseEvent {
        data class UnReadCountNotification(
            val count: Int,
        ) : UiNotification

        data object AppShouldAskForPermissions : UiNotification

        data object ChatIsVisibleUiNotification : UiNotification

        data object ChatIsMinimisedUiNotification : UiNotification

        data object ChatIsClosedUiNotification : UiNotification

        data class MessageChatUiNotificationReceived(
            val message: String,
            val isProactiveChat: Boolean,
            val fromName: String,
            val image: String?,
        ) : UiNotification
    }

    /**
     * Declared outside UiNotification's body yet implements it, so a when over UiNotification must
     * also handle this case.
     */
    data object OnLoadingChat : UiNotification

    sealed interface TargetedUrlReceived : ChatResponseEvent {
        data class WebAppLinkUrl(
            val url: String,
        ) : TargetedUrlReceived

        data class DeepLinkUrl(
            val url: String,
        ) : TargetedUrlReceived

        data object UnknownUrl : TargetedUrlReceived
    }
}
