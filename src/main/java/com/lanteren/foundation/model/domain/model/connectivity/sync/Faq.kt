package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * INFO: Represents the faq
 */
data class Faq(
    val identifier: String,

    val question: String,
    val answer: String
)
