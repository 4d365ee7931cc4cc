/*
 * Shows the wishlist share screen and sends its share action to the caller. Back pops one entry
 * off the host's back stack.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.wishlist.components.WishlistShareComposable

@Composable
fun WishlistShareDestinationContent(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    viewModel: WishlistViewModel,
    navController: NavHostController,
    onShareWishlistClicked: (String, String) -> Unit
) {
    // Remembered per controller, so the back callback keeps one instance across recompositions; it
    // pops just the top entry.
    val popBack: () -> Unit = remember(navController) {
        {
            navController.popBackStack()
        }
    }
    WishlistShareComposable(
        viewModel = viewModel,
        onBackPressed = popBack,
        onShareClicked = onShareWishlistClicked
    )
}
