/*
 * Exposes the view model's retry call as a no-argument callback object.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel

internal class RetryAction(private val viewModel: NativeCartViewModel) : () -> Unit {
    override fun invoke() { viewModel.retry() }
}
