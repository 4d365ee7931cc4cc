/*
 * Backs the image viewer by reading the simplify-navigation accessibility preference once, at
 * construction, and publishing it through a read-only state flow. It also turns tracking UI models
 * into event hits and sends them to the analytics tracker.
 */
package com.lanteren.android.presentation.screen.imageviewer

import androidx.lifecycle.ViewModel
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ImageViewerViewModelImpl @Inject constructor(
    private val tracker: AnalyticsTracker,
    private val getAccessibilityValueUseCase: GetAccessibilityValueUseCase,
) : ViewModel(), ImageViewerViewModel {

    /**
     * Stays false when the lookup fails, so zoom is off by default.
     */
    private val simplifyNavigationState = MutableStateFlow(false)
    override val simplifyNavigationFlow: StateFlow<Boolean> = simplifyNavigationState.asStateFlow()

    init {
        getAccessibilityNavigationValue()
    }

    private fun getAccessibilityNavigationValue() {
        // Runs synchronously from init, so when the lookup succeeds the value is already set
        // before the activity first collects the flow.
        val accessibilityDetailsResult = getAccessibilityValueUseCase.getAccessibilityValue(
            type = AccessibilityPreferenceType.SIMPLIFY_NAVIGATION
        )
        // A failed lookup keeps the current value
        accessibilityDetailsResult.onSuccess { isSimplified ->
            simplifyNavigationState.update { isSimplified }
        }
    }

    override fun trackEvent(
        imageViewer: ImageViewerTrackingUiModel,
    ) {
        // The when is exhaustive over the sealed types, so a new event type must get a branch
        // here. For example, SwipeNext("home", "gallery") becomes category "gallery", action
        // "slider_interaction_next" and screen "home". A screen view uses action "zoom_visual"
        // with an empty category and label.
        val hit = when (imageViewer) {
            is ImageViewerTrackingUiModel.ImageViewerScreen -> {
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "",
                    eventLabel = "",
                    eventAction = "zoom_visual",
                    eventScreen = imageViewer.name,
                )
            }

            is ImageViewerTrackingUiModel.Swipe -> Hit.EventHit.DefaultEventHit(
                eventCategory = imageViewer.category,
                eventLabel = "",
                eventAction = "slider_interaction_${imageViewer.direction}",
                eventScreen = imageViewer.screenName,
            )
        }
        tracker.sendHit(hit)
    }
}
