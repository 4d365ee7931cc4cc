/*
 * Builds a WishlistViewState stream from nine upstream flows using combineTransform. Nothing is
 * emitted until every flow has produced a value. After that, each new value from any source
 * rebuilds and emits one full state from the latest values. inAppDispatch is read from the view
 * model at each rebuild rather than coming from a flow.
 */
package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * Flow combining the wishlist sources into a single [WishlistViewState].
 */
class WishlistViewModelImplCombine(
    private val flows: Array<Flow<*>>,
    private val viewModel: WishlistViewModelImpl,
) : Flow<WishlistViewState> {
    /**
     * The suppression covers the generic cast of slot 5 to Result<Unit>?, which cannot be checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<WishlistViewState>) {
        // Positions 0 to 8 must match the order of flows. A wrong order fails a cast, and fewer
        // than nine flows throws on indexing. The revealed item is reduced to its id, which is
        // null when none is revealed. Slot 6 feeds nativeShareEnabled.
        combineTransform<Any?, WishlistViewState>(flows = *flows, transform = { array: Array<Any?> ->
            val loadingWishlist = array[0] as Boolean;
            val isError = array[1] as Boolean;
            val wishlist = array[2] as WishlistUiModel?;
            val showRemoveRevealedItem = array[3] as WishlistIdUiModel?;
            val id = showRemoveRevealedItem?.id;
            val storeModeStillValid = array[4] as Boolean;
            val shareResult = array[5] as Result<Unit>?;
            val supportsStoreMode = array[6] as Boolean;
            val rmsCode = array[7] as String?;
            val contactUsUiModel = array[8] as ContactUsUiModel;
            val viewState = WishlistViewState(inAppDispatch = viewModel.inAppDispatch, isLoading = loadingWishlist, isError = isError, wishlist = wishlist, revealedItem = id, storeModeStillValid = storeModeStillValid, shareResult = shareResult, nativeShareEnabled = supportsStoreMode, rmsCode = rmsCode, contactUsUiModel = contactUsUiModel);
            emit(viewState);
        }).collect(collector)
    }
}
