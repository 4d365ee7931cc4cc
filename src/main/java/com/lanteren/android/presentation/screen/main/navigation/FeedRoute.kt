package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the feed, which shows either the new or the legacy feed screen.
 */
@Serializable
object FeedRoute
