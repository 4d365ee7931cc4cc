/*
 * Shows one ModelSizeItem, built from the first mock entry, inside a box painted with the theme
 * accent color and anchored top-start.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.modelSizeVariationListMock

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val ModelSizeItemContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.accent),
        contentAlignment = Alignment.TopStart
    ) {
        // The 8 dp padding goes to the item's modifier, not the box. Because selected is fixed to
        // true and onClick is empty, the selection never changes here. first() throws if the mock
        // list is empty.
        ModelSizeItem(
            modifier = Modifier.padding(8.dp),
            selected = true,
            model = modelSizeVariationListMock.first(),
            onClick = {}
        )
    }
}
