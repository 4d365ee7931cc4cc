/*
 * Defines the tracking models the FAQ screen reports, each with a nullable FAQ type and category
 * id, and pathFor, which builds the analytics screen path from them. FaqViewModel.trackHit takes
 * these models and calls pathFor for every hit.
 */
package com.lanteren.android.presentation.screen.connectivity.faq.models

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType

/**
 * Being sealed lets trackHit's when cover the variants without an else branch.
 */
sealed interface FaqTrackingUiModel {

    /**
     * The only variant without a questionPosition, because it describes the page rather than one
     * question.
     */
    data class FaqPageScreen(
        val faqType: FaqType?,
        val categoryId: String?
    ) : FaqTrackingUiModel

    data class OpenFaqItemEvent(
        val faqType: FaqType?,
        val questionPosition: Int,
        val categoryId: String?
    ) : FaqTrackingUiModel

    data class CloseFaqItemEvent(
        val faqType: FaqType?,
        val questionPosition: Int,
        val categoryId: String?
    ) : FaqTrackingUiModel

    data class OpenFaqQuestionEvent(
        val faqType: FaqType?,
        val questionPosition: Int,
        val categoryId: String?
    ) : FaqTrackingUiModel

    data class CloseFaqQuestionEvent(
        val faqType: FaqType?,
        val questionPosition: Int,
        val categoryId: String?
    ) : FaqTrackingUiModel
}

// Analytics screen path for the given FAQ type; unknown or missing types fall back to the earphones path.
fun pathFor(type: FaqType?, categoryId: String?): String {
    // Category types append categoryId through string templates, so a null id becomes the text
    // "null", e.g. LIGHT_UP_SNEAKERS with null gives "LVPass/IoT/Sneakers/FAQ/null".
    return when (type) {
        // Unlike the other named types, this path ignores categoryId.
        FaqType.WATCH_FAQ -> "LVPass/IoT/Watch/Dashboard/MoreServices/Faq"
        FaqType.LIGHT_UP_KEEP_ALL -> "LVPass/IoT/Keepall/FAQ/${categoryId}"
        FaqType.LIGHT_UP_SNEAKERS -> "LVPass/IoT/Sneakers/FAQ/${categoryId}"
        FaqType.TRUNK_SPEAKERS -> "LVPass/IoT/MeltaLin/FAQ/${categoryId}"
        FaqType.WATCH_V3_FAQ -> ""
        else -> "LVPass/IoT/Earphones/FAQ/$categoryId"
    }
}
