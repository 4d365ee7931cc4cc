/*
 * Contract for the contact-us feature: suspend calls load, refresh and open the contact screen,
 * whose state is exposed as a nullable flow. Plain callbacks report dismissal, call and chat
 * clicks, product impressions and clicks, and screen changes. setContactInfo and setMode supply
 * the phone numbers and mode that an implementation works with.
 */
package com.lanteren.android.presentation.contact

import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType

import kotlinx.coroutines.flow.Flow

interface ContactUsDelegate {
    suspend fun fetchContactUsState()
    suspend fun refreshContactUs()
    suspend fun openContactUs(origin: ContactUsOrigin)
    /**
     * Nullable, so collectors must handle a null model.
     */
    val contactUsUiModel: Flow<ContactUsUiModel?>
    fun onDismiss()
    fun onCallClick()
    fun onChatClick()
    suspend fun loadChatNotification()
    fun setContactInfo(phoneNumber: String?, phoneNumberDistantCare: String?)
    fun trackContactUsEvent(trackingEvent: ContactUsTrackingUiModel)
    fun onProductItemClick(product: ChatProductModel, position: Int)
    fun onProductImpression(product: ChatProductModel, position: Int, totalProducts: Int)
    fun onProductClick(product: ChatProductModel)
    fun onProductVisible(product: ChatProductModel, position: Int)
    fun onScreenShown(screenType: ScreenType?)
    fun setMode(mode: ContactUsMode)
    /**
     * Has a default body, so implementers only need to override setMode; calling it resets the
     * mode to DEFAULT.
     */
    fun setDefaultMode() {
        setMode(ContactUsMode.DEFAULT)
    }

    /** Records the user's consent to the chat. */
    suspend fun onChatConsentEnabled()
}
