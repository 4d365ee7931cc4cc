/*
 * Handles a perfume sample checkbox, tracking selections and then storing the new selected state.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel

internal fun NativeCartViewModelImpl.updateSampleStateStraight(sample: PerfumeSampleUiModel, isSelected: Boolean) {
    // Tracking needs selection, a non-null sample id and a loaded cart; the selection is stored in
    // every case.
    if (isSelected) {
        sample.sampleId?.let {
            cartState.value?.let { _ ->
                trackCartEvent(CartTrackingUiModel.SamplesSelected(it))
            }
        }
    }
    setSampleSelected(sample, isSelected)
}
