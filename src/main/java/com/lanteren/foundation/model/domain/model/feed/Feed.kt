/*
 * Holds the feed's sections in list order, and defaults to an empty list.
 */
package com.lanteren.foundation.model.domain.model.feed

data class Feed(
    val sections: List<FeedSection> = listOf(),
)
