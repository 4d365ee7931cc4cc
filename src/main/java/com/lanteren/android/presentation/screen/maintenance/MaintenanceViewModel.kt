/*
 * Contract for the maintenance screen's view model: a state flow says whether to show a loader,
 * and a separate flow carries one-off navigation targets built from config values.
 */
package com.lanteren.android.presentation.screen.maintenance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MaintenanceViewModel {
    val viewState: StateFlow<MaintenanceViewState>
    val navState: Flow<Navigation>

    sealed class Navigation {
        // Holds the contact-us URL that the implementation reads from the app config.
        data class GoToContactUs(val contactUs: String): Navigation()
        data class GoToClientServices(val customerServicePhoneNumber: String): Navigation()
    }

    data class MaintenanceViewState(
        val displayLoader: Boolean = false,
    )
}
