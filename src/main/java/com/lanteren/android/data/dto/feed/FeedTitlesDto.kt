package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

/** Title and optional surtitle of a feed slide. */
@Serializable
data class FeedTitlesDto(
    val title: String,
    val surtitle: String? = null
)
