package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * INFO: Represents the section faq
 */
data class SectionFaq(
    val items: List<Faq>? = null
)
