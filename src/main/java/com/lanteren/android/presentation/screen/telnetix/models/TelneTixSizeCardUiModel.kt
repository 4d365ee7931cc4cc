/*
 * Card size choices: full screen or one of five fixed aspect ratios.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixSizeCardUiModel {
    FULLSCREEN,
    RATIO_16_9,
    RATIO_9_16,
    RATIO_2_3,
    RATIO_4_5,
    RATIO_1_1
}
