/*
 * Holds the screen state with defaults for every field: both loading flags are off, all scan
 * checks are false, the response is null and the feature flags use their own defaults.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

data class SelraTiaViewState(
    val isLoading: Boolean = false,
    val isAddToCartLoading: Boolean = false,
    val selraTiaScanState: SelraTiaScanState = SelraTiaScanState(),
    val selraTiaResponse: SelraTiaResponseUiModel? = null,
    val featureFlags: BeautyFeatureFlags = BeautyFeatureFlags(),
)
