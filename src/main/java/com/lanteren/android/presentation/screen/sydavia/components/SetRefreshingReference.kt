/*
 * Function object that passes its Boolean argument unchanged to the view model's setRefreshing.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel

private class SetRefreshingReference(private val viewModel: SydaViaViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = viewModel.setRefreshing(value)
}
