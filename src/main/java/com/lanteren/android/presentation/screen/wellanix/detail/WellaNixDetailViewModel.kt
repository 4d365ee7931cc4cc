/*
 * Declares what the detail screen's view model offers: a state flow to render, flows of share data
 * and wishlist feedback, and handlers for back, bag, wishlist, share, continue-shopping and retry
 * actions. Because it extends ContactUsDelegate, the same object also serves the contact-us state.
 */
package com.lanteren.android.presentation.screen.wellanix.detail

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.wellanix.detail.models.WellaNixDetailViewState
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.wishlist.model.ShareUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface WellaNixDetailViewModel : ContactUsDelegate {
    val viewState: StateFlow<WellaNixDetailViewState>
    val sharedPersonalSelection: Flow<ShareUiModel>
    val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>

    fun onBackPressed()
    /**
     * Both the product and the chosen variation are passed, so the call names exactly which
     * variant goes into the bag.
     */
    fun addVariationToBag(product: PLPItemUiModel.ProductUiModel, variation: ProductVariationUiModel)
    override val contactUsUiModel: Flow<ContactUsUiModel?>
    fun onContinueShopping()
    fun updateWishlist(uiModel: PLPWishlistUpdateUiModel)
    fun onShareClick()
    fun retry()
}
