/*
 * Checks the BFF repair list view model with in-memory dependencies. One care-service repository
 * answers the list call with an ongoing repair and a past one, and every other collaborator is
 * built from fake, which answers calls by member name. The tests subscribe to the view state,
 * drain the main looper and then read the state, so each assertion sees the work started by the
 * view model's setup. They cover the split of the list into ongoing and history, and check that a
 * cancel with nothing loaded leaves loading off.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.careservices.CancelCareServiceBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceDetailBffUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListBffUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.repairs.GetRepairStatusMapUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceShort
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RepairBffViewModelImplTest {

    /**
     * Builds a minimal care-service summary. The id is also used as its second field, the type is
     * distant, a fixed "step" value is set and the creation instant is epoch zero; only the
     * category and the optional action vary.
     */
    private fun repair(id: String, category: CareServiceCategory, action: CareServiceAction?) = CareServiceShort(
        CareServiceId(id), id, null, CareServiceType.Distant, category, "step", action, null, null,
        Instant.fromEpochMilliseconds(0), null, null, null,
    )

    /**
     * Delegates every member to a fake that returns null and overrides only the list call. The
     * detail and cancel use cases below share this object, so anything they call besides the list
     * reaches the fake.
     */
    private val careServices = object : CareServicesBffRepository by fake<CareServicesBffRepository>({ _, _ -> null }) {
        override suspend fun getCareServiceList() = Result.success(
            listOf(
                repair("a", CareServiceCategory.OnGoing, CareServiceAction.TrackMyShipment),
                repair("b", CareServiceCategory.History, null),
            ),
        )
    }

    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())

    /**
     * Built once per test instance, and JUnit creates a new instance for each test, so the two
     * tests do not share view-model state.
     */
    private val viewModel = RepairBffViewModelImpl(
        SavedStateHandle(),
        fake<Logger> { _, _ -> null },
        AnalyticsTracker(
            SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
            SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
        ),
        fake<Monitor> { _, _ -> DynatraceMonitorAction() },
        LVEventSender(fake { _, _ -> null }),
        featureAvailability(FakeAppConfigs(appConfigWith())),
        GetCareServiceListBffUseCase(careServices),
        GetCareServiceDetailBffUseCase(careServices),
        CancelCareServiceBffUseCase(careServices),
        GetRepairStatusMapUseCase(fake<RepairRepository> { _, _ -> emptyList<Any>() }, dispatch),
        RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())),
        dispatch,
        fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    )

    @Test
    fun theListIsSplitIntoOngoingAndHistoryWithTheActionsShown() {
        // The collector on an unconfined dispatcher keeps viewState subscribed, and draining the
        // looper then lets queued main-thread work run before the value is read.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        ShadowLooper.idleMainLooper()

        val state = viewModel.viewState.value
        assertEquals(listOf("a"), state.repairsOnGoing.map { it.id.value })
        assertEquals(listOf("b"), state.repairsHistory.map { it.id.value })
        // Only repair a carries TrackMyShipment, so only it shows the track-shipment button.
        assertEquals(true, state.repairsOnGoing.single().shouldShowTrackShipment)
        assertEquals(false, state.repairsHistory.single().shouldShowTrackShipment)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun cancellingBeforeAnyRepairDetailIsLoadedDoesNotLeaveTheScreenLoading() {
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }
        ShadowLooper.idleMainLooper()

        // No detail has been fetched at this point, so the cancel runs with no repair loaded. The
        // check is that loading ends false rather than staying on.
        viewModel.cancelAppointment("reason")
        ShadowLooper.idleMainLooper()
        assertEquals(false, viewModel.viewState.value.isLoading)
    }
}
