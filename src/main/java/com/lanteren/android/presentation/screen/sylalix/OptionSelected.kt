/*
 * Tells which of the two option lists, font or size, is selected.
 */
package com.lanteren.android.presentation.screen.sylalix

enum class OptionSelected {
    FONT_OPTION,
    SIZE_OPTION,
}
