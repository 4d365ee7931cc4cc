/*
 * Callback that stores a new billing address and then refreshes locale-dependent data.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel

@Suppress("UnsafeCallOnNullableType")
internal class BillingAddressUpdate(
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val address: AddressUiModel
) {
    suspend operator fun invoke() {
        viewModel.billingAddress.value = address
        // Runs after the state write, so the refresh sees the new billing address.
        viewModel.refreshLocale(viewModel.getApplication())
    }
}
