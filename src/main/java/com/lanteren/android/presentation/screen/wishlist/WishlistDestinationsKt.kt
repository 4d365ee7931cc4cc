/*
 * Turns each wishlist destination into an Intent. The catalog target opens the main screen on its
 * catalog tab. A product target opens the product screen with the SKU id and the optional store
 * code.
 */
package com.lanteren.android.presentation.screen.wishlist

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.pdp.PdpActivity

fun WishlistDestinations.toIntent(context: Context): Intent = when (this) {
    WishlistDestinations.ToCatalogPage -> MainActivity.createIntent(context, MainTopLevelDestination.CATALOG)
    is WishlistDestinations.ToProductDetailsPage -> PdpActivity.createIntentWithOptions(
        context,
        skuIdUiModel.id,
        storeRmsCode = rmsCode
    )
}
