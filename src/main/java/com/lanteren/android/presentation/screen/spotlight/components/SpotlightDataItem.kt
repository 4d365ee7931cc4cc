/*
 * Renders one spotlight card as a fixed-height row: a square image loaded from assetUrl, then a
 * column holding a title, an optional subtitle and a link at the bottom end. Tapping the row and
 * tapping the link both invoke onCtaClick, so callers supply one action for both. Colors, spacing
 * and type styles come from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor

@Composable
fun SpotlightDataItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    assetUrl: String,
    ctaTitle: String,
    onCtaClick: () -> Unit
) {

    // The with block brings the theme's spacings, typography and dimens into scope without a
    // prefix.
    with(LVAppDalteTiaTheme) {
        // The fixed row height also sets the image size, so changing SKU_PAGER_ITEM_HEIGHT resizes
        // the image.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(SKU_PAGER_ITEM_HEIGHT)
                .clickableOnce(onClick = onCtaClick)
                .clipRadius4Modifier()
                .background(surfaceExtraLightColor()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // matchHeightConstraintsFirst makes the square take its side from the row height, not
            // the free width, and FillHeight scales the picture to that height.
            ImageLoader(
                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true),
                data = ImageData(assetUrl),
                scale = ContentScale.FillHeight
            )

            Column(
                modifier = Modifier
                    .background(surfaceExtraLightColor())
                    .padding(horizontal = spacings.spacing16, vertical = spacings.spacing12),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // With softWrap false, text breaks only at explicit newlines, so a long title
                // stays on one line and ends in an ellipsis; maxLines 2 limits titles that contain
                // a newline.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = typography.bodyS,
                    color = contentIntenseColor(),
                    maxLines = 2,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                )

                // A null subtitle adds nothing, so no empty line is reserved.
                if (subtitle != null) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = subtitle,
                        style = typography.labelXSRegular,
                        color = contentSubtleColor(),
                        maxLines = 2,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The weight with fill set to false lets this spacer shrink below dimens12 when
                // the texts need the room, but never grow past it.
                Spacer(modifier = Modifier.height(dimens.dimens12).weight(1F, false))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // This uses the same callback as the row click, so the link and the card lead
                    // to one action.
                    LVLinkPrimary(
                        text = ctaTitle,
                        onClick = onCtaClick
                    )
                }
            }
        }
    }


}


@Preview
@Composable
private fun SpotlightDataItemPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview(name = "no price")
@Composable
private fun SpotlightDataItemWithoutPricePreview() {
    LVAppDalteTiaTheme {
    }
}
