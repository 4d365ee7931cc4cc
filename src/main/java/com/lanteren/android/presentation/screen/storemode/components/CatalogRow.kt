package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * One category row of the store-mode level lists: the title on a full-width line. Written from its
 * callers (`StoreModeLevel1/2/3ItemContent`), which put the click and background in [modifier].
 */
@Composable
internal fun CatalogRow(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        style = LVAppDalteTiaTheme.typography.bodyM,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                vertical = LVAppDalteTiaTheme.spacings.spacing16,
            ),
    )
}
