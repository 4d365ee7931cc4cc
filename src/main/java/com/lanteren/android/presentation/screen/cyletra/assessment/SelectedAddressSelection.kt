/*
 * Applies one address as both shipping and billing through applyAddressPatch, with
 * SelectedAddressUpdate as the follow-up.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel

@Suppress("UnsafeCallOnNullableType")
internal class SelectedAddressSelection(
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val careServiceDetail: CareServiceDetailUiModel,
    private val address: AddressUiModel
) {
    suspend fun run() {
        // Same address in both positions, unlike BillingAddressSelection, which keeps an existing
        // shipping address.
        viewModel.applyAddressPatch(
            careServiceDetail,
            address,
            address,
            SelectedAddressUpdate(viewModel, address)::invoke
        )
    }
}
