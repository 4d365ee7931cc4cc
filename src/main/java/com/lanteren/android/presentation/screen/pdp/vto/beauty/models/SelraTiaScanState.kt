/*
 * Holds three separate scan checks, each false by default until a new copy sets it.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

data class SelraTiaScanState(
    val isLightingValid: Boolean = false,
    val isStraightLookValid: Boolean = false,
    val isFacePositionValid: Boolean = false,
)
