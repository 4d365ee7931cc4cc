/*
 * Declares the chat consent contract: observers collect a consent flag as a Flow, callers grant
 * consent, and a set of tracking calls report chat sessions, screens and product interactions;
 * only trackUser suspends.
 */
package com.lanteren.android.presentation.chat.consent

import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import kotlinx.coroutines.flow.Flow

interface ChatConsentDelegate {
    fun consentState(): Flow<Boolean>

    fun grantConsent()

    // Chat tracker
    fun trackChatOpened()

    fun trackChatClosed()

    fun trackEvent(
        eventType: String,
        eventName: String,
    )

    fun trackScreen(screenType: ScreenType)

    fun trackProduct(chatProduct: ChatProductModel)

    fun trackProductClick(
        chatProduct: ChatProductModel,
        position: Int,
    )

    fun trackProductPosition(
        chatProduct: ChatProductModel,
        position: Int,
        result: Int,
    )

    fun trackProductAdded(
        chatProduct: ChatProductModel,
        quantity: Int,
    )

    /**
     * Suspends because implementations may need to load user data before reporting.
     */
    suspend fun trackUser()
}
