/*
 * Renders a simple SKU list destination. On entry it switches to light status bar icons and sets
 * the contact us origin to PLP. It then shows PLPSimpleComposable backed by a Hilt-provided
 * PLPSkusViewModelImpl, and back pops the nav stack. Unlike the L3 listing, it leaves nav bar
 * visibility untouched and does not read any route arguments.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.plp.components.composables.PLPSimpleComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl

internal class SkuListNavContent(
    private val state: MainNavigationState,
    private val navController: NavHostController
) : @Composable (@JvmSuppressWildcards AnimatedContentScope, @JvmSuppressWildcards NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the status bar colour is applied once each time this destination
        // enters composition, not on recomposition.
        LaunchedEffect(Unit) {
            state.updateStatusBarIconsColor(SystemIcons.LIGHT)
        }

        val contactUsTracker = LocalContactUsTracker.current
        
        // Re-runs only if a different tracker is provided, keeping the origin set on whichever
        // tracker is current.
        LaunchedEffect(contactUsTracker) {
            contactUsTracker.origin = ContactUsOrigin.PLP.value
        }

        // Hilt is asked for the concrete PLPSkusViewModelImpl, and the result is held as
        // PLPViewModel; the view model is scoped to this back stack entry.
        val plpSkusViewModel: PLPViewModel = hiltViewModel<PLPSkusViewModelImpl>()

        PLPSimpleComposable(
            plpSkusViewModel,
            null,
            onBackClick = { navController.popBackStack() }
        )
    }
}
