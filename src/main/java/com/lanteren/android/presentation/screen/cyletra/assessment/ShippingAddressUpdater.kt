package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel

/**
 * Updates the shipping address of a care service with one of the user's saved addresses.
 */
internal class ShippingAddressUpdater(
    private val addressId: String?,
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val careServiceDetail: CareServiceDetailUiModel
) {

    /**
     * Resolves the address, then hands it to the shared update routine; nothing is sent when no
     * saved address matches.
     */
    suspend fun updateShippingAddress() {
        // Without an explicit id, the currently selected shipping address is used
        val resolvedAddressId = addressId ?: viewModel.selectedShippingAddress.value?.addressId
        val address = viewModel.addresses
            ?.firstOrNull { it.addressId == resolvedAddressId }
        // Covers a null address list, an empty one, and an id that matches no saved address.
        if (address == null) {
            viewModel.onShippingAddressNotFound()
            return
        }

        // Deferred so the selected shipping address changes only when the shared update routine
        // runs this block.
        val addressUpdate: suspend () -> Unit = { viewModel.selectedShippingAddress.value = address }
        // Falls back to the chosen shipping address when no billing address is selected yet.
        val addressToUpdate = viewModel.selectedBillingAddress.value ?: address

        DistantRepairAssessmentViewModelImpl.updateCareServiceAddresses(
            viewModel = viewModel,
            careServiceDetail = careServiceDetail,
            address = address,
            addressToUpdate = addressToUpdate,
            addressUpdate = addressUpdate
        )
    }
}
