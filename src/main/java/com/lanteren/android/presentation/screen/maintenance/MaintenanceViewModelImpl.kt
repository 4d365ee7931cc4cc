/*
 * Backs the maintenance screen by reading the cached app config on demand and turning it into
 * navigation events. Each request turns the loader on and fetches the config. It then sends a
 * navigation event when the needed value is present, or logs an error when it is absent, and turns
 * the loader off. View state lives in a MutableStateFlow exposed read-only, while navigation goes
 * through a Channel read as a flow.
 */
package com.lanteren.android.presentation.screen.maintenance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MaintenanceViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) : ViewModel(), MaintenanceViewModel {

    private val mutableViewState = MutableStateFlow(MaintenanceViewModel.MaintenanceViewState())
    override val viewState = mutableViewState.asStateFlow()

    /**
     * Channel() with no arguments is a rendezvous channel, so send suspends until a collector
     * receives it, and receiveAsFlow hands each event to a single collector instead of replaying
     * it.
     */
    private val navChannel = Channel<MaintenanceViewModel.Navigation>()
    override val navState = navChannel.receiveAsFlow()

    fun onClientServicesRequested() {
        viewModelScope.launch {
            mutableViewState.update { MaintenanceViewModel.MaintenanceViewState(displayLoader = true) }
            val config = requireCachedAppConfigUseCase.getAppConfig()
            val customerServicePhoneNumber = config.customerServicePhoneNumber
            if (customerServicePhoneNumber != null) {
                navChannel.send(MaintenanceViewModel.Navigation.GoToClientServices(customerServicePhoneNumber))
            } else {
                logger.logSafeE(
                    LOG_TAG,
                    "Client services requested but no `customerServicePhoneNumber` found in app config"
                )
            }

            // Runs after either branch, so the loader clears whether or not an event was sent; it
            // stays on while send waits for a collector.
            mutableViewState.update { MaintenanceViewModel.MaintenanceViewState(displayLoader = false) }
        }
    }

    fun onContactRequested() {
        viewModelScope.launch {
            mutableViewState.update { MaintenanceViewModel.MaintenanceViewState(displayLoader = true) }
            val config = requireCachedAppConfigUseCase.getAppConfig()

            // Both help and its contactUsUrl may be null, and either case leads to the logging
            // branch.
            val contactUsUrl = config.help?.contactUsUrl
            if (contactUsUrl != null) {
                navChannel.send(MaintenanceViewModel.Navigation.GoToContactUs(contactUsUrl))
            } else {
                logger.logSafeE(LOG_TAG, "Contact us requested but no `contactUsUrl` found in app config")
            }

            mutableViewState.update { MaintenanceViewModel.MaintenanceViewState(displayLoader = false) }
        }
    }

    companion object {
        private const val LOG_TAG = "MaintenanceViewModel"
    }
}
