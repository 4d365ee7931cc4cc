/*
 * Models cart-screen events as one sealed hierarchy. Some events carry their own payload, such as
 * a SKU, a cart item, a toggle state or a label. Others extend one of two sealed bases that fix an
 * action string at declaration: SimpleClickWithCart holds only that action, and SimpleItem adds
 * the affected cart item and an optional new quantity.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Because the hierarchy is sealed, a when over it can be exhaustive without an else branch.
 */
sealed interface CartTrackingUiModel {
    data object FullScreen : CartTrackingUiModel
    data object SignaturePackagingSectionClick :
        SimpleClickWithCart(action = "open_view_details_packaging")

    data object GiftSectionClick :
        SimpleClickWithCart(action = "open_gift_message")

    data object SamplesSectionClick : CartTrackingUiModel

    data class AddToWishlistEvent(val sku: SkuIdUiModel) : CartTrackingUiModel
    data class AddToWishlistSuccessEvent(val sku: SkuIdUiModel) : CartTrackingUiModel

    data class OOSItemClick(val cartItem: CartItemUiModel) : CartTrackingUiModel
    /**
     * These item events are plain classes, not data classes, so two instances built from the same
     * cart item compare unequal.
     */
    class GoToProductClick(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "go_to_productsheet"
    )

    class ChangeQuantityIntention(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "change_quantity_intention"
    )

    /**
     * Only this subtype passes newQuantity; every other SimpleItem leaves it at the null default.
     */
    class ChangeQuantitySucceeded(cart: CartItemUiModel, newQuantity: String) : SimpleItem(
        cartItem = cart,
        action = "change_quantity_succeeded",
        newQuantity = newQuantity
    )

    class ChangeQuantityFailed(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "change_quantity_failed"
    )

    class RemoveItemConfirm(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "remove_intention"
    )

    class RemoveItemSucceeded(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "remove_succeded"
    )

    class RemoveItemFailed(cart: CartItemUiModel) : SimpleItem(
        cartItem = cart,
        action = "remove_failed"
    )

    data class ShoppingBagToggle(val isShoppingBagSelected: Boolean) : CartTrackingUiModel

    data class SamplesSelected(val selectedPerfumeId: String) : CartTrackingUiModel
    data class ProceedToCheckoutClick(val eventLabel: String?) : CartTrackingUiModel

    data object CartEmptyStartShopping : SimpleClickWithCart(action = "start_shopping")

    /**
     * Each subtype passes a constant, so a given object always reports the same action.
     */
    sealed class SimpleClickWithCart(val action: String) : CartTrackingUiModel

    sealed class SimpleItem(
        val cartItem: CartItemUiModel,
        val action: String,
        val newQuantity: String? = null
    ) : CartTrackingUiModel
}
