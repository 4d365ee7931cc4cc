package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One tappable category row of the store-mode catalog lists: a [CatalogRow] that takes taps.
 */
@Composable
internal fun MolecularCategoryCell(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CatalogRow(title = label, modifier = modifier.clickable(onClick = onClick))
}
