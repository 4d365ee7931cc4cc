/*
 * Checks the cancellation-reason view model that takes everything from its saved-state arguments.
 * The reason list and assessment flag passed in are shown, choosing a reason updates the
 * selection, and missing arguments give an error state. Each view model gets a real analytics
 * tracker, and no network or repository is involved.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.CancellationReason
import com.lanteren.android.testing.unused
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CancellationReasonsBffViewModelTest {

    /**
     * Every call builds a fresh view model whose SavedStateHandle holds exactly the given map, so
     * a test can pass an empty map to cover missing arguments.
     */
    private fun viewModel(args: Map<String, Any?>) = CancellationReasonsBffViewModelImpl(
        SavedStateHandle(args),
        AnalyticsTracker(
            SetUserPropertyUseCase { unused<AnalyticsWrapperRepository>() },
            SendHitUseCase(RequireUserInAppDispatchUseCase(unused()), { unused<AnalyticsWrapperRepository>() }),
        ),
    )

    /**
     * Drains the main looper and waits for a first emission. It then drains again so that work
     * queued after that emission has run before the current value is read.
     */
    private fun CancellationReasonsBffViewModelImpl.state(): CancellationReasonsBffViewState = runBlocking {
        ShadowLooper.idleMainLooper()
        viewState.first()
        ShadowLooper.idleMainLooper()
        viewState.value
    }

    @Test
    fun reasonsOfTheCareServiceAreOfferedAndNoneIsAnError() {
        val reasons = arrayListOf(CancellationReason("late", "Too long"), CancellationReason("price", "Too expensive"))
        val vm = viewModel(mapOf("IS_ASSESSMENT_DONE" to true, "CANCELLATION_REASON_LIST" to reasons))
        val state = vm.state()
        assertEquals(reasons, state.cancellationReasonList)
        assertTrue(state.isAssessmentDone)
        assertEquals(false, state.isError)
        vm.selectCancellationReason(reasons[1])
        assertEquals("price", vm.state().selectedCancellationReason?.id)

        // With no arguments the view model has no list to offer, so isError is true and the
        // assessment flag falls back to false.
        val empty = viewModel(emptyMap()).state()
        assertTrue(empty.isError)
        assertEquals(false, empty.isAssessmentDone)
    }
}
