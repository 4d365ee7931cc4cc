package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the wishlist screen; it also supplies contact-us state through ContactUsDelegate.
 */
interface WishlistViewModel : ContactUsDelegate {

    /**
     * Always holds a current screen state, unlike the event streams below.
     */
    val viewState: StateFlow<WishlistViewState>
    val notification: Flow<NotificationUiModel>
    override val contactUsUiModel: Flow<ContactUsUiModel?>
    /**
     * One-off events, kept apart from viewState so they are not replayed as state.
     */
    val events: Flow<WishlistEvent>
    val sharedUiEvents: Flow<SharedEvent>

    fun onStart()
    fun refresh()
    fun reload()
    fun retry()
    fun isEmpty(): Boolean
    /**
     * Takes whole view states, so several items can be removed in one call.
     */
    fun removeItems(items: List<WishlistViewState>)
    fun removeFromWishlist(productId: String)
    /**
     * Needs the variant too, since a product alone does not pick which one goes in the bag.
     */
    fun addToBag(productId: String, variantId: String)
    fun openProduct(productId: String)
    fun selectVariant(productId: String, variantId: String)
    fun trackWishlist(uiModel: WishlistTrackingUiModel)
}
