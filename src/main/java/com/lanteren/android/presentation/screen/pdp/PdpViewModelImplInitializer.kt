/*
 * Loads product details and then feature flags, calling them strictly in that order.
 */
package com.lanteren.android.presentation.screen.pdp

internal suspend fun initProductDetailsAndFlags(viewModel: PdpViewModelImpl) {
    viewModel.initProductDetails()
    viewModel.initFeatureFlags()
}
