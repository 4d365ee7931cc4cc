/*
 * Function object that forwards a no-argument call to the view model's requestLocation.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel

private class RequestLocationReference(private val viewModel: SydaViaViewModel) : () -> Unit {
    override fun invoke() = viewModel.requestLocation()
}
