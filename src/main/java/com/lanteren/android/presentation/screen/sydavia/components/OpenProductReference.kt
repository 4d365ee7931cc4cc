/*
 * Function object that passes a product sku string unchanged to the view model's openProduct.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel

private class OpenProductReference(private val viewModel: SydaViaViewModel) : (String) -> Unit {
    override fun invoke(sku: String) = viewModel.openProduct(sku)
}
