/*
 * Calling the object renders a CatalogRow with the fixed title "Catalog Row".
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable

internal object CatalogRowLambda {

    @Composable
    operator fun invoke() {
        CatalogRow(title = "Catalog Row")
    }
}
