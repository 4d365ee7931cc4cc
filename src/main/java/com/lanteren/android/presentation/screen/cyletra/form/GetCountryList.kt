/*
 * Loads the locale's country list into step 2 state and, only after that succeeds, starts loading
 * the profile. On failure it reports an open-form error on the caller's monitoring action and logs
 * it.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun DistantRepairFormViewModelImpl.getCountryList(monitorAction: MonitorAction) {
    getLocaleCountryListUseCase().onSuccess {
        val countryList = it.map { it.toUiModel() }
        step2State.update { state ->
            state.copy(countryList = countryList)
        }
        // The profile load is launched in its own coroutine, so this function returns without
        // waiting for it.
        viewModelScope.launch {
            retrieveProfile()
        }
    }.onFailure { error ->
        monitorAction.reportError(
            CareServicesMonitoring.Error.OpenInitiateRepairFormError(
                remoteUseCaseError = error,
            ),
        )
        logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to retrieve country list", error)
    }
}
