package com.lanteren.android.presentation.screen.pdp

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.model.domain.model.product.universal.PackagingVariation

/**
 * Loads the PDP reinsurance content, flagged as baby when the current product's packaging
 * variation is [PackagingVariation.BABY].
 */
internal suspend fun PdpActivity.loadReinsurance(
    state: State<PdpViewState>,
) {
    val product = state.value.product
    // A null product compares unequal, so a missing product loads the non-baby reinsurance
    // content.
    val isBaby: Boolean = product?.packagingVariation == PackagingVariation.BABY.value
    reinsuranceViewModel.loadReinsurance(
        isPackagingAvailable = isBaby,
        reinsurancePageType = ReinsurancePageType.PDP,
    )
}
