/*
 * Renders the store mode home title as a header block for a lazy list, drawn on the theme's extra
 * light surface colour. A Column stacks a top spacer over a full-width Row that holds the title
 * text. Both take spacings and typography from LVAppDalteTiaTheme through the receiver set up in
 * invoke.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor

internal object StickyHeaderLambda {

    @Composable
    operator fun invoke(stickyHeader: LazyItemScope, index: Int) {
        // The theme receiver makes spacings and typography resolve without a prefix; the colour
        // helpers still take LVAppDalteTiaTheme explicitly.
        LVAppDalteTiaTheme.run {
            // Makes the passed LazyItemScope the receiver for the layout below, so its members can
            // be reached there.
            with(stickyHeader) {
                // The Column paints the same surface colour as the Row, so the spacer area above
                // the title matches the title strip.
                Column(
                    modifier = Modifier.background(
                        color = surfaceExtraLightColor(LVAppDalteTiaTheme, currentComposer, 0)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Leaves spacing16 of empty space above the title. Together with the Row's
                    // bottom padding, the title sits between two equal spacing16 gaps.
                    Spacer(Modifier.height(spacings.spacing16))
                    // The two padding calls add up, so the text is inset spacing16 from the left
                    // and right edges and has spacing16 below it. The background still spans the
                    // full width because it is applied before the padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = surfaceExtraLightColor(LVAppDalteTiaTheme, currentComposer, 0)
                            )
                            .padding(
                                horizontal = spacings.spacing16
                            )
                            .padding(
                                bottom = spacings.spacing16
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With a single child, SpaceBetween leaves the title at the start edge,
                        // vertically centred in the Row.
                        Text(
                            text = stringResource(id = CoreR.string.store_mode_home_title),
                            style = typography.headingS
                        )
                    }
                }
            }
        }
    }

}
