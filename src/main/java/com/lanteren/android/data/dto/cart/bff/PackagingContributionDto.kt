/*
 * Serializable record whose four string fields must all be present and non-null when decoded.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class PackagingContributionDto(
    val title: String,
    val description: String,
    val image: String,
    val article: String
)
