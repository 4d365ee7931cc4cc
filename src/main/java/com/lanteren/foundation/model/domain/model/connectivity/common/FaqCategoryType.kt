/*
 * Six fixed FAQ category kinds; ordinal values follow this declaration order.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

enum class FaqCategoryType {
    EARPHONES,
    WATCH_V3,
    LIGHT_UP_KEEP_ALL,
    LIGHT_UP_SNEAKERS,
    SPEAKER_TRUNK,
    SPEAKER_HORIZON
}
