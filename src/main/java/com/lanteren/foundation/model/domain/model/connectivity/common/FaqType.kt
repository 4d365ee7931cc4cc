package com.lanteren.foundation.model.domain.model.connectivity.common

/**
 * Enum class representing the type of FAQ.
 */
enum class FaqType {
    EARPHONES,
    /**
     * This constant has no counterpart in FaqCategoryType.
     */
    WATCH_FAQ,
    WATCH_V3_FAQ,
    LIGHT_UP_KEEP_ALL,
    LIGHT_UP_SNEAKERS,
    TRUNK_SPEAKERS,
    HORIZON_SPEAKER
}
