/*
 * Starts the app against a local StandInServer and signs in with a native login. It builds
 * UserWorldwideIdViewModelImpl from the component's own logger, monitor, tracker and use cases.
 * The test collects affiliationFlow in the view model's scope, runs the store-mode check and waits
 * for a result. It expects exactly one affiliation: Success for store "S-PAR-01".
 */
package com.lanteren.android.presentation.screen.account.userworldwideid

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.usecase.account.GetUserWorldwideIdUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeAffiliationUseCase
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
class UserWorldwideIdViewModelImplTest {

    @Test
    fun aPassTheStoreHasWelcomedOnTheAppsServersGivesThatStore() {
        // Port 0 lets the system choose a free port; baseUrl then reflects it.
        val server = StandInServer().start(0)
        val component = StartApp.started(server.baseUrl)
        runBlocking { component.twistAuthRepositoryProvider.get().nativeLogin(NativeLogin("ann.lee@example.com", "Lanteren-2024!")).getOrThrow() }
        // One instance serves both the view model and GetUserWorldwideIdUseCase.
        val features = component.createIsFeatureAvailableUseCase()
        // A ClassCastException here would mean the binding is not a StoreModeRepository.
        val storeModes = component.bindingProvider134.get() as StoreModeRepository
        val pass = UserWorldwideIdViewModelImpl(
            component.loggerProvider.get(), component.createDynatraceMonitor(), component.createAnalyticsTracker(),
            component.createRequireUserInAppDispatchUseCase(), features,
            GetUserWorldwideIdUseCase(component.atgSessionRepository.get() as AccountRepository, features, component.createRequireCachedAppConfigUseCase()),
            GetStoreModeAffiliationUseCase(storeModes), GetRmsCodeUseCase(storeModes),
        )
        val affiliations = mutableListOf<StoreModeAffiliation>()
        // The collector is launched before checkStoreModeAccess, so an emission made during the
        // check is captured; viewModelScope ties its lifetime to the view model.
        pass.viewModelScope.launch { pass.affiliationFlow.collect { affiliations += it } }

        pass.checkStoreModeAccess()
        // Polls until the collector has received at least one affiliation.
        ConnectivityViewModelTest.waitUntil { affiliations.isNotEmpty() }
        pass.cancelStoreModeCheck()
        // single() fails if the check emitted no affiliation or more than one.
        assertEquals(StoreModeAffiliation.Success("S-PAR-01"), affiliations.single())
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
