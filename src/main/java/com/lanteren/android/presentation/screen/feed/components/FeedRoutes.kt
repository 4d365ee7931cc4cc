/*
 * Defines the two type-safe feed destinations, and @Serializable lets Navigation Compose encode
 * each data object as its route.
 */
package com.lanteren.android.presentation.screen.feed.components

import kotlinx.serialization.Serializable

internal sealed class FeedRoutes {
    @Serializable
    data object Discover : FeedRoutes()

    @Serializable
    data object ForYou : FeedRoutes()
}
