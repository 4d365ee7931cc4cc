/*
 * Declares what a product-listing screen observes and drives. State comes out through viewState,
 * and one-off wishlist feedback comes out through a SharedFlow. User actions go in through the
 * methods, and contact-us behaviour is inherited from ContactUsDelegate.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PLPViewModel : ContactUsDelegate {
    val viewState: StateFlow<PLPViewState>
    /**
     * A SharedFlow needs no current value, unlike a StateFlow, so feedback can be emitted as
     * events rather than held as state.
     */
    val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>

    /**
     * The tracking model is nullable, so callers may invoke this without one.
     */
    fun trackPlp(trackingUiModel: PLPTrackingUiModel?)
    fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel)
    fun refresh()
    fun selectVariation(
        product: PLPItemUiModel.ProductUiModel,
        variation: ProductVariationUiModel,
    )
    fun reload()

    /**
     * Returns a plain Boolean rather than a flow, so the answer holds only at the moment of the
     * call.
     */
    fun canLoadMore(): Boolean
}
