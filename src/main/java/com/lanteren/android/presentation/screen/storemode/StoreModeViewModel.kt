/*
 * Defines the contract for the store mode screens: view state as a StateFlow and one-off events as
 * a Flow of strings. The nav host calls onResume before it shows Home, and it calls
 * onStoreModeClosed or clearErrors when Home is left.
 */
package com.lanteren.android.presentation.screen.storemode

import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface StoreModeViewModel {
    fun observeEvents(): Flow<String>
    val viewState: StateFlow<StoreModeViewState>
    fun getWishlistState(): StateFlow<*>
    fun onResume()
    fun getWishlist()
    fun isStoreModeOpen(): Boolean
    fun clearErrors()
    fun refresh()
    fun onStoreModeOpened()
    fun onStoreModeClosed()
    fun setWishlistItemSelected(
        skuId: String,
        isSelected: Boolean
    )
    fun trackEvent(event: StoreModeTrackingUiModel)
}
