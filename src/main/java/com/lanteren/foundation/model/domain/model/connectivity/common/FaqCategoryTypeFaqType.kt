package com.lanteren.foundation.model.domain.model.connectivity.common

/**
 * The FAQ type whose questions a category of this type opens.
 */
val FaqCategoryType.faqType: FaqType
    get() = when (this) {
        FaqCategoryType.EARPHONES -> FaqType.EARPHONES
        FaqCategoryType.WATCH_V3 -> FaqType.WATCH_V3_FAQ
        FaqCategoryType.LIGHT_UP_KEEP_ALL -> FaqType.LIGHT_UP_KEEP_ALL
        FaqCategoryType.LIGHT_UP_SNEAKERS -> FaqType.LIGHT_UP_SNEAKERS
        FaqCategoryType.SPEAKER_TRUNK -> FaqType.TRUNK_SPEAKERS
        FaqCategoryType.SPEAKER_HORIZON -> FaqType.HORIZON_SPEAKER
    }
