package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.Serializable

/** Locale and country key pair. */
@Serializable
public data class SwapDispatchDto(val localeKey: String, val countryKey: String)
