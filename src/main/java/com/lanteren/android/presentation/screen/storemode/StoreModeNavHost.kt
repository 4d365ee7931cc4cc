/*
 * Hosts a two-screen store mode flow, "Welcome" and "Home", with every transition set to none so
 * the screens swap instantly. Both screens share one StoreModeViewModel, and Home also gets the
 * PSP store mode view model and the wishlist and ValmeFen callbacks. Welcome calls onResume on the
 * view model before it moves to Home. Each of Home's two close paths updates the view model first
 * and then calls the outer onStoreModeClosed.
 */
package com.lanteren.android.presentation.screen.storemode

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeComposable
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposable

@Composable
fun StoreModeNavHost(
    navController: NavHostController,
    rootScreen: String,
    storeModeViewModel: StoreModeViewModel,
    pspStoreModeViewModel: PSPStoreModeViewModel,
    onWishlistCardClicked: () -> Unit,
    onStoreModeClosed: () -> Unit,
    navigateToValmeFen: (ValmeFenUiModel) -> Unit
) {

    // rootScreen is used directly as the start destination, so it is expected to equal one of the
    // two route strings declared in the builder.
    NavHost(
        navController = navController,
        startDestination = rootScreen,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        builder = {
            composable("Welcome") {
                // Welcome's close callback is passed through unchanged, so leaving from Welcome
                // does not touch the view model.
                StoreModeWelcomeComposable(
                    storeModeViewModel,
                    onStoreModeClosed,
                    {
                        // Store mode is started before navigating, so Home starts with the
                        // opened state already set.
                        storeModeViewModel.onResume()
                        navController.navigate("Home")
                    }
                )
            }
            composable("Home") {
                StoreModeHomeComposable(
                    storeModeViewModel,
                    pspStoreModeViewModel,
                    {
                        storeModeViewModel.onStoreModeClosed()
                        onStoreModeClosed()
                    },
                    {
                        // This close path clears errors but does not call onStoreModeClosed on the
                        // view model, so any open state it holds is kept.
                        storeModeViewModel.clearErrors()
                        onStoreModeClosed()
                    },
                    onWishlistCardClicked,
                    navigateToValmeFen
                )
            }
        }
    )
}
