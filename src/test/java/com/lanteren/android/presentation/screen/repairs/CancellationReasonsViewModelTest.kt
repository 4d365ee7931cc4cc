/*
 * Checks the cancellation-reason view model that loads its reasons over HTTP. A MockWebServer
 * answers the repair API, the real repository and use case turn the response into UI models, and
 * the test waits for the view state to settle before checking it. The reasons offered come from
 * the entry matching the repair status given in the saved state. A failed call ends in an error
 * state with no reasons.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.data.api.bff.user.RepairApi
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.repository.RepairRepositoryImpl
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.careservices.GetRepairCancellationReasonUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewModelImpl
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewState
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lanteren.android.testing.unused
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class CancellationReasonsViewModelTest {

    /**
     * Started when the test class is built and shut down after each test. Responses are served in
     * the order they are enqueued, one per request.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Retrofit points at /bff/ on the mock server, so the API's relative path lands under it.
     * Unknown JSON keys are ignored, so extra fields in a response do not fail decoding.
     */
    private fun viewModel(status: RepairStatusUiModel): CancellationReasonsViewModelImpl {
        val api = Retrofit.Builder().baseUrl(server.url("/bff/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(RepairApi::class.java)
        return CancellationReasonsViewModelImpl(
            SavedStateHandle(mapOf("REPAIR_STATUS" to status)),
            AnalyticsTracker(
                SetUserPropertyUseCase { unused<AnalyticsWrapperRepository>() },
                SendHitUseCase(RequireUserInAppDispatchUseCase(unused()), { unused<AnalyticsWrapperRepository>() }),
            ),
            GetRepairCancellationReasonUseCase(RequireCachedAppConfigUseCase(unused()), RepairRepositoryImpl(api, RepairLocalDataSource())),
        )
    }

    /**
     * Polls up to 50 times, about 20 ms apart, and returns the first state that has finished
     * loading with either an error or some reasons. If none arrives, it returns whatever the flow
     * holds then and leaves the assertions to fail.
     */
    private fun CancellationReasonsViewModelImpl.settledState(): CancellationReasonsViewState = runBlocking {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            val state = viewState.first()
            if (!state.isLoading && (state.isError || state.cancellationReasonList.isNotEmpty())) return@runBlocking state
            Thread.sleep(20)
        }
        viewState.first()
    }

    @Test
    fun reasonsOfTheRepairStatusAreOfferedAndNoneIsAnError() {
        // The first entry of the enum is used, and its label is written into the response so that
        // exactly one of the two entries matches.
        val status = RepairStatusUiModel.entries.first()
        server.enqueue(
            MockResponse().setBody(
                """[{"statusIdentifier":"other","reasons":[{"id":"x","description":"Other"}]},
                   {"statusIdentifier":"${status.label}","reasons":[{"id":"late","description":"Too long"},{"id":"price","description":"Too expensive"}]}]"""
            )
        )
        val loaded = viewModel(status)
        val state = loaded.settledState()
        // Shows the list was fetched from the BFF path under the base URL.
        assertEquals("/bff/repair/cancellation-reasons", server.takeRequest().path)
        // The second entry, keyed by the status label, supplies the two reasons, and the "other"
        // entry is dropped.
        assertEquals(
            listOf(CancellationReasonUiModel("late", "Too long"), CancellationReasonUiModel("price", "Too expensive")),
            state.cancellationReasonList,
        )
        assertEquals(false, state.isError)
        loaded.onCancellationReasonSelected(state.cancellationReasonList[1])
        assertEquals("price", loaded.settledState().selectedCancellationReason?.id)

        // A failed call gives no reasons, which the screen shows as an error.
        server.enqueue(MockResponse().setResponseCode(500))
        // A fresh view model makes a new request, which gets the enqueued 500.
        val failed = viewModel(status).settledState()
        assertTrue(failed.isError)
        assertTrue(failed.cancellationReasonList.isEmpty())
    }
}
