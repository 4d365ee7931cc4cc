/*
 * Renders one timeline step label as a callable composable. Given a column scope, the step index
 * and the selected index, it draws padded small body text. The colour is the intense inverted tone
 * for the selected step and the subtle tone for the others, both faded by the alpha fixed at
 * construction.
 */
package com.lanteren.android.presentation.compose.components

import app.ui.remember.invertContentIntenseColor
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal class ComposableSingletonsLVTimelineKtLambda250527798Inner(
    private val alpha: Float,
) :
    @Composable
    Function3<ColumnScope, Int, Int, Unit> {
    @Composable
    override operator fun invoke(
        columnScope: ColumnScope,
        index: Int,
        selectedIndex: Int,
    ): Unit {
        Text(
            text = "Step very long just to see $index",
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16,
                                        end = LVAppDalteTiaTheme.spacings.spacing40),
            style = LVAppDalteTiaTheme.typography.bodyS,
            color = when {
                // For example, index 2 with selectedIndex 2 takes the intense colour, while index
                // 1 takes the subtle one.
                selectedIndex == index -> LVAppDalteTiaTheme.colors.invertContentIntenseColor.copy(alpha = alpha)
                else -> LVAppDalteTiaTheme.colors.sem.invertContentSubtle.copy(alpha = alpha)
            })
    }
}
