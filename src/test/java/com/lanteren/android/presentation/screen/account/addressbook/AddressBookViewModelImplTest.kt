package com.lanteren.android.presentation.screen.account.addressbook

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.repository.AddressRepository
import com.lanteren.android.domain.usecase.account.address.DeleteAddressUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class AddressBookViewModelImplTest {

    @Test
    fun anAddressDeletedOnTheAppsServersLeavesTheBook() {
        // Port 0 lets the system pick a free port, and baseUrl carries the chosen one to the app.
        val server = StandInServer().start(0)
        val component = StartApp.started(server.baseUrl)
        // getOrThrow makes a failed sign-in fail the test at once, instead of surfacing later as
        // an empty book.
        runBlocking { component.twistAuthRepositoryProvider.get().nativeLogin(NativeLogin("ann.lee@example.com", "Lanteren-2024!")).getOrThrow() }
        // The binding's instance is cast to AddressRepository, and the cast throws if it is
        // another type.
        val addresses = component.bindingProvider89.get() as AddressRepository
        val dispatch = component.createRequireUserInAppDispatchUseCase()
        val book = AddressBookViewModelImpl(
            component.createDynatraceMonitor(), component.loggerProvider.get(), component.createAnalyticsTracker(), dispatch,
            GetAddressesUseCase(dispatch, addresses, component.createIsFeatureAvailableUseCase()),
            DeleteAddressUseCase(dispatch, addresses, component.createIsFeatureAvailableUseCase()),
            component.getProfileUseCase(),
        )
        // Keeps a subscriber on viewState for the whole test in the view model's own scope, as a
        // screen would have.
        book.viewModelScope.launch { book.viewState.collect {} }

        book.load()
        // Loading runs against the server in the background, so the test waits on the state
        // instead of asserting right after load.
        ConnectivityViewModelTest.waitUntil { book.viewState.value.billingAddress != null }
        assertEquals("ADDR-1", book.viewState.value.billingAddress?.identifier)
        book.deleteAddress("ADDR-1")
        // After the delete, the test waits for the book to become empty rather than for a single
        // field to change.
        ConnectivityViewModelTest.waitUntil { book.viewState.value.isEmpty }
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
