/*
 * Fills a navigation graph with the four native cart screens, registering Cart, PerfumeSamples,
 * GiftMessage and Packaging as type-safe routes. Each screen's composable body is wrapped with
 * composableLambdaInstance and gets only the dependencies that screen reads, taken from the values
 * captured at construction.
 */
@file:Suppress("UNCHECKED_CAST")

package com.lanteren.android.presentation.screen.cart

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel

/**
 * Holds no state of its own beyond its constructor values, so each invoke registers the same four
 * destinations again on the builder it is given.
 */
class NativeCartNavGraphBuilder(
    private val isModal: Boolean,
    private val content: Function2<*, *, *>,
    private val viewModel: NativeCartViewModel,
    private val reinsuranceViewModel: ReinsuranceViewModel,
    private val previousScreen: CartPreviousScreen,
    private val navController: NavHostController,
    private val context: Context,
    private val onClose: () -> Unit,
    private val onSelect: Function1<*, *>,
    private val onMessageChange: () -> Unit,
    private val onSelectOption: Function1<*, *>,
    private val onRetry: Function1<*, *>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Each screen gets its own fixed key and a tracked lambda. The cart body takes almost
        // every dependency but not onRetry.
        val cartContent = composableLambdaInstance(-561153530, true, `NativeCartNavHostKt$NativeCartNavHost$8$1$1`(isModal, content, viewModel, reinsuranceViewModel, previousScreen, navController, context, onClose, onSelect, onMessageChange, onSelectOption))
        // Empty type map and deep links, with null transition arguments, so the host's default
        // animations apply. The cast turns the composable lambda into the content type that
        // composable expects.
        builder.composable(NativeCartRoute.Cart::class, emptyMap(), emptyList(), null, null, null, null, null, cartContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // Perfume samples needs only the modal flag, content, cart view model and nav controller.
        val perfumeSamplesContent = composableLambdaInstance(714515133, true, `NativeCartNavHostKt$NativeCartNavHost$8$1$2`(isModal, content, viewModel, navController))
        builder.composable(NativeCartRoute.PerfumeSamples::class, emptyMap(), emptyList(), null, null, null, null, null, perfumeSamplesContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // onRetry reaches only the gift message screen.
        val giftMessageContent = composableLambdaInstance(1940180926, true, `NativeCartNavHostKt$NativeCartNavHost$8$1$3`(isModal, content, viewModel, navController, onRetry))
        builder.composable(NativeCartRoute.GiftMessage::class, emptyMap(), emptyList(), null, null, null, null, null, giftMessageContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // Packaging uses the reinsurance view model instead of the cart view model.
        val packagingContent = composableLambdaInstance(-1129120577, true, `NativeCartNavHostKt$NativeCartNavHost$8$1$4`(isModal, content, navController, reinsuranceViewModel))
        builder.composable(NativeCartRoute.Packaging::class, emptyMap(), emptyList(), null, null, null, null, null, packagingContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
    }
}
