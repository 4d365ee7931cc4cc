/*
 * Forwards a possibly null reinsurance model to the reinsurance view model's trackOpenMenu call,
 * exposing it as a one-argument callback object.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

internal class TrackOpenMenuAction(private val viewModel: ReinsuranceViewModel) : (ReinsuranceUiModel?) -> Unit {
    override fun invoke(reinsuranceUi: ReinsuranceUiModel?) = viewModel.trackOpenMenu(reinsuranceUi)
}
