/*
 * Checks the options screen's logout: the view model, built by AccountFakes with canned answers,
 * must end the session, clear the badge and emit a logout navigation. Main is swapped for an
 * unconfined test dispatcher around each test, so view-model coroutines run eagerly and in order.
 */
package com.lanteren.android.presentation.screen.options

import com.lanteren.android.data.automatedtest.AutomatedTestRepositoryProdImpl
import com.lanteren.android.domain.repository.AutomatedTestRepository
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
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
class OptionsViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun logoutEndsTheSessionClearsTheBadgeAndNavigatesAway() = runTest(UnconfinedTestDispatcher()) {
        fakes.bind<AutomatedTestRepository>(AutomatedTestRepositoryProdImpl())
        fakes.answers["getLoginState"] = MutableStateFlow(LoginState.LOGGED_IN)
        // Each of these calls answers success, so the logout path meets no failure.
        listOf("logout", "refreshWishlist", "clearPassDataCache").forEach { fakes.answers[it] = Result.success(Unit) }
        val viewModel = fakes.build(OptionsViewModelImpl::class.java)
        // Collection starts before the logout, so the first side effect is not missed.
        val effect = async { viewModel.sideEffect.first() }

        viewModel.logoutUser()

        assertEquals(OptionsSideEffect.Navigation.LogoutSuccess, effect.await())
        // Exactly two clearBadge calls are expected during logout.
        assertEquals(2, fakes.calls.count { it.first == "clearBadge" })
        assertTrue(fakes.calls.any { it.first == "logout" })
    }
}
