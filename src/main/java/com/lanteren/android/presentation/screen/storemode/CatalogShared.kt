/*
 * Bundles shared Compose pieces for store-mode catalog screens: a scaffold with a titled top bar
 * and back action above caller-supplied content, a product-list screen that gets its view models
 * through Hilt and hands them to PLPStoreModeComposable, and four slide-and-fade navigation
 * transitions. The view models come from the current view model store owner, so recomposition
 * returns the same instances.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.storemode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.composables.PLPStoreModeComposable
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPStoreModeViewModelImpl

internal object CatalogShared {
    @Composable
    fun CategoryList(
        modifier: Modifier = Modifier,
        title: String,
        content: @Composable (PaddingValues) -> Unit,
        onNavigationUp: () -> Unit,
    ) {
        // Scaffold passes the content lambda the padding taken by the top bar, and content should
        // apply it so that nothing is drawn under the bar.
        Scaffold(
            modifier = modifier,
            topBar = {
                LVStandardTopBar(
                    title = title,
                    onBackClick = onNavigationUp,
                )
            },
            contentWindowInsets = WindowInsets.zeroInsets(),
            content = content,
        )
    }

    @Composable
    fun PLPOrLookPLPContent(
        plpId: String,
        categoryName: String,
        onBack: (() -> Unit)? = {},
    ) {
        // Requested through the implementation class but held as the interface, so the composable
        // below depends only on the interface type.
        val viewModel: PLPStoreModeViewModel = hiltViewModel<PLPStoreModeViewModelImpl>()
        // One filter view model per content type, keyed by the type's name
        val filterViewModels = StoreModeContentUIModel.entries.associateWith {
            // Every entry shares one class and owner, so only the key separates the instances, and
            // the same key returns the same instance on recomposition.
            hiltViewModel<ProductFilterViewModel>(key = it.name)
        }
        PLPStoreModeComposable(
            viewModel,
            filterViewModels,
            categoryName,
            onBack,
        )
    }

    /**
     * Offsets are fixed pixels that ignore the full width passed in: a pushed screen slides in
     * from 100 px right while the old one leaves 100 px left, and popping mirrors both.
     */
    val enterTransition = { _: AnimatedContentTransitionScope<NavBackStackEntry> ->
        slideInHorizontally(initialOffsetX = { 100 }) + fadeIn()
    }
    val popEnterTransition = { _: AnimatedContentTransitionScope<NavBackStackEntry> ->
        slideInHorizontally(initialOffsetX = { -100 }) + fadeIn()
    }
    val exitTransition = { _: AnimatedContentTransitionScope<NavBackStackEntry> ->
        slideOutHorizontally(targetOffsetX = { -100 }) + fadeOut()
    }
    val popExitTransition = { _: AnimatedContentTransitionScope<NavBackStackEntry> ->
        slideOutHorizontally(targetOffsetX = { 100 }) + fadeOut()
    }
}
