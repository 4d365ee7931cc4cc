/*
 * Loads one portal by the id in saved state, turns its domain slides into UI models, and exposes
 * everything as a single view state for the slider screen. Eight private flows are combined into
 * that state, and the state only starts collecting once something first reads it. Before that, its
 * value is the default PortalViewState. On creation, two coroutines start side by side: one
 * fetches the feed and the other reads three accessibility preferences, and they may finish in
 * either order. Screen events reach analytics through trackPortalView, and refresh flips the sound
 * flag.
 */
package com.lanteren.android.presentation.screen.portal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.portal.GetPortalSliderFeedUseCase
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.portal.models.PortalCtaUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalDataUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalSlideTypeUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalTeaserUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalViewState
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.portal.PortalSlideType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PortalSliderViewModelImpl @Inject constructor(
    private val getPortalSliderFeedUseCase: GetPortalSliderFeedUseCase,
    private val tracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    private val getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
) : ViewModel(), PortalSliderViewModel {

    /**
     * Stays null until a fetch succeeds and is never cleared, so after a failure the view state
     * has no portal and isError is true.
     */
    private val portalModel = MutableStateFlow<PortalUiModel?>(null)
    private val isLoading = MutableStateFlow(false)
    private val hasError = MutableStateFlow(false)
    /**
     * This drives the isSoundOn field of the view state, so it is true by default and switched by
     * refresh.
     */
    private val isAutoplayEnabled = MutableStateFlow(true)
    /**
     * Becomes true on the first refresh and is never reset; it is exposed as soundManuallySet.
     */
    private val hasInteracted = MutableStateFlow(false)
    /**
     * With no id under this key the id is empty, and that empty value is still sent to the feed
     * use case and used in every analytics hit.
     */
    private val portalId: String = savedStateHandle["KEY_PORTAL_ID"] ?: ""

    /**
     * These three accessibility flags stay false until their preference read succeeds; a failed
     * read leaves the default in place.
     */
    private val isNavigationSimplified = MutableStateFlow(false)
    private val isAutoplayDisabled = MutableStateFlow(false)
    private val isHighContrast = MutableStateFlow(false)

    // More than five flows are combined, so the values arrive as an untyped array in declaration order.
    override val viewState: StateFlow<PortalViewState> = combine(
        portalModel,
        isLoading,
        hasError,
        isAutoplayEnabled,
        hasInteracted,
        isNavigationSimplified,
        isAutoplayDisabled,
        isHighContrast,
    ) { values ->
        PortalViewState(
            portal = values[0] as PortalUiModel?,
            isLoading = values[1] as Boolean,
            isError = values[2] as Boolean,
            isSoundOn = values[3] as Boolean,
            soundManuallySet = values[4] as Boolean,
            isNavigationSimplified = values[5] as Boolean,
            isAutoPlayDisabled = values[6] as Boolean,
            isContrastEnhanced = values[7] as Boolean,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = PortalViewState(),
    )

    init {
        // Loading is raised before the fetch starts so the first combined state can show it; it is
        // lowered again once the result has arrived.
        isLoading.value = true
        // The fetch runs in its own coroutine, so the accessibility coroutine launched below does
        // not wait for it.
        viewModelScope.launch {
            // getOrThrow is only reached after isSuccess is checked, so it cannot throw here.
            getPortalSliderFeedUseCase.run(portalId).also { portalResult ->
                if (portalResult.isSuccess) {
                    portalResult.getOrThrow().also { portal ->
                        portalModel.value = PortalUiModel(
                            key = portal.key,
                            surtitle = portal.surtitle,
                            title = portal.title,
                            asset = portal.asset.toAssetUiModel(),
                            slides = portal.slides.map {
                                // Each domain slide becomes exactly one UI slide with the same id,
                                // so slide order and count are kept.
                                when (it.type) {
                                    // A missing cta or teaser stays null, and a teaser's own cta
                                    // is mapped the same way, independently of the slide's cta.
                                    PortalSlideType.CONTENT -> PortalUiModel.SlideUiModel(
                                        id = it.id,
                                        type = PortalSlideTypeUiModel.CONTENT,
                                        data = PortalDataUiModel(
                                            title = it.data.title,
                                            surtitle = it.data.surtitle,
                                            description = it.data.description,
                                            asset = it.data.asset.toAssetUiModel(),
                                            cta = it.data.cta?.let { cta ->
                                                PortalCtaUiModel(
                                                    title = cta.title,
                                                    link = cta.link.toValmeFenUiModel(),
                                                )
                                            },
                                            teaser = it.data.teaser?.let { teaser ->
                                                PortalTeaserUiModel(
                                                    eventStartTimeInUTC = teaser.eventStartTimeInUTC,
                                                    asset = teaser.asset.toAssetUiModel(),
                                                    title = teaser.title,
                                                    surtitle = teaser.surtitle,
                                                    description = teaser.description,
                                                    cta = teaser.cta?.let { cta ->
                                                        PortalCtaUiModel(
                                                            title = cta.title,
                                                            link = cta.link.toValmeFenUiModel(),
                                                        )
                                                    },
                                                )
                                            },
                                        ),
                                    )
                                }
                            },
                            soundUrl = portal.sound?.url,
                        )
                    }
                }
                // On failure the portal model is left untouched, so the screen gets the error flag
                // together with a null portal.
                if (portalResult.isFailure) hasError.value = true
            }
            // This runs after both outcomes, once the use case has returned.
            isLoading.value = false
        }
        getAccessibilitySettings()
    }

    /**
     * The three preferences are read one after another in a single coroutine, so each flag is
     * published as soon as its own read completes.
     */
    private fun getAccessibilitySettings() {
        viewModelScope.launch{
            getAccessibilityValueUseCase.getAccessibilityValue(
                AccessibilityPreferenceType.SIMPLIFY_NAVIGATION
            ).also {
                if(it.isSuccess)
                    isNavigationSimplified.value = it.getOrThrow()
            }
            getAccessibilityValueUseCase.getAccessibilityValue(
                AccessibilityPreferenceType.DISABLE_AUTOPLAY
            ).also {
                if(it.isSuccess) {
                    isAutoplayDisabled.value = it.getOrThrow()
                    // This only switches sound off. If the preference is true, isSoundOn becomes
                    // false even though it starts as true. If the preference is false, isSoundOn
                    // is left as it was. A later refresh can still switch sound back on.
                    if (isAutoplayDisabled.value) isAutoplayEnabled.value = false
                }
            }
            getAccessibilityValueUseCase.getAccessibilityValue(
                AccessibilityPreferenceType.ENHANCED_CONTRAST
            ).also {
                if(it.isSuccess)
                    isHighContrast.value = it.getOrThrow()
            }
        }
    }

    /**
     * Example: with sound on (true), one call gives isSoundOn false and soundManuallySet true; a
     * second call turns sound on again, and soundManuallySet stays true.
     */
    override fun refresh() {
        hasInteracted.value = true
        isAutoplayEnabled.value = !isAutoplayEnabled.value
    }

    /**
     * Each tracking model maps to one hit that uses the fixed portal slider screen name and the
     * portal id as event category. Only the screen hit, the notify-me click and the
     * already-notified event also carry the portal id as a content id property.
     */
    override fun trackPortalView(hit: PortalTrackingUiModel) {
        tracker.sendHit(
            hit = when (hit) {
                is PortalTrackingUiModel.Screen -> Hit.ScreenHit.DefaultScreenHit(
                    screenName = "LVPass/portal_slider",
                    pageName = "LVPass/portal_slider",
                    pageType = "event_article",
                    additionalProperties = listOf(AdditionalProperty.ContentId(portalId)),
                )

                is PortalTrackingUiModel.OnPortalSwipeEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = hit.action.name.lowercase(),
                    eventCategory = portalId,
                    eventAction = "navigation",
                )

                is PortalTrackingUiModel.OnHitCtaPortalEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = "redirect_cta",
                    eventCategory = portalId,
                    eventAction = "navigation",
                )

                is PortalTrackingUiModel.OnHitClosePortalEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = "close",
                    eventCategory = portalId,
                    eventAction = "navigation",
                )

                is PortalTrackingUiModel.OnNotifyMeClickEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = "notify_me",
                    eventCategory = portalId,
                    eventAction = "notify_me",
                    additionalProperties = listOf(AdditionalProperty.ContentId(portalId)),
                )

                is PortalTrackingUiModel.OnNotifyMeSuccessEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = "confirm",
                    eventCategory = portalId,
                    eventAction = "notify_me",
                )

                is PortalTrackingUiModel.OnNotifyMeAlreadyNotifiedEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/portal_slider",
                    eventLabel = "already_activate",
                    eventCategory = portalId,
                    eventAction = "notify_me",
                    additionalProperties = listOf(AdditionalProperty.ContentId(portalId)),
                )
            },
        )
    }
}
