/*
 * Defines the internal chat events raised from SDK callbacks and maps each one onto the app-wide
 * ChatResponseEvent type. Because the hierarchy is sealed, toResponseEvent can be an exhaustive
 * when, and the compiler rejects a new subtype until it has a mapping. Several events collapse to
 * UnhandledChatEvent and lose their payload. URL, unread-count, notification and lifecycle events
 * map to dedicated responses.
 */
package com.lanteren.core.infrastructure.chat.model

import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.OnLoadingChat
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.TargetedUrlReceived
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.AppShouldAskForPermissions
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.ChatIsClosedUiNotification
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.ChatIsMinimisedUiNotification
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.ChatIsVisibleUiNotification
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.MessageChatUiNotificationReceived
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UiNotification.UnReadCountNotification
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent.UnhandledChatEvent

internal sealed interface ChatEvent {

    /**
     * These are URL classifications. Each one maps to the matching TargetedUrlReceived case, and
     * the url is carried over unchanged.
     */
    sealed interface UrlType : ChatEvent {
        data object UnknownUrl : UrlType
        data class DeepLinkUrl(val url: String) : UrlType
        data class WebAppLinkUrl(val url: String) : UrlType
    }

    data object RequirePermissions : ChatEvent
    /**
     * The mapping below sends ClearChatEvent to UnhandledChatEvent.
     */
    data object ClearChatEvent : ChatEvent
    data object ChatIsClosing : ChatEvent
    data object ChatIsLoading : ChatEvent
    data object ChatIsVisible : ChatEvent
    data object ChatMinimising : ChatEvent
    data object DisConnectedToChat : ChatEvent
    data class AddToBasket(val productId: String?, val skuId: String?) : ChatEvent
    /**
     * The count is forwarded unchanged into UnReadCountNotification.
     */
    data class UnReadCount(val count: Int) : ChatEvent
    data class ChatEndedBy(val message: String?) : ChatEvent
    data class ViewProductDetails(val productId: String?, val skuId: String?) : ChatEvent
    data class Error(val message: String?, val errorCode: Int) : ChatEvent
    data class ChatNotificationReceived(
        val message: String?,
        val isProactiveChat: Boolean,
        val fromName: String?,
        val image: String?,
    ) : ChatEvent

    companion object {
        /**
         * The when is an expression with no else branch, so it must cover every subtype. Objects
         * are matched by equality and data classes by is checks. For ChatNotificationReceived, a
         * null message or fromName becomes an empty string, while image stays nullable. Because
         * the function is an extension declared in the companion, callers import it as
         * ChatEvent.Companion.toResponseEvent.
         */
        fun ChatEvent.toResponseEvent(): ChatResponseEvent = when (this) {
            is AddToBasket -> UnhandledChatEvent
            is ChatEndedBy -> UnhandledChatEvent
            is Error -> UnhandledChatEvent
            // Disconnect has no payload, and it still yields no dedicated response.
            DisConnectedToChat -> UnhandledChatEvent
            is RequirePermissions -> AppShouldAskForPermissions

            is UrlType.DeepLinkUrl -> TargetedUrlReceived.DeepLinkUrl(url = url)
            is UrlType.WebAppLinkUrl -> TargetedUrlReceived.WebAppLinkUrl(url = url)
            // UnknownUrl has no payload, so it maps to the matching object rather than a new
            // instance.
            UrlType.UnknownUrl -> TargetedUrlReceived.UnknownUrl
            is UnReadCount -> UnReadCountNotification(count = count)
            is ChatNotificationReceived -> MessageChatUiNotificationReceived(
                message = message.orEmpty(),
                isProactiveChat = isProactiveChat,
                fromName = fromName.orEmpty(),
                image = image,
            )

            // The lifecycle objects map one-to-one to responses. Only loading becomes
            // OnLoadingChat, which sits outside UiNotification.
            ChatIsClosing -> ChatIsClosedUiNotification
            ChatIsLoading -> OnLoadingChat
            ChatIsVisible -> ChatIsVisibleUiNotification
            ChatMinimising -> ChatIsMinimisedUiNotification

            is ViewProductDetails,
            is ClearChatEvent,
            -> UnhandledChatEvent
        }
    }
}
