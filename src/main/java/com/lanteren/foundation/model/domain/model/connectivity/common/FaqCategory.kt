/*
 * Groups FAQ items into a category; only the items list is non-null.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

data class FaqCategory(
    val id: String?,
    val title: String?,
    val iconUrl: String?,
    val items: List<FaqItem>,
    val pdf: List<FaqPdf>? = null
)
