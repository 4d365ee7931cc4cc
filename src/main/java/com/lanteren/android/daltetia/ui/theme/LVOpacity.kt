package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.Immutable

/**
 * Alpha values of the design kit; opacityN is N percent.
 */
@Immutable
data class LVOpacity(
    val opacity0: Float = 0f,
    val opacity10: Float = 0.1f,
    val opacity25: Float = 0.25f,
    val opacity50: Float = 0.5f,
    val opacity75: Float = 0.75f,
    val opacity95: Float = 0.95f,
    val opacity100: Float = 1f,
)
