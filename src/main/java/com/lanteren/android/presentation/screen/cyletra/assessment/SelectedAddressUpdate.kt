/*
 * Callback that sets both addresses, refreshes locale data and reports success to resultCollector.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import kotlin.Result

@Suppress("UnsafeCallOnNullableType")
internal class SelectedAddressUpdate(
    private val viewModel: DistantRepairAssessmentViewModelImpl,
    private val address: AddressUiModel
) {
    suspend operator fun invoke() {
        viewModel.shippingAddress.value = address
        viewModel.billingAddress.value = address
        viewModel.refreshLocale(viewModel.getApplication())
        // Success is emitted only after both writes and the refresh have completed.
        viewModel.resultCollector.emit(Result.success(true))
    }
}
