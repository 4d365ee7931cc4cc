package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * One tappable category row of the store-mode catalog lists: the label on a full-width line.
 */
@Composable
internal fun MolecularCategoryCell(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = label,
        style = LVAppDalteTiaTheme.typography.bodyM,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                vertical = LVAppDalteTiaTheme.spacings.spacing16,
            ),
    )
}
