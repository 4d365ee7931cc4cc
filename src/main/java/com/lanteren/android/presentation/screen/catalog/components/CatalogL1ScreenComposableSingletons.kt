/*
 * Draws the first-level catalog screen from a mock view state. Its four callbacks are empty
 * lambdas, so no interaction has an effect.
 */
package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.catalog.models.mockCatalogViewState

object CatalogL1ScreenComposableSingletons {
    val screenLambda: @Composable () -> Unit = {
        CatalogL1Screen(
            mockCatalogViewState,
            { },
            { },
            { },
            { },
        )
    }
}
