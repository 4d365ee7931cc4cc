package com.lanteren.android.presentation.screen.thankyou

import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ThankYouViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun confirmationThatCannotLoadShowsTheErrorState() {
        fakes.answers["getConfirmationDetails"] = Result.failure<Any>(IllegalStateException("no order"))

        val viewModel = fakes.build(ThankYouViewModelImpl::class.java)

        assertEquals(ThankYouViewState.Error, viewModel.viewState.value)
        assertEquals(1, fakes.calls.count { it.first == "getConfirmationDetails" })
    }
}
