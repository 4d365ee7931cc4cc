package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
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

    fun retry()
    fun reload()
    /**
     * Also publishes the validity to the view state and turns store mode off once it has expired.
     */
    fun isStoreModeStillValid(): Boolean
    /**
     * Null loads the user's own wishlist; a list of SKUs loads those products as a shared wishlist.
     */
    fun removeItems(params: List<String>?)
    fun removeFromWishlist(itemId: String)
    fun shareWishlist(name: String, email: String)
    fun nativeShareWishlist()
    fun deleteProduct(sku: SkuIdUiModel)
    fun onItemExpanded(itemId: WishlistIdUiModel, sku: SkuIdUiModel)
    fun onItemCollapsed(itemId: WishlistIdUiModel)
    fun dismissContactUs()
    fun acceptTermsAndConditions(onAccepted: () -> Unit)
    fun trackWishlist(uiModel: WishlistTrackingUiModel)
}
