/*
 * Checks that FiltersOverlayViewModelImpl forwards applied filter params through a shared
 * FilterCommand and shows loading until the list reports its result. The test swaps the main
 * dispatcher for an unconfined one on the test scheduler. Collectors started in backgroundScope
 * therefore react at once, each assertion can follow its call directly, and backgroundScope
 * cancels them when the test ends.
 */
package com.lanteren.android.presentation.screen.filter

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import dagger.Lazy
import java.lang.reflect.Proxy
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersOverlayViewModelImpl
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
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
class FiltersOverlayViewModelImplTest {

    /**
     * Restores the real main dispatcher so the test one does not leak into later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun appliedParamsGoToTheListAndLoadUntilItsResult() = runTest {
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        val command = FilterCommand()
        val sent = mutableListOf<FilterParams>()
        // Collection starts before applyParams, so the params it emits are recorded in sent.
        backgroundScope.launch(Dispatchers.Main) { command.refreshPLPEvent.collect { sent += it } }
        // A dynamic proxy answers every AnalyticsWrapperRepository method with null.
        val analytics = Lazy { Proxy.newProxyInstance(AnalyticsWrapperRepository::class.java.classLoader, arrayOf(AnalyticsWrapperRepository::class.java)) { _, _, _ -> null } as AnalyticsWrapperRepository }
        val tracker = AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics))
        val viewModel = FiltersOverlayViewModelImpl(command, tracker)
        // Keeps a subscriber on viewState while the test reads its value.
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }

        val params = FilterParams("t-black", source = QafSource.PLP)
        viewModel.applyParams(params)
        assertEquals(listOf(params), sent)
        assertEquals(true, viewModel.viewState.value.isLoading)

        // A result on plpResultEvent ends the loading state that applyParams set.
        command.plpResultEvent.emit(true)
        assertEquals(false, viewModel.viewState.value.isLoading)
    }
}
