package com.lanteren.android.presentation.screen.connectivity.home

import androidx.fragment.app.viewModels
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.core.events.LVEventSender
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Home of the connected objects. The section flags are read once, on first use, through
 * ConnectivityFragmentValueSupplier (a blocking feature-availability check each).
 */
@AndroidEntryPoint
class ConnectivityFragment : Hilt_ConnectivityFragment() {

    companion object {
        val TAG: String = ConnectivityFragment::class.java.simpleName
    }

    val viewModel: ConnectivityViewModel by viewModels()

    @Inject
    internal lateinit var connectivityRouter: ConnectivityRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var isFeatureAvailableUseCase: IsFeatureAvailableUseCase

    val keepAllEnabled = lazy(ConnectivityFragmentValueSupplier(this, 6))
    val sneakersEnabled = lazy(ConnectivityFragmentValueSupplier(this, 7))
    val trunkEnabled = lazy(ConnectivityFragmentValueSupplier(this, 8))
    val horizonEnabled = lazy(ConnectivityFragmentValueSupplier(this, 9))
}
