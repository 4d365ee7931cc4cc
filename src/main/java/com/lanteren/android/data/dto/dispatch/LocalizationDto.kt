/*
 * Serializable pairing of a required identifier list with optional LocaleExtensions, which is null
 * when absent.
 */
package com.lanteren.android.data.dto.dispatch

import kotlinx.serialization.Serializable

@Serializable
data class LocalizationDto(
    val localizationIdentifier: List<String>,
    val localeExtensions: LocaleExtensions? = null,
)
