/*
 * Checks that a swipe in the image viewer is reported as one event hit carrying the viewer's
 * screen name. The view model is built with the real AnalyticsTracker and use cases over a fake
 * wrapper that records each hit. Its accessibility repository is fixed to high contrast off.
 */
package com.lanteren.android.presentation.screen.imageviewer

import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageViewerViewModelTest {

    private val hits = mutableListOf<Hit>()

    /**
     * The fake answers by method name. Only trackHitWrapper calls are kept, taking the second
     * argument as the Hit, and every call returns null.
     */
    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    private val viewModel = ImageViewerViewModelImpl(
        AnalyticsTracker(
            SetUserPropertyUseCase { wrapper },
            SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
        ),
        GetAccessibilityValueUseCase(object : AccessibilityPreferencesRepository {
            override fun isHighContrastEnabled() = false
            // Updating the accessibility mode succeeds with an empty map of preferences.
            override fun updateAccessibilityMode(storedOnly: Boolean) = Result.success(emptyMap<AccessibilityPreferenceType, Boolean>())
            override fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>) = Result.success(Unit)
        }),
    )

    @Test
    fun aSwipeIsReportedWithTheViewerScreenName() {
        viewModel.trackEvent(ImageViewerTrackingUiModel.SwipeNext(screenName = "pdp", eventCategory = "product"))

        // single() fails on zero hits or on more than one, and the cast fails unless the hit is an
        // EventHit.
        assertEquals("pdp", (hits.single() as Hit.EventHit).eventScreen)
    }
}
