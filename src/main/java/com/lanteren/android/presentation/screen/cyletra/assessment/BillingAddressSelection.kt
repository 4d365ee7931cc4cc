/*
 * Resolves a billing address by id and hands it to applyAddressPatch with BillingAddressUpdate as
 * the follow-up. If the address is not in the loaded list, it asks for addresses instead.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel

internal class BillingAddressSelection(
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val addressId: String?,
    private val careServiceDetail: CareServiceDetailUiModel
) {
    suspend fun run() {
        // An explicit id wins; a null one falls back to the current billing address's id.
        val targetAddressId = addressId ?: viewModel.billingAddress.value?.addressId
        val address = viewModel.addresses?.find { it.addressId == targetAddressId }
        // Covers both an unknown id and an address list not yet loaded; ensureAddresses runs and
        // no patch is attempted.
        if (address == null) {
            viewModel.ensureAddresses()
            return
        }

        // If no shipping address is set, the chosen address is also sent as shipping.
        viewModel.applyAddressPatch(
            careServiceDetail,
            viewModel.shippingAddress.value ?: address,
            address,
            BillingAddressUpdate(viewModel, address)::invoke
        )
    }
}
