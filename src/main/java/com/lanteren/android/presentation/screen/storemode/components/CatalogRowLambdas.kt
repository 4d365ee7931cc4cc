package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows a sample catalog row.
 */
internal object CatalogRowLambdas {

    /**
     * Stored once here, so the same lambda instance is reused on every recomposition.
     */
    val catalogRowLambda: @Composable () -> Unit = { CatalogRowLambda() }
}
