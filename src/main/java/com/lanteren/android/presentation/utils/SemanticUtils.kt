/*
 * Builds the localized cart price description from alt_cart_price, with every space removed from
 * the price first.
 */
package com.lanteren.android.presentation.utils

import android.content.Context
import com.lanteren.foundation.resources.phrase.CoreR

object SemanticUtils {

    fun getCartPriceDescription(context: Context, price: String): String =
        context.getString(
            CoreR.string.alt_cart_price,
            price.replace(" ", ""),
        )
}
