/*
 * A required title with an optional surtitle that defaults to null.
 */
package com.lanteren.foundation.model.domain.model.feed

data class FeedTitles(
    val title: String,
    val surtitle: String? = null,
)
