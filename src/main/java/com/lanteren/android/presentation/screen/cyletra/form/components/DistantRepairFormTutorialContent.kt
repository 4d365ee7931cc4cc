/*
 * Builds a three-step picture guide (front, interior, close-up) as a ColumnScope extension lambda,
 * so callers must invoke it from inside a column layout. Every step reads its typography, spacings
 * and colour from the LVAppDalteTiaTheme tokens, which are captured once at the top and shared by
 * all three steps. The outer column is limited to between 480 and 550 dp tall. Because heightIn
 * comes before verticalScroll, content taller than that limit scrolls inside the bounded area
 * rather than growing the layout.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.remember.paddingSpacing16
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.heightSpacing24

/**
 * Exposes the guide as a lambda value rather than a function, so it can be passed directly
 * wherever a ColumnScope content slot is expected.
 */
internal object DistantRepairFormTutorialContent {
    // Scrollable help content showing how to take the front, interior and close-up pictures.
    val content: @Composable ColumnScope.() -> Unit = {
        val scrollState = rememberScrollState()
        val designTokens = LVAppDalteTiaTheme
        Column(
            modifier = Modifier
                .heightIn(min = 480.dp, max = 550.dp)
                .verticalScroll(scrollState),
        ) {
            // Each step repeats the same pattern: a header column built through paddingSpacing16, then a
            // full-width picture, then a 24-step spacer before the next step. Keep the three steps
            // in sync when changing one.
            Column(
                modifier = paddingSpacing16(designTokens, Modifier),
            ) {
                // The step title uses labelMRegular with a spacing8 bottom gap that separates it
                // from the explanation below it. The same string is reused as the picture's
                // content description.
                Text(
                    text = stringResource(CoreR.string.dr_title_front),
                    style = designTokens
                        .typography
                        .labelMRegular,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                    modifier = Modifier
                        .padding(
                            bottom = designTokens
                                .spacings
                                .spacing8,
                        ),
                )
                // The explanation is set in bodyS. It uses the same contentIntenseColor call as
                // the title, so both lines of a step share one colour.
                Text(
                    text = stringResource(CoreR.string.dr_how_picture_front),
                    style = designTokens
                        .typography
                        .bodyS,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                )
            }
            // No contentScale is given, so the front picture uses Image's default Fit scaling. The
            // two later pictures crop instead.
            Image(
                painter = painterResource(id = R.drawable.distant_repairs_front_view),
                contentDescription = stringResource(CoreR.string.dr_title_front),
                modifier = Modifier
                    .fillMaxWidth(),
            )
            // Separates the front picture from the interior step. heightSpacing24 builds the
            // spacer's modifier from the theme tokens, the current composer and a base Modifier.
            Spacer(modifier = heightSpacing24(designTokens, currentComposer, 0, Modifier))
            Column(
                modifier = paddingSpacing16(designTokens, Modifier),
            ) {
                // Takes the same parameters as the front title but in a different argument order.
                // Because they are named arguments, the result is the same.
                Text(
                    text = stringResource(CoreR.string.dr_title_interior),
                    modifier = Modifier
                        .padding(
                            bottom = designTokens
                                .spacings
                                .spacing8,
                        ),
                    style = designTokens
                        .typography
                        .labelMRegular,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                )
                // The interior explanation comes from dr_text_interior, whereas the front step's
                // explanation uses dr_how_picture_front.
                Text(
                    text = stringResource(CoreR.string.dr_text_interior),
                    style = designTokens
                        .typography
                        .bodyS,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                )
            }
            // ContentScale.Crop scales the drawable uniformly until it covers the full-width
            // bounds and trims whatever overflows, rather than shrinking it to fit.
            Image(
                painter = painterResource(id = R.drawable.distant_repairs_interior_view),
                contentDescription = stringResource(CoreR.string.dr_title_interior),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            // Applies the same 24-token gap between the interior picture and the close-up step.
            Spacer(modifier = heightSpacing24(designTokens, currentComposer, 0, Modifier))
            Column(
                modifier = paddingSpacing16(designTokens, Modifier),
            ) {
                // Keeps the same title styling as the earlier steps, written on single lines.
                Text(
                    text = stringResource(CoreR.string.dr_title_closeup),
                    modifier = Modifier.padding(bottom = designTokens.spacings.spacing8),
                    style = designTokens.typography.labelMRegular,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                )
                Text(
                    text = stringResource(CoreR.string.dr_text_closeup),
                    style = designTokens.typography.bodyS,
                    color = contentIntenseColor(designTokens, currentComposer, 0),
                )
            }
            // This last image has no trailing spacer, so the scrollable content ends at the bottom
            // edge of the close-up picture.
            Image(
                painter = painterResource(
                    id = R.drawable.distant_repairs_closeup_view
                ),
                contentDescription = stringResource(CoreR.string.dr_title_closeup),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
