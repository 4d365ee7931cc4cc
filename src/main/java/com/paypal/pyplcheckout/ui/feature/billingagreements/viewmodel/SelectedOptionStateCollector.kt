/*
 * When the selected funding option changes, re-posts the purchase text, info header and toggle
 * states. These are read from the current billing agreement type and balance preference rather
 * than from the emitted state.
 */
package com.paypal.pyplcheckout.ui.feature.billingagreements.viewmodel

import com.paypal.pyplcheckout.domain.fundingoptions.model.SelectedOptionState

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedOptionStateCollector(
    private val viewModel: BillingAgreementsViewModel
) : FlowCollector<SelectedOptionState> {
    override suspend fun emit(state: SelectedOptionState) {
        val value = viewModel.billingAgreementsGetTypeUseCase.invoke().value
        viewModel._baPurchaseTextState.postValue(
            viewModel.mapPurchaseTextState(value)
        )
        viewModel._baInfoHeaderState.postValue(
            viewModel.mapInfoHeaderState(value)
        )
        viewModel._baToggleState.postValue(viewModel.mapToggleState(viewModel.balancePreference.value))
    }
}
