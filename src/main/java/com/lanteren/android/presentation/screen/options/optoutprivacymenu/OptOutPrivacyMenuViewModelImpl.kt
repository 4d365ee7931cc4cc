/*
 * Builds the privacy menu's view state once from the cached app config, and turns each tracking
 * model into an analytics hit. The state is set at construction and never updated, so config
 * changes made after the view model exists do not show on screen. trackEvent maps every case of
 * the tracking model to exactly one hit and sends it straight to the tracker.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu

import androidx.lifecycle.ViewModel
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuViewState
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class OptOutPrivacyMenuViewModelImpl @Inject constructor(
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val tracker: AnalyticsTracker
) : ViewModel(), OptOutPrivacyMenuViewModel {

    /**
     * Fetched synchronously while the view model is constructed, and used only to fill the initial
     * state below.
     */
    private val appConfig = requireCachedAppConfigUseCase.getAppConfig()

    /**
     * Exposed read-only, and nothing writes to the backing MutableStateFlow, so collectors always
     * see this single value. Missing values fall back to empty strings: for example, a null help
     * block gives contactUsUrl "".
     */
    override val viewState: StateFlow<OptOutPrivacyMenuViewState> = MutableStateFlow (
        OptOutPrivacyMenuViewState(
            emailObject = StringResourceUiModel.ResId(
                CoreR.string.mylv_gcm_lva_optout_email_us_subject
            ),
            emailUsAddress = appConfig.personalDataEmail.orEmpty(),
            contactUsUrl = appConfig.help?.contactUsUrl.orEmpty(),
        )
    ).asStateFlow()

    /**
     * Each call builds a fresh hit and sends it at once. Screen cases become screen hits, and user
     * choices become event hits.
     */
    override fun trackEvent(event: OptOutPrivacyMenuTrackingUiModel) {
        tracker.sendHit(
            when(event) {
                // Screen name and page name share one value, and both screens use the
                // "consent_manager" category.
                OptOutPrivacyMenuTrackingUiModel.OptOutPrivacyMenuScreen -> Hit.ScreenHit.DefaultScreenHit(
                    screenName = "privacy_choices",
                    pageName = "privacy_choices",
                    pageType = "consent_manager"
                )
                OptOutPrivacyMenuTrackingUiModel.OptOutOthersScreen -> Hit.ScreenHit.DefaultScreenHit(
                    screenName = "other_types_info_sharing",
                    pageName = "other_types_info_sharing",
                    pageType = "consent_manager"
                )
                // Every event hit here uses privacy_choices as both screen and category and has no
                // label, so only eventAction tells the choices apart.
                OptOutPrivacyMenuTrackingUiModel.OnOptOutOthersChoiceEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "privacy_choices",
                    eventLabel = null,
                    eventCategory = "privacy_choices",
                    eventAction = "opt_out_other_info_sharing",
                )
                // The CCPA choice is reported under the non-essential cookies action, not under a
                // CCPA-named one.
                OptOutPrivacyMenuTrackingUiModel.OnCcpaChoiceEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "privacy_choices",
                    eventLabel = null,
                    eventCategory = "privacy_choices",
                    eventAction = "opt_out_non_essential_cookies",
                )
                OptOutPrivacyMenuTrackingUiModel.OnContactUsEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "privacy_choices",
                    eventLabel = null,
                    eventCategory = "privacy_choices",
                    eventAction = "contact_us",
                )
                OptOutPrivacyMenuTrackingUiModel.OnEmailUsEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "privacy_choices",
                    eventLabel = null,
                    eventCategory = "privacy_choices",
                    eventAction = "email_us",
                )
            }
        )
    }
}
