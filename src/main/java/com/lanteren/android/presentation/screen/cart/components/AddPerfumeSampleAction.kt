/*
 * Wraps the cart view model's addPerfumeSample call as a function object, so a sample model can be
 * handed around as a plain one-argument callback.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel

internal class AddPerfumeSampleAction(
    private val viewModel: NativeCartViewModel
) : (PerfumeSampleUiModel) -> Unit {
    override fun invoke(sample: PerfumeSampleUiModel) {
        viewModel.addPerfumeSample(sample)
    }
}
