/*
 * A mutable pair of start coordinates, both zero by default and changeable in place.
 */
package com.lanteren.android.presentation.screen.onboarding.models

data class PathPositionUIModel(
    var startX: Float = 0f,
    var startY: Float = 0f,
)
