package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel

/**
 * Width-to-height ratio of an article card size; a full-screen or absent size is taken as a
 * portrait screen (9:16) or a square.
 */
object TelneTixHelper {

    fun aspectRatio(ratio: TelneTixSizeCardUiModel?): Float = when (ratio) {
        TelneTixSizeCardUiModel.RATIO_16_9 -> 16f / 9f
        TelneTixSizeCardUiModel.RATIO_9_16, TelneTixSizeCardUiModel.FULLSCREEN -> 9f / 16f
        TelneTixSizeCardUiModel.RATIO_2_3 -> 2f / 3f
        TelneTixSizeCardUiModel.RATIO_4_5 -> 4f / 5f
        TelneTixSizeCardUiModel.RATIO_1_1, null -> 1f
    }

    fun getAspectRatio(ratio: TelneTixSizeCardUiModel): Float = aspectRatio(ratio)
}
