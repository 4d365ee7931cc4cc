/*
 * Formats a price as a currency string, using the default locale's number format with the given
 * ISO currency code. Any failure is logged and yields an empty string, so callers never get an
 * exception but may get "".
 */
package com.lanteren.android.presentation.utils

import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isTaiwan
import java.text.NumberFormat
import java.util.Currency

object PriceHelper {

    @Suppress("AccessOrPredicate")
    fun formatPrice(
        inAppDispatch: InAppDispatch,
        currencyCode: String,
        price: Double,
    ): String = runCatching {
        NumberFormat.getCurrencyInstance().run {
            // Currency.getInstance throws for an unknown code; runCatching turns that into the
            // empty-string result.
            this.currency = Currency.getInstance(currencyCode)
            val stringPrice = format(price)
            when {
                // Taiwan dispatch with TWD gets an "NT$" prefix by replacing every "$" in the
                // locale-formatted price, unless the locale already writes "NT$".
                inAppDispatch.isTaiwan() && currencyCode == "TWD" ->
                    if (stringPrice.contains("NT$")) stringPrice else stringPrice.replace("$", "NT$")

                else -> stringPrice
            }
        }
    }.getOrElse {
        LegacyLogger.logSafeE("ShippingGroupPriceError", it.message)
        ""
    }
}
