/*
 * Holds a section's background and text colors as nullable strings.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class SectionThemeUiModel(
    val backgroundColor: String?,
    val textColor: String?
)
