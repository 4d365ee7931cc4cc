/*
 * Enumerates card sizes: fullscreen or one of five named fixed ratios.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixSizeCard {
    FULLSCREEN,
    RATIO_16_9,
    RATIO_9_16,
    RATIO_2_3,
    RATIO_4_5,
    RATIO_1_1
}
