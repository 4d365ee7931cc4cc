/*
 * Function object that forwards a no-argument call to the view model's onRetry.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel

private class OnRetryReference(private val viewModel: SydaViaViewModel) : () -> Unit {
    override fun invoke() = viewModel.onRetry()
}
