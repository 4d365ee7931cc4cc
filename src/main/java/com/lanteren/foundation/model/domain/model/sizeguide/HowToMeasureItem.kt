package com.lanteren.foundation.model.domain.model.sizeguide

/**
 * A single "How To Measure" item.
 *
 * @property imageUrl Optional URL of an illustrative image.
 * @property text Description text explaining the measuring step.
 */
public data class HowToMeasureItem(
    val imageUrl: String?,
    val text: String
)
