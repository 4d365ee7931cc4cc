package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Data class wrapping layout values related to Bottom Sheet.
 */
private data class GenericBottomSheetConfiguration(
    val textAlignment: TextAlign,
    val linkTopPadding: Dp
)
