/*
 * Holds disclaimer text with a pop-in title and content, both nullable.
 */
package com.lanteren.foundation.model.domain.model.product

data class ProductDisclaimer(
    val value: String,
    val popInContent: String?,
    val popInTitle: String?
)
