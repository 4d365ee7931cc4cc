/*
 * Runs the privacy consent screen: it keeps the privacy type, the consent list, the loading flag,
 * the PIPL cross-border agreement and two feature flags in separate state flows, and merges them
 * into one view state. On creation it reads the feature flags and the privacy type synchronously,
 * then loads consents in a coroutine, and loads the PIPL agreement only when the type is PIPL.
 * User actions rewrite the consent list in memory, and nothing is persisted until saveConsents
 * runs. After a successful save it broadcasts the social and chat consent events, emits the
 * notification opting value, sends an analytics hit and signals privacyResult.
 */
package com.lanteren.android.presentation.screen.privacy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.usecase.analytics.tools.InitializePrivacyRelatedToolsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.permissions.SetNotificationsPermissionAskedUseCase
import com.lanteren.android.domain.usecase.permissions.ShouldRequestNotificationsPermissionUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetPiplCbdtAgreementUseCase
import com.lanteren.android.domain.usecase.privacy.consent.SetConsentsUseCase
import com.lanteren.android.domain.usecase.privacy.consent.SetPiplCbdtAgreementUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.android.presentation.screen.privacy.models.PrivacyTrackingUiModel
import com.lanteren.android.presentation.screen.privacy.models.PrivacyViewState
import com.lanteren.android.presentation.screen.privacy.models.toConsent
import com.lanteren.android.presentation.screen.privacy.models.toConsentUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.privacy.PrivacyException
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PrivacyViewModelImpl @Inject constructor(
    application: Application,
    private val analyticsTracker: AnalyticsTracker,
    private val getConsentTypeUseCase: GetConsentTypeUseCase,
    private val getConsentListUseCase: GetConsentListUseCase,
    private val shouldRequestNotificationsPermissionUseCase: ShouldRequestNotificationsPermissionUseCase,
    private val setNotificationsPermissionAskedUseCase: SetNotificationsPermissionAskedUseCase,
    private val setPiplCbdtAgreementUseCase: SetPiplCbdtAgreementUseCase,
    private val getPiplCbdtAgreementUseCase: GetPiplCbdtAgreementUseCase,
    private val setConsentsUseCase: SetConsentsUseCase,
    private val initializePrivacyRelatedToolsUseCase: InitializePrivacyRelatedToolsUseCase,
    private val eventSender: LVEventSender,
    private val logger: Logger,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) : AndroidViewModel(application), PrivacyViewModel {

    /**
     * Holds GDPR until getPrivacyType overwrites it during init.
     */
    private val type = MutableStateFlow(PrivacyType.GDPR)
    private val list = MutableStateFlow(listOf<ConsentUiModel>())
    /**
     * Starts true so the screen shows loading until getConsents finishes, whether that load
     * succeeds or fails.
     */
    private val loading = MutableStateFlow(true)
    private val cbdtAgreed = MutableStateFlow(false)
    private val isAppsFlyerAvailable = MutableStateFlow(false)
    private val isZenbeRixAvailable = MutableStateFlow(false)

    /**
     * The one-slot buffer lets tryEmit in saveConsents succeed without suspending; with no replay,
     * a value emitted while nothing collects is lost.
     */
    private val _privacyResult = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val privacyResult: SharedFlow<Unit> = _privacyResult.asSharedFlow()

    private val _updateNotificationOpting = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    override val updateNotificationOpting: SharedFlow<Boolean> = _updateNotificationOpting.asSharedFlow()

    /**
     * Combining a list of flows hands the lambda an array of Any?, so the order of this list must
     * match the indexes 0 to 5 read below. Eagerly starts collecting at construction, and
     * PrivacyViewState() is shown until the first combined value arrives.
     */
    override val viewState: StateFlow<PrivacyViewState> = combine(
        listOf(
            type,
            list,
            loading,
            cbdtAgreed,
            isAppsFlyerAvailable,
            isZenbeRixAvailable
        )
    ) {
        PrivacyViewState(
            privacyType = it[0] as PrivacyType,
            consentList = it[1] as List<ConsentUiModel>,
            isLoading = it[2] as Boolean,
            isPiplCbdtAccepted = it[3] as Boolean,
            isAppsFlyerEnabled = it[4] as Boolean,
            isZenberixEnabled = it[5] as Boolean
        )
    }.stateIn(
        viewModelScope, SharingStarted.Eagerly, PrivacyViewState()
    )

    init {
        // Both flags are read on the calling thread while the view model is being built, before
        // any coroutine starts.
        isZenbeRixAvailable.value = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ZENBERIX)
        isAppsFlyerAvailable.value = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.APPSFLYER)
        // Must run before the PIPL check below, because it sets type synchronously; if it ran
        // later, the check would always see the GDPR default.
        getPrivacyType()
        // Returns at once, since the loading happens in a coroutine.
        getConsents()
        if (type.value == PrivacyType.PIPL) {
            getPiplCbdtAgreement()
        }
    }

    /**
     * Fire-and-forget in viewModelScope, so the work is cancelled if the view model is cleared
     * first.
     */
    override fun initiatePrivacyRelatedTools() {
        viewModelScope.launch {
            initializePrivacyRelatedToolsUseCase.run()
        }
    }

    /**
     * On success the whole list is replaced and a screen hit is tracked with it. On failure the
     * list keeps its previous value, which is empty at start.
     */
    private fun getConsents() {
        viewModelScope.launch {
            runCatching { getConsentListUseCase.run() }
                .onSuccess {
                    list.value = it.map { consent -> consent.toConsentUiModel() }
                    trackConsentHit(PrivacyTrackingUiModel.PrivacyParamsScreen(consentList = list.value))
                }
                .onFailure { logger.logSafeE(LOG_TAG, "Can't retrieve consents", it) }

            loading.value = false
        }
    }

    private fun getPrivacyType() {
        type.value = getConsentTypeUseCase.run()
    }

    /**
     * For GDPR and PIPL, returns true only when no consent is UNSET: [GIVEN, UNSET] gives false,
     * and an empty list gives true because all() is true on empty input. CCPA always returns true,
     * and every other type returns false.
     */
    override fun isConsentRequired(): Boolean {
        return when (type.value) {
            PrivacyType.GDPR, PrivacyType.PIPL -> list.value.all { it.value != ConsentValueUiModel.UNSET }
            PrivacyType.CCPA -> true
            else -> false
        }
    }

    /**
     * Finds the target by equality rather than by identity or type. A consent that no longer
     * equals any list entry, such as a copy taken before an earlier change, leaves the list
     * unchanged, and every equal entry is updated. For example, option true stores GIVEN and false
     * stores REFUSED.
     */
    override fun submitConsent(consent: ConsentUiModel, option: Boolean) {
        val result = if (option) ConsentValueUiModel.GIVEN else ConsentValueUiModel.REFUSED
        val newList = list.value.map {
            if (it == consent) {
                // Used as the lambda's result, this when must cover every ConsentUiModel subtype,
                // because each copy keeps its own concrete type.
                when (it) {
                    is ConsentUiModel.AnalyticsConsentUiModel -> it.copy(
                        consentValue = result
                    )
                    is ConsentUiModel.CustomisationConsentUiModel -> it.copy(
                        consentValue = result
                    )
                    is ConsentUiModel.FunctionalConsentUiModel -> it.copy(
                        consentValue = result
                    )
                    is ConsentUiModel.SocialConsentUiModel -> it.copy(
                        consentValue = result
                    )
                    is ConsentUiModel.ChatConsentUiModel -> it.copy(
                        consentValue = result
                    )
                    is ConsentUiModel.TelbeRiaConsentUiModel -> it.copy(
                        consentValue = result
                    )
                }
            } else {
                it
            }
        }

        // A single assignment, so viewState emits once per call instead of once per changed entry.
        list.value = newList
    }

    /**
     * Persists a copy of the current list converted to domain consents. Any throwable is logged
     * and ends the coroutine, so no events, tracking or privacyResult follow a failed save.
     */
    override fun saveConsents() {
        viewModelScope.launch {
            try {
                setConsentsUseCase.setConsents(ArrayList(list.value.map { it.toConsent() }))
            } catch (ex: Throwable) {
                LegacyLogger.logSafeE(LOG_TAG, "Can't save consents", ex)
                return@launch
            }

            // A missing consent counts as not refused
            eventSender.sendEvent(
                AppEvent.SocialConsentUpdatedEvent(
                    list.value.find { it is ConsentUiModel.SocialConsentUiModel }?.value != ConsentValueUiModel.REFUSED
                )
            )

            // The customisation consent drives notification opting: GIVEN, UNSET, MANDATORY or an
            // absent entry emit true, and only REFUSED emits false.
            _updateNotificationOpting.tryEmit(
                list.value.find { it is ConsentUiModel.CustomisationConsentUiModel }?.value != ConsentValueUiModel.REFUSED
            )

            // Follows the same rule for the chat consent: true unless its entry is REFUSED.
            eventSender.sendEvent(
                AppEvent.ChatConsentUpdatedEvent(
                    list.value.find { it is ConsentUiModel.ChatConsentUiModel }?.value != ConsentValueUiModel.REFUSED
                )
            )

            // Runs only after a successful save, and privacyResult tells collectors that saving
            // has finished.
            trackConsentHit(PrivacyTrackingUiModel.PrivacyParamsSelectedEvent(consentList = list.value))
            _privacyResult.tryEmit(Unit)
        }
    }

    /**
     * Persists agreement but leaves cbdtAgreed alone, so viewState shows it only after
     * getPiplCbdtAgreement runs again.
     */
    override fun agreePiplCbdt() {
        viewModelScope.launch {
            setPiplCbdtAgreementUseCase.run(true)
        }
    }

    /**
     * Refuses every consent that is not MANDATORY, so [MANDATORY, GIVEN, UNSET] becomes
     * [MANDATORY, REFUSED, REFUSED]. With save set to true, the following saveConsents emits false
     * on updateNotificationOpting if a customisation consent exists.
     */
    override fun setNotificationOpting(save: Boolean) {
        list.value = list.value.map {
            if (it.value != ConsentValueUiModel.MANDATORY) {
                it.withConsentValue(ConsentValueUiModel.REFUSED)
            } else {
                it
            }
        }

        if (save) {
            saveConsents()
        }
    }

    /**
     * Grants every consent that is not MANDATORY, so [MANDATORY, REFUSED, UNSET] becomes
     * [MANDATORY, GIVEN, GIVEN]. It does not touch cbdtAgreed and does not call agreePiplCbdt.
     */
    override fun setPiplCbdtAgreement(save: Boolean) {
        list.value = list.value.map {
            if (it.value != ConsentValueUiModel.MANDATORY) {
                it.withConsentValue(ConsentValueUiModel.GIVEN)
            } else {
                it
            }
        }

        if (save) {
            saveConsents()
        }
    }

    /**
     * Also called from init when the type is PIPL. It sets the shared loading flag around the
     * fetch.
     */
    override fun getPiplCbdtAgreement() {
        viewModelScope.launch {
            loading.value = true
            // A failed result is logged as CbdtRetrievalException and the current agreement value
            // is kept, so loading is still reset to false.
            cbdtAgreed.value = getPiplCbdtAgreementUseCase.run()
                .getOrElse {
                    // The error from the result is not forwarded; a fresh CbdtRetrievalException
                    // is logged instead.
                    logger.logSafeE(LOG_TAG, "Can't retrieve cbdt agreement", PrivacyException.CbdtRetrievalException())
                    cbdtAgreed.value
                }
            loading.value = false
        }
    }

    /**
     * Tracks whatever list is current. If consents have not loaded yet, the list is empty, so
     * every CookieConsent flag reports true.
     */
    override fun onScreenOpened() {
        trackConsentHit(PrivacyTrackingUiModel.PrivacyParamsScreen(consentList = list.value))
    }

    /**
     * Builds a screen hit for PrivacyParamsScreen and an event hit for PrivacyParamsSelectedEvent,
     * both with the same CookieConsent flags. Each flag reads only the first entry of its category
     * and is false only when that entry is REFUSED. The social consent is reported as advertising.
     */
    private fun trackConsentHit(trackingModel: PrivacyTrackingUiModel) {
        val hit: Hit = when (trackingModel) {
            is PrivacyTrackingUiModel.PrivacyParamsScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "LVPass/Consent_manager",
                    pageName = null,
                    pageType = "consent_manager",
                    additionalProperties = listOf(
                        AdditionalProperty.CookieConsent(
                            functional = trackingModel.consentList.firstOrNull { it is ConsentUiModel.FunctionalConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            analytics = trackingModel.consentList.firstOrNull { it is ConsentUiModel.AnalyticsConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            customization = trackingModel.consentList.firstOrNull { it is ConsentUiModel.CustomisationConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            advertising = trackingModel.consentList.firstOrNull { it is ConsentUiModel.SocialConsentUiModel }?.value != ConsentValueUiModel.REFUSED
                        )
                    )
                )
            }

            is PrivacyTrackingUiModel.PrivacyParamsSelectedEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/consent_manager",
                    eventLabel = "save",
                    eventCategory = "consent_manager",
                    eventAction = "submit_consent",
                    additionalProperties = listOf(
                        AdditionalProperty.CookieConsent(
                            functional = trackingModel.consentList.firstOrNull { it is ConsentUiModel.FunctionalConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            analytics = trackingModel.consentList.firstOrNull { it is ConsentUiModel.AnalyticsConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            customization = trackingModel.consentList.firstOrNull { it is ConsentUiModel.CustomisationConsentUiModel }?.value != ConsentValueUiModel.REFUSED,
                            advertising = trackingModel.consentList.firstOrNull { it is ConsentUiModel.SocialConsentUiModel }?.value != ConsentValueUiModel.REFUSED
                        )
                    )
                )
            }
        }

        // Both branches reach this line, because the when expression must produce a hit for every
        // tracking model type.
        analyticsTracker.sendHit(hit)
    }

    companion object {
        /**
         * Used by both the injected logger and LegacyLogger, so all messages from this class share
         * one tag.
         */
        private const val LOG_TAG = "PrivacyViewModelImpl"
    }
}
