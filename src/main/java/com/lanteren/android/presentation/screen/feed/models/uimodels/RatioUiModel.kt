/*
 * Five fixed aspect ratios named by their proportions, plus fullscreen.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

enum class RatioUiModel {
    RATIO_2X3,
    RATIO_4X5,
    RATIO_16X9,
    RATIO_9X16,
    RATIO_1X1,
    FULLSCREEN
}
