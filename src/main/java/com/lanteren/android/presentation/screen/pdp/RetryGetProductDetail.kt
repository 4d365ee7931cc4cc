/*
 * Retries the product detail load by rerunning initProductDetails.
 */
package com.lanteren.android.presentation.screen.pdp

internal suspend fun PdpViewModelImpl.retryGetProductDetailCore() = initProductDetails()
