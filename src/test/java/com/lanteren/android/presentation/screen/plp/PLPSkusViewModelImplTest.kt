/*
 * Checks that the SKU list view model passes the chat-consent action on to its contact-us
 * delegate. A fake delegate records the name of every call it receives. The view model is built
 * lazily, and only the collaborators that the consent path reaches have working objects. Main is
 * switched to an unconfined test dispatcher before each test and restored afterwards, and the view
 * model's scope is cancelled first.
 */
package com.lanteren.android.presentation.screen.plp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.lanteren.android.testing.withoutConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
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
class PLPSkusViewModelImplTest {

    /** The contact-us calls the list makes, by name. */
    private val contactUsCalls = mutableListOf<String>()
    /**
     * The fake answers getContactUsUiModel with a flow that emits a single null, so anything
     * collecting the contact-us model gets a value. Every other call returns Unit and is only
     * recorded.
     */
    private val contactUs = fake<ContactUsDelegate> { name, _ ->
        contactUsCalls += name
        if (name == "getContactUsUiModel") flowOf(null) else Unit
    }

    // The SKU list's products, wishlist and tracking are not reached by the contact-us actions.
    private val viewModel by lazy {
        // Because the property is lazy, the view model is first built inside the test, after setUp
        // has installed the test Main dispatcher, so any work it starts on creation runs on that
        // dispatcher.
        PLPSkusViewModelImpl(
            RequireUserInAppDispatchUseCase(FakeDispatches()),
            withoutConstructor(), withoutConstructor(), SavedStateHandle(), LVEventSender(unused()), withoutConstructor(),
            unused<Monitor>(), GetPLPNameUseCase(withoutConstructor(), withoutConstructor()),
            withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(), withoutConstructor(),
            withoutConstructor(), withoutConstructor(),
            contactUs,
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Cancelling the scope while the test dispatcher is still Main stops coroutines launched
        // by the view model before Main is reset.
        viewModel.viewModelScope.cancel()
        Dispatchers.resetMain()
    }

    @Test
    fun acceptingTheChatConsentRecordsIt() {
        viewModel.setUserChatConsentEnabled()

        // Only the most recent recorded call is checked, so earlier contact-us calls do not change
        // the outcome.
        assertEquals("onChatConsentEnabled", contactUsCalls.last())
    }
}
