/*
 * Places a hotspot by its left and top offsets, given as floats.
 */
package com.lanteren.android.presentation.screen.spotlight.models

data class HotspotPositionUiModel(val left: Float, val top: Float)
