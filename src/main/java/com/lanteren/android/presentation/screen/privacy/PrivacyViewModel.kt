package com.lanteren.android.presentation.screen.privacy

import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.PrivacyViewState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract of the privacy (consents) screens: the consent list state, the edits made to it and
 * the one-shot results of saving them.
 */
interface PrivacyViewModel {
    val viewState: StateFlow<PrivacyViewState>
    /** Emits once the consents have been saved. */
    val privacyResult: SharedFlow<Unit>
    /** Emits whether notifications may be opted in after a save. */
    val updateNotificationOpting: SharedFlow<Boolean>
    fun initiatePrivacyRelatedTools()
    fun isConsentRequired(): Boolean
    fun submitConsent(consent: ConsentUiModel, option: Boolean)
    fun saveConsents()
    fun agreePiplCbdt()
    fun setNotificationOpting(save: Boolean)
    fun setPiplCbdtAgreement(save: Boolean)
    fun getPiplCbdtAgreement()
    /** Sends the privacy screen's hit (with the current consents). */
    fun onScreenOpened()
}
