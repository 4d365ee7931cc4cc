/*
 * Maps each PLPDestinations case to the Intent that opens it.
 */
package com.lanteren.android.presentation.screen.plp.activities

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity

internal fun PLPDestinations.toIntent(context: Context): Intent {
    // The when has no else, so adding a destination type fails compilation until it gets a branch
    // here; only the exclusive case asks for SKUs, and only the plain list case passes a category.
    return when (this) {
        is PLPDestinations.PageFromPlp -> {
            this.createIntent(context, product = this.product, category = this.category)
        }

        is PLPDestinations.PageFromExclusive -> {
            this.createIntent(context, product = this.product, includeSkus = true)
        }

        is PLPDestinations.PageFromStoreMode -> {
            this.createIntent(
                context,
                product = this.product,
                rmsCode = this.rmsCode,
                catalogMode = this.catalogMode
            )
        }

        is PLPDestinations.ToWishlistPage -> {
            WishlistActivity.createIntent(context)
        }
    }
}
