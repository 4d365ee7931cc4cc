/*
 * Draws the catalog heading at the top of store mode level 1 in one of two forms. A flag fixed at
 * construction chooses between a standard top bar with a back action and a plain heading row. Both
 * forms show the same catalog title string.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

internal class StoreModeLevel1TopBar(
    private val showTopBar: Boolean,
    private val onBackClick: () -> Unit
) {
    /**
     * The parameters take the shape of lazy list item content, but neither scope nor index is
     * read. The output depends only on the two constructor fields.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // When showTopBar is false, no back control is drawn, so onBackClick is never called from
        // this composable.
        if (showTopBar) {
            // Window insets come from zeroInsets() and are not left to the bar's default.
            LVStandardTopBar(
                title = stringResource(CoreR.string.tabbar_catalog),
                onBackClick = onBackClick,
                windowInsets = WindowInsets.zeroInsets()
            )
        } else {
            // With a single child, SpaceBetween places the heading at the start of the full-width
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(CoreR.string.tabbar_catalog),
                    style = LVAppDalteTiaTheme.typography.headingM
                )
            }
        }
    }
}
