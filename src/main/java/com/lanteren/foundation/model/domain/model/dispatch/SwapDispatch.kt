/*
 * Plain value holder pairing a locale key and country key with an optional display name.
 */
package com.lanteren.foundation.model.domain.model.dispatch

data class SwapDispatch(
    val localeKey: String,
    val countryKey: String,
    val displayName: String?,
)
