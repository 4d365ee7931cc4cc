/*
 * Six constants: five are named by a numeric proportion, and FULLSCREEN has none.
 */
package com.lanteren.foundation.model.domain.model.feed

enum class Ratio {
    RATIO_2X3,
    RATIO_4X5,
    RATIO_16X9,
    RATIO_9X16,
    RATIO_1X1,
    FULLSCREEN,
}
