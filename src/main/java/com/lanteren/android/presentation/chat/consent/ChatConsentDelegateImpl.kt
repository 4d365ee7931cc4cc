/*
 * Forwards chat tracking calls to the chat tracker, gating each one behind two checks: a feature
 * flag read once at construction and the stored chat consent re-read on every call. Consent is
 * also mirrored in a state flow for observers, which grantConsent flips to true before persisting
 * it. trackUser suspends to load the profile when a session is logged in, and otherwise reports an
 * anonymous user with only the dispatch language.
 */
package com.lanteren.android.presentation.chat.consent

import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.UpdateChatConsentUseCase
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ChatConsentDelegateImpl
@Inject
constructor(
    private val hasChatConsentUseCase: HasChatConsentUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val userSessionService: UserSessionService,
    private val updateChatConsentUseCase: UpdateChatConsentUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val chatTrackerUseCase: ChatTrackerUseCase,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
) : ChatConsentDelegate {
    // Seeded once from the stored consent at construction; afterwards only grantConsent changes
    // it, so a consent change made elsewhere is not reflected here.
    private val consentState = MutableStateFlow(hasChatConsentUseCase())

    // Read with a blocking call during construction and never refreshed, so this instance keeps
    // the feature state it saw when it was created.
    private val featureAvailable = MutableStateFlow(isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ZENBERIX))

    // Both must hold, and consent is queried again rather than read from consentState. Example:
    // feature available but consent not yet stored gives false, so every tracking method below
    // does nothing.
    private fun isChatEnabled(): Boolean = featureAvailable.value && hasChatConsentUseCase()

    override fun consentState(): Flow<Boolean> = consentState

    override fun grantConsent() {
        // Set before persisting so collectors of consentState see true immediately, even if the
        // update has not finished.
        consentState.value = true
        updateChatConsentUseCase.update(Consent.ChatConsent(ConsentValue.GIVEN))
    }

    override fun trackChatOpened() {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.trackChatStarted()
        }
    }

    override fun trackChatClosed() {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.trackChatClosed()
        }
    }

    override fun trackEvent(
        eventType: String,
        eventName: String,
    ) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.trackCategory(eventType, eventName)
        }
    }

    override fun trackScreen(screenType: ScreenType) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.trackScreenView(screenType)
        }
    }

    override fun trackProduct(chatProduct: ChatProductModel) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.trackProductView(chatProduct)
        }
    }

    override fun trackProductClick(
        chatProduct: ChatProductModel,
        position: Int,
    ) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.removeItem(chatProduct, position)
        }
    }

    override fun trackProductPosition(
        chatProduct: ChatProductModel,
        position: Int,
        result: Int,
    ) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.updateItem(chatProduct, position, result)
        }
    }

    override fun trackProductAdded(
        chatProduct: ChatProductModel,
        quantity: Int,
    ) {
        if (isChatEnabled()) {
            chatTrackerUseCase.chatTracker.addItem(chatProduct, quantity)
        }
    }

    // Logged-in users get profile data from the newest profile result; if that result holds no
    // value, nothing is tracked. A missing account id becomes an empty string.
    override suspend fun trackUser() {
        if (isChatEnabled() && userSessionService.isLoggedIn) {
            getProfileUseCase.run().newest().getOrNull()?.let { profile ->
                chatTrackerUseCase.chatTracker.trackUser(
                    profile.accountId?.id.orEmpty(),
                    profile.fullName,
                    profile.email,
                    requireUserInAppDispatchUseCase().dispatchLocale.languageCode.iso6391Code,
                )
            }
        } else if (isChatEnabled() && !userSessionService.isLoggedIn) {
            // Anonymous users are still tracked, with empty identity fields and only the dispatch
            // locale's language code.
            chatTrackerUseCase.chatTracker.trackUser(
                "",
                "",
                "",
                requireUserInAppDispatchUseCase().dispatchLocale.languageCode.iso6391Code,
            )
        }
    }
}
