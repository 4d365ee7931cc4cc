package com.lanteren.android.presentation.screen.thankyou.components

import android.content.Context
import java.util.Currency

/**
 * Spoken form of a formatted price: the currency symbol is replaced by the currency's name in the
 * device locale (e.g. "€2,850" reads "2,850 euros"), so a screen reader does not read the symbol.
 */
internal fun String.getPriceContentDescription(context: Context): String {
    val locale = context.resources.configuration.locales[0]
    val currency = Currency.getAvailableCurrencies()
        .filter { it.getSymbol(locale).let { symbol -> symbol.isNotEmpty() && contains(symbol) } }
        .maxByOrNull { it.getSymbol(locale).length }
        ?: return this
    val amount = replace(currency.getSymbol(locale), "").trim()
    return "$amount ${currency.getDisplayName(locale)}"
}
