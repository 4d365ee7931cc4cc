/*
 * Reacts to each view state by submitting the assessment's shipping address line and id to the
 * assessment view model.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingAddressCollector(
    private val fragment: RepairDetailBffFragment,
) : FlowCollector<RepairsBffViewState> {
    override suspend fun emit(value: RepairsBffViewState) {
        // A null detail model, assessment, shipping entry or identifier id skips this state.
        val shippingAddress = value.repairDetailUiModel?.assessment?.shipping ?: return
        val shippingAddressId = shippingAddress.identifier?.id ?: return
        // An empty id also skips it; a matching address is resubmitted on every emitted state.
        if (shippingAddressId.isNotEmpty()) {
            fragment.viewModelAssessment.submitAddressChoice(
                shippingAddress.addressLine1,
                shippingAddressId
            )
        }
    }
}
