/*
 * Serializable shape of one autocomplete text piece, flagged highlighted or not.
 */
package com.lanteren.android.data.dto.search

import kotlinx.serialization.Serializable

@Serializable
internal data class AutocompleteDisplayDto(
    val text: String,
    val isHighlighted: Boolean,
)
