/*
 * Draws the assessment card for a repair detail: a title, one row per assessment item, a total row
 * and an info note, with dividers between the sections. Nothing is drawn when the detail has no
 * assessment. Every composable runs inside LVAppDalteTiaTheme.run, which supplies the spacings,
 * typography, icons and dimens used for layout. The card calls AssessmentItemBff for each item and
 * AssessmentDividerBff between sections.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AssessmentInformationBff(repairDetail: CareServiceDetailUiModel) {
    // Returning early on a null assessment lets the rest of the function read assessment without
    // null-safe calls.
    if (repairDetail.assessment == null) return

    LVAppDalteTiaTheme.run {
        Column(
            modifier = clipRadius8(
                this,
                paddingSpacing16(this, Modifier)
            ).background(surfaceExtraLightColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = repairDetail.assessment.title,
                modifier = Modifier.padding(start = spacings.spacing16, top = spacings.spacing16),
                color = contentIntenseColor,
                style = typography.labelMRegular,
            )

            AssessmentDividerBff()

            // Items
            if (repairDetail.assessment.items.isNotEmpty()) {
                // Rows follow the list order, and item.price?.price passes null when an item has
                // no price, so that row shows only its instruction.
                repairDetail.assessment.items.forEach { item ->
                    AssessmentItemBff(
                        item.instruction,
                        item.price?.price
                    )
                }
                // This divider is drawn only when items exist, so an empty list puts the total
                // right after the title divider and never stacks two dividers.
                AssessmentDividerBff()
            }

            // Total
            Row(
                modifier = Modifier
                    .padding(
                        start = spacings.spacing16,
                        top = spacings.spacing32,
                        end = spacings.spacing16
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight takes all spare width, which pushes the total amount to the end of
                // the row.
                Text(
                    text = stringResource(CoreR.string.dr_prass_total),
                    modifier = Modifier.weight(1f),
                    color = contentIntenseColor,
                    style = typography.labelXSRegular,
                )
                Text(
                    text = repairDetail.assessment.price.price,
                    color = contentIntenseColor,
                    style = typography.labelXSRegular,
                )
            }

            // Like the item dividers, its 32 top padding sets the gap above the info note.
            AssessmentDividerBff()

            // Info note
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacings.spacing16,
                        top = spacings.spacing32,
                        end = spacings.spacing16,
                        bottom = spacings.spacing16
                    )
                    .background(surfaceLightColor(this@run)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon and the text both carry a 16 top padding, so their tops line up within
                // the row.
                Icon(
                    painter = painterResource(icons.info),
                    contentDescription = "Info",
                    modifier = Modifier
                        .padding(start = spacings.spacing16, top = spacings.spacing16)
                        .size(dimens.dimens14)
                )
                // The 12 start padding sets the gap after the icon, and the 16 padding on the
                // other sides keeps the note inside the shaded area.
                Text(
                    text = stringResource(CoreR.string.dr_prass_com),
                    modifier = Modifier.padding(
                        start = spacings.spacing12,
                        top = spacings.spacing16,
                        end = spacings.spacing16,
                        bottom = spacings.spacing16
                    ),
                    color = contentIntenseColor,
                    style = typography.labelXSRegular,
                )
            }
        }
    }
}

@Composable
fun AssessmentItemBff(instruction: String, price: String?) {
    LVAppDalteTiaTheme.run {
        // There is no bottom padding, so the gap between rows comes from the next row's 16 top
        // padding or the divider's 32 top padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacings.spacing16,
                    top = spacings.spacing16,
                    end = spacings.spacing16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets a long instruction wrap within the spare width while the price keeps
            // its own width at the end.
            Text(
                text = instruction,
                modifier = Modifier.weight(1f),
                color = contentSubtleColor,
                style = typography.labelXSRegular,
            )
            // A null price adds no second Text, so the instruction row stands alone.
            price?.let {
                Text(
                    text = price,
                    color = contentIntenseColor,
                    style = typography.labelXSRegular,
                )
            }
        }
    }
}

@Composable
private fun AssessmentDividerBff() {
    LVAppDalteTiaTheme.run {
        // The color is resolved once from the theme and passed to the divider. The side paddings
        // match the rows, so the line spans the same width as the content.
        val dividerColor = borderThinColor(this)
        HorizontalDivider(
            modifier = Modifier.padding(
                start = spacings.spacing16,
                top = spacings.spacing32,
                end = spacings.spacing16
            ),
            color = dividerColor
        )
    }
}
