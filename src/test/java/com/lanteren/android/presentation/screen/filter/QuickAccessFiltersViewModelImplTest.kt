/*
 * Checks that a tapped boolean quick-access filter shows as active at once, is sent on to the
 * product list, and is then replaced by what the list answers. One FilterCommand is shared by the
 * test and the view model and carries data both ways: its options map feeds the view model,
 * refreshPLPEvent carries filter params out to the list, and plpResultEvent brings the list's
 * answer back. Analytics runs through the real tracker and use cases over a reflection proxy that
 * records each hit sent.
 */
package com.lanteren.android.presentation.screen.filter

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class QuickAccessFiltersViewModelImplTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aTappedBooleanFilterTogglesAtOnceAndWaitsForTheListResult() = runTest {
        // Main runs on an unconfined dispatcher that shares the test scheduler, so coroutines
        // launched on Main run at once up to their first suspension; tearDown puts Main back after
        // each test.
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        val hits = mutableListOf<Hit>()
        val analytics = Lazy {
            // The proxy implements the repository with one handler for every method; only
            // trackHitWrapper calls are recorded, taking their second argument as the Hit.
            Proxy.newProxyInstance(AnalyticsWrapperRepository::class.java.classLoader, arrayOf(AnalyticsWrapperRepository::class.java)) { _, method, args ->
                if (method.name == "trackHitWrapper") hits += args!![1] as Hit
                // Every method of the proxy returns null, including trackHitWrapper.
                null
            } as AnalyticsWrapperRepository
        }
        val command = FilterCommand()
        val newIn = ProductBooleanFilterUiModel("new", "New in", "t-new", isSelected = false, isEnabled = true)
        // Options are keyed by source, and the view model is given the PLP source through saved
        // state, so it works with this PLP entry.
        command.mutableOptions.value = mapOf(
            QafSource.PLP to ProductListOptionUiModel(
                sortList = listOf(ProductSortUiModel("price_asc", "Price", isSelected = false, isEnabled = true)),
                filters = ProductFiltersUiModel(null, emptyList(), listOf(newIn)),
            )
        )
        val sent = mutableListOf<FilterParams>()
        // The collector starts before refreshPlp, so the params emitted on refreshPLPEvent are
        // captured; backgroundScope cancels it when the test ends.
        backgroundScope.launch(Dispatchers.Main) { command.refreshPLPEvent.collect { sent += it } }
        val viewModel = QuickAccessFiltersViewModelImpl(
            SavedStateHandle(mapOf("KEY_QAF_SOURCE" to QafSource.PLP)),
            command,
            AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics)),
        )
        // Keeps a subscriber on viewState for the rest of the test, and the assertions read its
        // current value.
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        // newIn starts unselected, so before any tap the active boolean list is empty.
        assertEquals(emptyList<ProductBooleanFilterUiModel>(), viewModel.viewState.value.activeFiltersBooleanList)

        val params = FilterParams("t-new", source = QafSource.PLP, filterType = FilterType.BOOLEAN)
        viewModel.refreshPlp(params)
        // After one tap the params have been sent exactly once, "t-new" shows as active, the
        // screen is not actionable while it waits for the list, and exactly one hit was sent.
        assertEquals(listOf(params), sent)
        assertEquals(listOf("t-new"), viewModel.viewState.value.activeFiltersBooleanList.map { it.toggleFiltersId })
        assertEquals(false, viewModel.viewState.value.isActionable)
        assertEquals(1, hits.size)

        // the list answered without the filter applied: its option replaces the local toggle
        command.plpResultEvent.emit(true)
        // Once the list answers, the screen is actionable again, and the list's option, which
        // still has newIn unselected, replaces the local toggle.
        assertEquals(true, viewModel.viewState.value.isActionable)
        assertEquals(emptyList<ProductBooleanFilterUiModel>(), viewModel.viewState.value.activeFiltersBooleanList)
    }
}
