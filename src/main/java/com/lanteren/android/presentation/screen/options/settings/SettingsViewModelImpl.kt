/*
 * Backs a consent settings screen by keeping two copies of the user's consents: a saved copy and a
 * draft that the UI edits. Eight state flows are combined into one SettingsViewState. On creation
 * it reads feature flags and, for a logged-in user, loads the profile's phone-number presence and
 * the consents. Edits change the draft, and patchUserConsents sends the draft to the server. On
 * success the draft's marketing part becomes the saved one; on failure the draft is rolled back to
 * the saved one. Outcomes reach the screen through two channels, one for error notifications and
 * one for navigation after a save.
 */
package com.lanteren.android.presentation.screen.options.settings

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.consent.GetUserConsentsUseCase
import com.lanteren.android.domain.usecase.account.consent.PatchUserConsentsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.mylv.mappers.toUserConsentsUiModel
import com.lanteren.android.presentation.screen.mylv.models.UserConsentsUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.isApacCountry
import com.lanteren.foundation.model.domain.model.dispatch.isCanada
import com.lanteren.foundation.model.domain.model.dispatch.isFrenchLanguage
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class SettingsViewModelImpl @Inject constructor(
    application: Application,
    userSessionService: UserSessionService,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val settingsTracker: SettingsTracker,
    private val getUserConsentsUseCase: GetUserConsentsUseCase,
    private val patchUserConsentsUseCase: PatchUserConsentsUseCase,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), SettingsViewModel {
    /**
     * Read once at construction; the marketing and Google Customer Match flags below come from it
     * and are never recomputed.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Both channels use the default capacity, so send suspends until a collector of
     * getNotification or getNavigationEvents receives, and each value goes to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    private val patchResultChannel = Channel<Boolean>()
    /**
     * True while a patch request is in flight, set and cleared inside patchUserConsents.
     */
    private val loadingState = MutableStateFlow(false)
    private val hasPhoneNumberState = MutableStateFlow(false)
    /**
     * Holds the user's unsaved edits; isNotificationsEnabled compares it with savedConsents, and
     * patchUserConsents sends whatever it holds.
     */
    private val draftConsents = MutableStateFlow(UserConsentsUiModel())
    /**
     * Last consents loaded from the server or confirmed by a successful patch; onBackClicked and
     * failed patches copy its marketing part back into the draft.
     */
    private val savedConsents = MutableStateFlow(UserConsentsUiModel())
    /**
     * True only for a Canadian dispatch whose language is French; it reaches the view as
     * isCanadaFrenchLocale.
     */
    private val isMarketingAvailable = MutableStateFlow(inAppDispatch.isCanada() && inAppDispatch.isFrenchLanguage())
    /**
     * Needs both the feature flag, read with a blocking call during construction, and an APAC
     * country.
     */
    private val isGoogleCustomerMatchAvailable = MutableStateFlow(
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.GOOGLE_CUSTOMER_MATCH) && inAppDispatch.isApacCountry()
    )
    /**
     * Both stay false until the init coroutine gets answers from the feature check.
     */
    private val isZenberixEnabled = MutableStateFlow(false)
    private val isSmsConsentAvailable = MutableStateFlow(false)
    /**
     * The vararg overload passes values in argument order, so the indices below must follow that
     * order; reordering the arguments without the indices breaks the casts. Lazily starts
     * combining on the first subscriber and keeps running for the life of viewModelScope, showing
     * SettingsViewState() until then.
     */
    private val viewStateFlow: StateFlow<SettingsViewState> =
        combine<Any?, SettingsViewState>(
            loadingState,
            savedConsents,
            draftConsents,
            isGoogleCustomerMatchAvailable,
            isZenberixEnabled,
            isMarketingAvailable,
            hasPhoneNumberState,
            isSmsConsentAvailable,
        ) { values ->
            val loading = values[0] as Boolean
            val savedConsents = values[1] as UserConsentsUiModel
            val draftConsents = values[2] as UserConsentsUiModel
            val isGoogleCustomerMatchAvailable = values[3] as Boolean
            val isZenberixEnabled = values[4] as Boolean
            val isMarketingAvailable = values[5] as Boolean
            val hasPhoneNumberState = values[6] as Boolean
            val isSmsConsentAvailable = values[7] as Boolean
            SettingsViewState(
                isLoading = loading,
                userConsents = savedConsents,
                tmpConsents = draftConsents,
                shouldDisplayGcm = isGoogleCustomerMatchAvailable,
                isConsentBySmsEnabled = isSmsConsentAvailable,
                isZenberixEnabled = isZenberixEnabled,
                isCanadaFrenchLocale = isMarketingAvailable,
                isUserHasSavedPhoneNumber = hasPhoneNumberState,
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, initialValue = SettingsViewState())

    init {
        // The two checks run one after the other in one coroutine, so the SMS flag waits for the
        // ZENBERIX answer.
        viewModelScope.launch {
            isZenberixEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.ZENBERIX
            )
            isSmsConsentAvailable.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.SMS_CONSENT
            )
        }
        // When logged out nothing is loaded: the draft and saved consents keep their default
        // UserConsentsUiModel() and the phone flag stays false.
        if (userSessionService.isLoggedIn) {
            // Profile loading runs on IO, while consents load in a separate coroutine on
            // viewModelScope's default dispatcher; the two run concurrently.
            viewModelScope.launch(Dispatchers.IO) {
                retrieveProfile()
            }
            viewModelScope.launch {
                retrieveConsents()
            }
        }
    }

    /**
     * Despite its name, this reports unsaved changes: it is true when any of five marketing
     * opt-ins differs between draft and saved. For example, saved mails false and draft mails true
     * gives true. Partner emails are not compared.
     */
    override fun isNotificationsEnabled(): Boolean = draftConsents.value.marketing.value
        .let {
            savedConsents.value.marketing.value.isOptInToReceiveMarketingSms != it.isOptInToReceiveMarketingSms ||
                savedConsents.value.marketing.value.isOptInToReceiveSms != it.isOptInToReceiveSms ||
                savedConsents.value.marketing.value.isOptInToReceiveCalls != it.isOptInToReceiveCalls ||
                savedConsents.value.marketing.value.isOptInToReceiveMails != it.isOptInToReceiveMails ||
                savedConsents.value.marketing.value.isOptInToReceiveNewsletterEmails !=
                it.isOptInToReceiveNewsletterEmails
        }

    /**
     * Launched in its own IO scope rather than viewModelScope; it tracks the toggle, edits the
     * draft and starts a debounced save without user feedback.
     */
    override fun updatePartnerConsent(enabled: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            trackSettingChange(SettingsTrackingUiModel.ConsentToggleEvent(enabled))
            // Builds a new model instead of changing the held one, so the StateFlow sees a new
            // value and the debounced collector reacts.
            draftConsents.value = draftConsents.value.copy(
                marketing = mutableStateOf(
                    draftConsents.value.marketing.value.copy(
                        isOptInToReceivePartnerEmails = enabled
                    )
                )
            )
            // notifyUser=false means a one-second debounce, no save hit, no consent reload and no
            // navigation event; saved marketing is still updated on success.
            patchUserConsents(notifyUser = false)
        }
    }

    /**
     * Copies saved marketing into the draft, which discards unsaved marketing edits; the draft's
     * kisa part is left as it is. Failed patches also use this as their rollback.
     */
    override fun onBackClicked() {
        draftConsents.value = draftConsents.value.copy(
            marketing = mutableStateOf(savedConsents.value.marketing.value.copy())
        )
    }

    /**
     * Only sends a fixed navigation hit; no session handling happens here.
     */
    override fun onLogoutClicked() {
        tracker.sendHit(
            Hit.EventHit.DefaultEventHit(
                eventAction = "navigation",
                eventCategory = "MyLV",
                eventLabel = "EditProfil",
                eventScreen = "LVPass/MyLV/Dashboard/Profil",
            )
        )
    }

    /**
     * Because the when is used as a value, it must cover every SettingsTrackingUiModel case, so a
     * new case needs a branch here before the code compiles.
     */
    override fun trackSettingChange(hit: SettingsTrackingUiModel) {
        val analyticsHit = when (hit) {
            is SettingsTrackingUiModel.ConsentToggleEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "google_customer_match_consent",
                    eventLabel = if (hit.enabled) "consent_enabled" else "consent_disabled",
                    eventScreen = "mylv_myprivacysettings",
                )
            }
            SettingsTrackingUiModel.ViaPartnersClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "google_customer_match_consent",
                    eventLabel = "via_partners",
                    eventScreen = "mylv_myprivacysettings",
                )
            }
            SettingsTrackingUiModel.PrivacyPolicyClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "google_customer_match_consent",
                    eventLabel = "privacy_policy",
                    eventScreen = "mylv_myprivacysettings",
                )
            }
            // Sent as a screen hit, not an event, like the missing-phone-number sheet below.
            SettingsTrackingUiModel.GoogleCustomerMatchBottomSheetScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "mylv_mysettings",
                    screenName = "mylv_mysettings",
                    pageType = "consent_manager",
                )
            }
            SettingsTrackingUiModel.CloseMissingPhoneNumberBottomSheetEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "sms_marketing",
                    eventLabel = "close_popin",
                    eventScreen = "consent_manager",
                )
            }
            SettingsTrackingUiModel.OpenProfileClickEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "sms_marketing",
                    eventLabel = "cta_complete_your_profile",
                    eventScreen = "consent_manager",
                )
            }
            // Event to track when the user toggles the SMS consent switch
            is SettingsTrackingUiModel.SmsConsentToggleEvent -> {
                Hit.EventHit.DefaultEventHit(
                    eventAction = "click",
                    eventCategory = "sms_marketing",
                    eventLabel = if (hit.enabled) "consent_enabled" else "consent_disabled",
                    eventScreen = "consent_manager",
                )
            }
            SettingsTrackingUiModel.MissingPhoneNumberBottomSheetScreen -> {
                Hit.ScreenHit.DefaultScreenHit(
                    pageName = "mylv_myinfo_missing_phone_number",
                    screenName = "mylv_contactsettings",
                    pageType = "consent_manager",
                )
            }
        }
        tracker.sendHit(analyticsHit)
    }

    /**
     * Emits true only after a successful patch made with notifyUser=true, which is the onResume
     * path.
     */
    override fun getNavigationEvents(): Flow<Boolean> {
        return patchResultChannel.receiveAsFlow()
    }

    override fun getNotification(): Flow<NotificationUiModel> {
        return notificationChannel.receiveAsFlow()
    }

    override val viewState: StateFlow<SettingsViewState>
        get() = viewStateFlow

    /**
     * Patches the current draft right away on every resume, even when nothing changed, and this is
     * the only path that reloads consents and emits navigation.
     */
    override fun onResume() {
        patchUserConsents(notifyUser = true)
    }

    /**
     * Despite its name, it records whether the profile has a mobile phone number, which the view
     * exposes as isUserHasSavedPhoneNumber.
     */
    override fun setPrivacyEnabled(enabled: Boolean) {
        hasPhoneNumberState.value = enabled
    }

    /**
     * Each call starts its own collector in a fresh IO scope. That collector handles one debounced
     * draft value and then cancels itself, so each call patches at most once, and calls that
     * overlap run independently.
     */
    private fun patchUserConsents(notifyUser: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // true gives 0 ms, so the current draft passes straight through; false gives 1000 ms,
            // so several toggles within a second collapse into one patch of the latest draft.
            val delay = notifyUser.let {
                if (it) 0L else 1000L
            }
            draftConsents.debounce(delay).collect {
                loadingState.value = true
                // A null kisa part in the draft is sent as a null kisa part.
                val consents = it.kisa?.let { kisaUserConsent ->
                    KisaConsents(
                        newsletterPersonalData = kisaUserConsent.newsletterPersonalData,
                        storeAppointmentPersonalData = kisaUserConsent.storeAppointmentPersonalData,
                        lvTermsAndUse = kisaUserConsent.lvTermsAndUse,
                        mainPersonalData = kisaUserConsent.mainPersonalData,
                        additionalPersonalData = kisaUserConsent.additionalPersonalData,
                        thirdPartiesPersonalData = kisaUserConsent.thirdPartiesPersonalData,
                        promotionPersonalData = kisaUserConsent.promotionPersonalData,
                        requiredAge = kisaUserConsent.requiredAge
                    )
                }
                // Unlike isNotificationsEnabled, this copies all six opt-ins, partner emails
                // included.
                val marketingConsent = it.marketing.value.let { mkt ->
                    MarketingConsents(
                        isOptInToReceiveCalls = mkt.isOptInToReceiveCalls,
                        isOptInToReceiveMails = mkt.isOptInToReceiveMails,
                        isOptInToReceiveNewsletterEmails = mkt.isOptInToReceiveNewsletterEmails,
                        isOptInToReceiveSms = mkt.isOptInToReceiveSms,
                        isOptInToReceiveMarketingSms = mkt.isOptInToReceiveMarketingSms,
                        isOptInToReceivePartnerEmails = mkt.isOptInToReceivePartnerEmails,
                    )
                }
                patchUserConsentsUseCase.run(
                    UserConsents(
                        kisa = consents,
                        marketing = marketingConsent
                    ),
                    forFutureEvents = false
                ).fold(
                    onFailure = { error ->
                        onBackClicked()
                        LegacyLogger.logSafeE(
                            tag = SettingsViewModelImpl::class.java.simpleName,
                            message = "Error patch consents: ${error.message}",
                            throwable = null
                        )
                        viewModelScope.launch {
                            notificationChannel.send(
                                notificationBuilder.buildNotification(
                                    message = StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric),
                                    success = false
                                )
                            )
                        }
                    },
                    onSuccess = {
                        if (notifyUser) {
                            // The content id lists the opt-ins that were just patched,
                            // joined by ';' with the trailing separator
                            // removed. For example, mails and calls give
                            // "Contact_by_mail;Contact_by_phone". With no opt-ins, the id is
                            // empty.
                            var contentId = ""
                            val mkt = marketingConsent
                            if (mkt.isOptInToReceiveMails == true) {
                                contentId += "Contact_by_mail;"
                            }
                            if (mkt.isOptInToReceiveSms == true) {
                                contentId += "Contact_by_SMS;"
                            }
                            if (mkt.isOptInToReceiveCalls == true) {
                                contentId += "Contact_by_phone;"
                            }
                            if (mkt.isOptInToReceiveNewsletterEmails == true) {
                                contentId += "Newsletter;"
                            }
                            if (contentId.endsWith(";")) {
                                contentId = contentId.substring(0, contentId.length - 1)
                            }
                            tracker.sendHit(
                                Hit.EventHit.DefaultEventHit(
                                    eventAction = "response",
                                    eventCategory = "MyLV",
                                    eventLabel = "new_settings_saved",
                                    eventScreen = "LVPass/MyLV/Dashboard/Profil",
                                    additionalProperties = listOf(AdditionalProperty.ContentId(contentId))
                                )
                            )
                            // Reloads from the server, which overwrites both saved and draft with
                            // the server's view.
                            viewModelScope.launch {
                                retrieveConsents()
                            }
                            // With the default channel this suspends until the screen collects
                            // getNavigationEvents, so the saved-copy update and the loading reset
                            // below wait for it.
                            patchResultChannel.send(true)
                        }
                        savedConsents.value =
                            savedConsents.value.copy(
                                marketing = mutableStateOf(
                                    draftConsents.value.marketing.value.copy()
                                )
                            )
                    }
                )
                // Cleared after either outcome, once the fold has returned.
                loadingState.value = false
                // Cancels the launched coroutine from inside collect, which ends the otherwise
                // endless StateFlow collection after this one value.
                this.cancel()
            }
        }
    }

    /**
     * Both flows come from the same server result, so afterwards isNotificationsEnabled reports
     * false; a failure leaves both unchanged and is not reported.
     */
    private suspend fun retrieveConsents() = getUserConsentsUseCase.run().onSuccess {
        savedConsents.value = it.toUserConsentsUiModel()
        draftConsents.value = it.toUserConsentsUiModel()
    }

    private suspend fun retrieveProfile() {
        // A non-null mobile number marks the user as having a phone number. Failure is only
        // logged, which leaves the flag at false.
        getProfileUseCase.run().fastest()
            .onSuccess {
                setPrivacyEnabled(enabled = it.mobilePhoneNumber != null)
            }.onFailure {
                LegacyLogger.logSafeE(
                    SettingsViewModelImpl::class.java.simpleName,
                    it.message,
                    null
                )
            }
    }
}
