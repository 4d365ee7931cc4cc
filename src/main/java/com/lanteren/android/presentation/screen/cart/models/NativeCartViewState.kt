/*
 * Immutable snapshot of the cart screen; every field has a default, so NativeCartViewState() is a
 * blank state with no cart, nothing loading and no error, and updates are made through copy().
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cart.GenericNotification
import com.lanteren.android.presentation.screen.cart.components.giftmessage.CardItemUiModel

data class NativeCartViewState(
    val cart: CartUiModel? = null,
    val bundleChildItems: List<CartItemUiModel>? = null,
    val revealedItem: CartItemIdUiModel? = null,
    val isCartLoading: Boolean = false,
    val isContributionLoading: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val outOfStockError: Pair<String, String?>? = null,
    val featureFlags: NativeCartFeatureFlags = NativeCartFeatureFlags(),
    val cartNotifications: ArrayList<GenericNotification> = arrayListOf(),
    val perfumeSampleList: List<PerfumeSampleUiModel> = listOf(),
    val perfumeSampleTemporaryList: List<PerfumeSampleUiModel> = listOf(),
    val swipeItemEnabled: Boolean = false,
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val cartContribution: CartContributionUiModel? = null,
    val giftCardItems: List<CardItemUiModel> = listOf(),
)
