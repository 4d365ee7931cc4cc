/*
 * Produces, inside a composition, a modifier that pads only the top of content, by the theme's
 * spacing24 plus a caller-given extraSpacing.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Builds a modifier whose top padding is the theme's 24 spacing plus an extra offset.
 */
class ContentSpacingModifier(
    private val extraSpacing: Float,
) : (Composer, Int) -> Modifier {

    override fun invoke(composer: Composer, changed: Int): Modifier {
        // The group opened here must be closed by endReplaceGroup before returning, and the theme
        // lookup runs inside it.
        composer.startReplaceGroup(1433568655)

        // Adds plain numbers before converting back to dp: a spacing24 of 24 dp with extraSpacing
        // 8 gives 32 dp.
        val paddingTop: Float =
            LVAppDalteTiaTheme.getSpacings(composer, 0).spacing24.value + extraSpacing

        var modifier: Modifier = Modifier
        modifier = modifier.padding(
            start = 0.dp,
            top = paddingTop.dp,
            end = 0.dp,
            bottom = 0.dp,
        )

        composer.endReplaceGroup()
        return modifier
    }
}
