/*
 * Registers the address editor's two screens on a navigation graph builder, each keyed by a route
 * class. The form screen receives the view model, the back callback and the nav controller. The
 * autocomplete screen receives the same view model plus the autocomplete view model, the
 * controller and navArguments, so both screens share one editor state.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.KType

import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel

data class AddressEditorNavGraph(val viewModel: AddressEditorViewModel, val onBack:
    () -> Unit, val navController: NavHostController, val autocompleteViewModel:
    AddressAutocompleteViewModel, val navArguments: Map<String, NavType<Any?>>) : Function1<NavGraphBuilder, Unit> 
{

    override fun invoke(graph: NavGraphBuilder)
    {
        // Null transitions leave animation to the NavHost defaults; the empty typeMap means only
        // the library's built-in NavTypes can decode route arguments.
        graph.composable(route = AddressEditorRoute.AddressEditorForm::class, typeMap = emptyMap<KType, NavType<*>>(), deepLinks = emptyList<NavDeepLink>(), enterTransition = null, exitTransition = null, popEnterTransition = null, popExitTransition = null, sizeTransform = null, content = composableLambdaInstance(-988784940, true, AddressEditorNavHostLambda1(viewModel, onBack, navController)) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // navArguments is passed into the screen content and is not used as this destination's
        // typeMap.
        graph.composable(route = AddressEditorRoute.AddressEditorAutocomplete::class, typeMap = emptyMap<KType, NavType<*>>(), deepLinks = emptyList<NavDeepLink>(), enterTransition = null, exitTransition = null, popEnterTransition = null, popExitTransition = null, sizeTransform = null, content = composableLambdaInstance(87272765, true, AddressEditorNavHostLambda2(viewModel, autocompleteViewModel, navController, navArguments)) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
    }
}
