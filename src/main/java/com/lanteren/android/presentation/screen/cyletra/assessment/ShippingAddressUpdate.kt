/*
 * Callback that stores a new shipping address while leaving billing untouched, then refreshes
 * locale-dependent data.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel

@Suppress("UnsafeCallOnNullableType")
internal class ShippingAddressUpdate(
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val address: AddressUiModel
) {
    suspend operator fun invoke() {
        viewModel.shippingAddress.value = address
        // Follows the write so the refresh uses the new shipping address.
        viewModel.refreshLocale(viewModel.getApplication())
    }
}
