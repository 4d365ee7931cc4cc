/*
 * Enumerates the three beauty VTO modes as a closed set.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

enum class BeautyVtoMode {
    SIMPLE, DUAL, STACKING
}
