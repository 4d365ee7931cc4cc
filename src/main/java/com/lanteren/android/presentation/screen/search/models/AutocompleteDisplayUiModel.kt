/*
 * One piece of a suggestion label, marked as highlighted or not. Pieces in order spell the full
 * label.
 */
package com.lanteren.android.presentation.screen.search.models

data class AutocompleteDisplayUiModel(val text: String, val isHighlighted: Boolean)
