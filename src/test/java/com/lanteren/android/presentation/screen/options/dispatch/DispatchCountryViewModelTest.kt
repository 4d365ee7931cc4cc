/*
 * Checks the dispatch-country screen. Its view model loads the area list, pairs each area with a
 * flag and exposes the current dispatch. Choosing a country saves it and emits a restart event,
 * and a failed load raises the error flag. AccountFakes builds the view model with a dispatch
 * repository that appends each saved dispatch to saved. Each test binds its own area-list
 * repository, and Main runs on an unconfined test dispatcher.
 */
package com.lanteren.android.presentation.screen.options.dispatch

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DispatchCountryViewModelTest {

    /**
     * A second country in the same area as the French dispatch, so choosing it is a real change.
     */
    private val german = frenchDispatch.copy(id = InAppDispatch.Id("de_DE"), name = "germany", displayName = "Germany")
    private val europe = DispatchArea(1, 0, "Europe", listOf(german, frenchDispatch))
    private val asia = DispatchArea(2, 1, "Asia", emptyList())
    private val saved = mutableListOf<InAppDispatch>()
    private val fakes = AccountFakes(object : InAppDispatchRepository by FakeDispatches() {
        override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) = Result.success(Unit).also { saved += inAppDispatch }
    })

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theCountryListOpensOnTheCurrentAreaAndChoosingACountryRestartsTheApp() = runTest(UnconfinedTestDispatcher()) {
        fakes.bind<DispatchAreaListRepository>(object : DispatchAreaListRepository {
            override suspend fun getAndCacheDispatchAreaList() = Result.success(listOf(europe, asia))
        })
        val viewModel = fakes.build(DispatchCountryViewModelImpl::class.java)

        val state = viewModel.viewState.first { !it.isLoading }
        // Europe, which holds the current French dispatch, starts flagged true, and Asia starts
        // false.
        assertEquals(listOf(europe to true, asia to false), state.dispatchCountryList)
        assertEquals(frenchDispatch, state.inAppDispatch)
        assertTrue(viewModel.isDispatchSelected(german))

        // Index 1 is Asia's position in the list; selecting it turns its flag to true while Europe
        // keeps its own.
        viewModel.selectCountry(1)
        assertEquals(listOf(europe to true, asia to true), viewModel.viewState.value.dispatchCountryList)

        // The restart event is awaited from before the save is triggered, so it is not missed.
        val restart = async { viewModel.restartAppSingleEvent.first() }
        viewModel.setDispatchSelected(german, isSelected = true)
        restart.await()
        // Only German is saved, once, so the selection produced exactly one write.
        assertEquals(listOf(german), saved)
    }

    @Test
    fun aFailedLoadReportsAnError() = runTest(UnconfinedTestDispatcher()) {
        fakes.bind<DispatchAreaListRepository>(object : DispatchAreaListRepository {
            override suspend fun getAndCacheDispatchAreaList() = Result.failure<List<DispatchArea>>(IllegalStateException("offline"))
        })
        val viewModel = fakes.build(DispatchCountryViewModelImpl::class.java)

        // The error flag is read first; the next assertion shows loading still ends after the
        // failure.
        assertEquals(true, viewModel.getDisplayError.first())
        assertEquals(false, viewModel.viewState.first { !it.isLoading }.isLoading)
    }
}
