package com.lanteren.foundation.model.domain.model.connectivity.common

/**
 * Data class representing an item in the FAQ
 * with a question and its corresponding answer.
 *
 * @property question The question text.
 * @property answer The answer text.
 */
data class FaqItem(
    val question: String,
    val answer: String
)
