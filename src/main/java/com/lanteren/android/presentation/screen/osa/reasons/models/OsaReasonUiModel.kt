/*
 * Immutable reason entry with an id, display text and two optional tag strings.
 */
package com.lanteren.android.presentation.screen.osa.reasons.models

data class OsaReasonUiModel(
    val id: String,
    val description: String,
    val radioTag: String? = null,
    val textTag: String? = null,
)
