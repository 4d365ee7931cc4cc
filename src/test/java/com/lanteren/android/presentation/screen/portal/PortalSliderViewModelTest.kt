/*
 * Exercises the portal slider view model against a fake portal repository, a fake accessibility
 * repository and a real analytics tracker whose hits are collected in a list. The viewModel helper
 * builds one with portal id p1 in its saved state and starts collecting viewState in the view
 * model's own scope. It then idles the main looper so the load has run before the test reads the
 * state. An optional deferred holds the fetch back, so the loading state can be seen before the
 * feed arrives. The accessibility fake reports autoplay as disabled only when asked to, and that
 * decides whether sound starts on.
 */
package com.lanteren.android.presentation.screen.portal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.PortalRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.portal.GetPortalSliderFeedUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.portal.Portal
import com.lanteren.foundation.model.domain.model.portal.PortalCta
import com.lanteren.foundation.model.domain.model.portal.PortalData
import com.lanteren.foundation.model.domain.model.portal.PortalSlideType
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PortalSliderViewModelTest {

    private val hits = mutableListOf<Hit>()

    /**
     * Only trackHitWrapper calls are kept, taking the hit from the second argument, and every call
     * answers null.
     */
    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    private val tracker = AnalyticsTracker(
        SetUserPropertyUseCase { wrapper },
        SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
    )

    /**
     * Each call builds a new view model. The portal result, the autoplay preference and the
     * optional arrival gate are fixed per instance.
     */
    private fun viewModel(autoplayDisabled: Boolean, portal: Result<Portal>, arrival: CompletableDeferred<Unit>? = null) = PortalSliderViewModelImpl(
        GetPortalSliderFeedUseCase(object : PortalRepository {
            override suspend fun fetchPortal(id: String): Result<Portal> {
                // While arrival is incomplete the fetch stays suspended, which keeps the view
                // model loading. A null arrival returns straight away.
                arrival?.await()
                return portal
            }
        }),
        tracker,
        SavedStateHandle(mapOf("KEY_PORTAL_ID" to "p1")),
        GetAccessibilityValueUseCase(object : AccessibilityPreferencesRepository {
            override fun isHighContrastEnabled() = false
            // Every preference type maps to false, except DISABLE_AUTOPLAY, which is true only
            // when autoplayDisabled is set.
            override fun updateAccessibilityMode(storedOnly: Boolean) =
                Result.success(AccessibilityPreferenceType.entries.associateWith { autoplayDisabled && it == AccessibilityPreferenceType.DISABLE_AUTOPLAY })
            override fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>) = Result.success(Unit)
        }),
    ).also {
        // Collecting in viewModelScope keeps viewState subscribed for the view model's lifetime.
        // Idling the looper then runs the queued work, so the helper returns with the load
        // finished unless arrival holds it.
        it.viewModelScope.launch { it.viewState.collect {} }
        ShadowLooper.idleMainLooper()
    }

    /**
     * One content slide whose CTA title is "Go", which is the value the first test expects to see
     * mapped into the UI model.
     */
    private val portal = Portal(
        key = "p1", surtitle = "Event", title = "Portal", asset = Asset(null, null),
        slides = listOf(
            Portal.Slide("s1", PortalSlideType.CONTENT, PortalData("Slide", null, null, Asset(null, null), PortalCta("Go", ValmeFen.Url("https://example.test")), null)),
        ),
        sound = null,
    )

    @Test
    fun portalSlidesSoundAndTracking() {
        val viewModel = viewModel(autoplayDisabled = false, Result.success(portal))
        val state = viewModel.viewState.value
        assertEquals("p1", state.portal?.key)
        assertEquals(listOf("Go"), state.portal?.slides?.map { it.data.cta?.title })
        // With autoplay not disabled, sound starts on, and a successful load leaves no error.
        assertTrue(state.isSoundOn && !state.isError)
        // refresh only toggles the sound and remembers that the user did it
        viewModel.refresh()
        // The sound change is posted to the main looper, so it is idled before the state is read.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.viewState.value.isSoundOn)
        assertTrue(viewModel.viewState.value.soundManuallySet)

        viewModel.trackPortalView(PortalTrackingUiModel.Screen)
        viewModel.trackPortalView(PortalTrackingUiModel.OnHitCtaPortalEvent)
        // The screen hit carries the portal key as its ContentId, and the CTA event uses the key
        // as its category.
        assertEquals(listOf(AdditionalProperty.ContentId("p1")), hits[0].additionalProperties)
        assertEquals("p1", (hits[1] as Hit.EventHit).eventCategory)

        // autoplay disabled turns the sound off; a failed load raises the error
        val failed = viewModel(autoplayDisabled = true, Result.failure(IllegalStateException("offline")))
        // The failed load sets isError, and the disabled-autoplay preference starts the sound off.
        assertTrue(failed.viewState.value.isError)
        assertFalse(failed.viewState.value.isSoundOn)
    }

    @Test
    fun loadingLastsUntilTheFeedArrives() {
        val arrival = CompletableDeferred<Unit>()
        val viewModel = viewModel(autoplayDisabled = false, Result.success(portal), arrival)
        // The fetch is still waiting on arrival, so the state stays in loading.
        assertTrue(viewModel.viewState.value.isLoading)

        arrival.complete(Unit)
        // Completing the deferred resumes the fetch. Idling the looper lets the resulting state
        // reach viewState before the checks.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.viewState.value.isLoading)
        assertEquals("p1", viewModel.viewState.value.portal?.key)
    }
}
