/*
 * Checks that the wardrobing list view model loads the sharings and keeps them when a reload
 * fails. For each test the main dispatcher is an UnconfinedTestDispatcher. The view model is built
 * by AccountFakes, whose canned answers are keyed by method name and can be swapped between calls.
 */
package com.lanteren.android.presentation.screen.wardrobing.list

import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing
import com.lanteren.foundation.model.domain.model.wellanix.SelectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WardrobingListViewModelImplTest {

    private val fakes = AccountFakes()

    /**
     * Must be set before the view model is built, so its main-dispatcher work runs eagerly in the
     * caller; tearDown restores the real main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loadListsTheSharingsAndAFailedReloadKeepsThemWithTheError() = runTest(UnconfinedTestDispatcher()) {
        val sharing = PersonalSharing("s1", "sel1", SelectionType.entries.first(), "Looks", "", "2024-03-05T10:00:00.000", "For you")
        // Answer returned for calls named getWardrobingList.
        fakes.answers["getWardrobingList"] = Result.success(listOf(sharing))
        val viewModel = fakes.build(WardrobingListViewModelImpl::class.java)

        // Suspends until the first state that is no longer loading.
        val loaded = viewModel.viewState.first { !it.isLoading }
        assertEquals(listOf("s1"), loaded.sharingList.map { it.id })
        assertFalse(loaded.isError)

        fakes.answers["getWardrobingList"] = Result.failure<Any>(IllegalStateException("offline"))
        // With an unconfined main dispatcher the failed reload completes inside this call, so
        // value below already reflects it.
        viewModel.getWardrobingList()

        val failed = viewModel.viewState.value
        assertTrue(failed.isError)
        // The sharing from the first load survives, shown alongside the error flag.
        assertEquals(listOf("s1"), failed.sharingList.map { it.id })
    }
}
