/*
 * Immutable state for a wishlist screen, holding load and error flags, the optional wishlist and
 * revealed item, share outcome and settings, and contact data.
 */
package com.lanteren.android.presentation.screen.wishlist.model

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Only inAppDispatch has no default and must be passed in; every other field starts as null, false
 * or an empty model, except storeModeStillValid, which starts true.
 */
data class WishlistViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val wishlist: WishlistUiModel? = null,
    val revealedItem: WishlistIdUiModel? = null,
    val storeModeStillValid: Boolean = true,
    val shareResult: Result<Boolean>? = null,
    val nativeShareEnabled: Boolean = false,
    val rmsCode: String? = null,
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel()
)
