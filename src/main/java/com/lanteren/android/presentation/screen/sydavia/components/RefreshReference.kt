/*
 * Function object that forwards a no-argument call to the view model's refresh.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel

private class RefreshReference(private val viewModel: SydaViaViewModel) : () -> Unit {
    override fun invoke() = viewModel.refresh()
}
