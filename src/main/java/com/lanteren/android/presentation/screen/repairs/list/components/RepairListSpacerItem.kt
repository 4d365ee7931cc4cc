/*
 * Emits an empty full-width Spacer as a gap inside a lazy list item. The gap comes only from the
 * theme's spacing32 bottom padding.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * invoke is an extension on LazyItemScope, so it can only be called from within a lazy list item
 * block.
 */
internal object RepairListSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // With no explicit size, the Spacer's height is just the bottom padding, so a spacing32 of
        // 32dp gives a 32dp gap.
        Spacer(
            Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
                .fillMaxWidth()
        )
    }
}
