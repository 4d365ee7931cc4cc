/*
 * Checks that asking the maintenance screen for client services emits a navigation to the dialer
 * only when the cached config holds a customer-service phone number. Each run builds the view
 * model on a fake config source and collects its navigation flow on the main dispatcher. It then
 * triggers the request, drains the Robolectric main looper, stops collecting and returns what
 * arrived.
 */
package com.lanteren.android.presentation.screen.maintenance

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.logger.LoggerImpl
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.contracts.environment.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MaintenanceViewModelTest {

    /**
     * The phone field is set by reflection on a config from appConfigWith, which is how a null
     * number can be tested too.
     */
    private fun configWithPhone(phone: String?): AppConfig = appConfigWith().also {
        AppConfig::class.java.getDeclaredField("customerServicePhoneNumber").apply { isAccessible = true }.set(it, phone)
    }

    private fun navigationsAfterClientServicesRequest(config: AppConfig): List<MaintenanceViewModel.Navigation> {
        val viewModel = MaintenanceViewModelImpl(LoggerImpl(object : Environment {}), RequireCachedAppConfigUseCase(FakeAppConfigs(config)))
        val received = mutableListOf<MaintenanceViewModel.Navigation>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.navState.collect { received += it } }
        viewModel.onClientServicesRequested()
        // Runs the queued main-thread work so the request and its emission complete before
        // collection is cancelled on the next line.
        ShadowLooper.idleMainLooper()
        collecting.cancel()
        assertFalse(viewModel.viewState.value.displayLoader)
        return received
    }

    @Test
    fun clientServicesOpenTheDialerOnlyWhenTheConfigHoldsANumber() {
        assertEquals(
            listOf(MaintenanceViewModel.Navigation.GoToClientServices("+33 1 00 00 00 00")),
            navigationsAfterClientServicesRequest(configWithPhone("+33 1 00 00 00 00")),
        )
        assertEquals(emptyList<MaintenanceViewModel.Navigation>(), navigationsAfterClientServicesRequest(configWithPhone(null)))
    }
}
