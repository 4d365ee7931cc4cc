/*
 * Serializable type-safe navigation key for the wishlist destination, carrying no arguments.
 */
package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

@Serializable
object WishlistRoute
