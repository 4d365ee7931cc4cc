/*
 * Holds the locale key, country key and display name for one swap target.
 */
package com.lanteren.android.presentation.applink

data class SwapDispatchUiModel(
    val localeKey: String,
    val countryKey: String,
    val displayName: String,
)
