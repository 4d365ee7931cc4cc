package com.lanteren.android.presentation.screen.wishlist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the UI model for a wishlist ID.
 * This class contains details about an UI WishlistId.
 * @property id The internal id of the wishlist item.
 */

@JvmInline
@Parcelize
value class WishlistIdUiModel(val id: String) : Parcelable {
     /**
      * EMPTY wraps an empty string and is the default identifier for WishlistItemUiModel.
      */
     companion object {
        val EMPTY = WishlistIdUiModel("")
    }
}
