/*
 * Holds the immutable state of the store mode screen. Its defaults describe an idle screen with no
 * error, a valid store mode and an empty search. isTokenStillValid also allows a null state.
 */
package com.lanteren.android.presentation.screen.storemode.models

import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel

data class StoreModeViewState(
    val storeModeUiModel: StoreModeUiModel = StoreModeUiModel(),
    val isError: Boolean = false,
    val isFirstLoading: Boolean = false,
    val isLoading: Boolean = false,
    val displayExitConfirm: Boolean = false,
    val wishlist: WishlistSummaryUiModel = WishlistSummaryUiModel(),
    val storeModeStillValid: Boolean = true,
    val rmsCode: String? = null,
    val isTokenStillValid: Boolean? = null,
    val isStoreModeV2Enabled: Boolean = false,
    val searchQuery: String = "",
)
