/*
 * Lets a reinsurance screen start a load, observe the resulting list and packaging entry, and
 * report menu opens and closes.
 */
package com.lanteren.android.presentation.screen.reinsurance

import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType

import kotlinx.coroutines.flow.StateFlow

interface ReinsuranceViewModel {

    val reinsuranceState: StateFlow<ReinsuranceViewModelImpl.ReinsuranceState>

    /**
     * Results arrive through reinsuranceState and packagingState.
     */
    fun loadReinsurance(isPackagingAvailable: Boolean, reinsurancePageType: ReinsurancePageType)

    val packagingState: StateFlow<ReinsuranceUiModel?>

    fun trackOpenMenu(reinsuranceUiModel: ReinsuranceUiModel?)

    fun trackCloseMenu(reinsuranceUiModel: ReinsuranceUiModel?)

}
