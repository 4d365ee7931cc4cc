/*
 * Optional packaging content: title, description, image and article, each of which may be null.
 */
package com.lanteren.foundation.model.domain.model.cart

data class PackagingContribution(
    val title: String?,
    val description: String?,
    val image: String?,
    val article: String?,
)
