/*
 * Renders one tappable card for an exclusive-sale offer: a cropped 16:9 image on top, then a
 * heading and a description, stacked in a padded, full-width column with a light surface
 * background. All content comes from an ExclusiveSalesCategoryUiModel, and taps reach the caller
 * through clickableOnce and onClick. A preview shows the card with sample data inside the theme.
 */
package com.lanteren.android.presentation.screen.exclusivesales.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.clipRadius8
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesCategoryUiModel

@Composable
@Preview
private fun ExclusiveSalesCardPreview() {
    // The preview needs the theme wrapper, because spacing, colors and typography are all read
    // from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        // The sample sets imageUrl to null but fills largeImageUrl, and the card reads only
        // largeImageUrl, so the preview still requests an image.
        ExclusiveSalesCard(
            exclusiveSale = ExclusiveSalesCategoryUiModel(
                offerId = "1",
                dimId = "",
                imageUrl = null,
                offerDisplayName = "Neverfull MM",
                offerDescription = "The Neverfull MM tote unites timeless design wit a clutch or an extra pocket.",
                largeImageUrl = "https://shop.example/images/neverfull-mm-front-view.jpg",
            ),
            onClick = {}
        )
    }
}

@Composable
fun ExclusiveSalesCard(
    exclusiveSale: ExclusiveSalesCategoryUiModel,
    onClick: () -> Unit
) {
    // Padding comes before background in the modifier chain, so the top spacing stays outside the
    // colored surface and works as the gap between stacked cards.
    Column(
        modifier = clipRadius8(
            LVAppDalteTiaTheme,
            Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                .fillMaxWidth()
        )
            .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
            .clickableOnce {
                // onClick takes no arguments, so the caller must already know which offer this
                // card shows.
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With matchHeightConstraintsFirst, height constraints are tried first; inside a
        // vertically unbounded column they are infinite, so the width decides: a 360dp wide card
        // gets a 202.5dp tall image.
        ImageLoader(
            modifier = Modifier
                .aspectRatio(16 / 9f, matchHeightConstraintsFirst = true),
            data = exclusiveSale.largeImageUrl?.let {
                ImageData(
                    it,
                )
            },
            scale = ContentScale.Crop,
            placeholder = R.drawable.placeholder_transparent,
            errorRes = R.drawable.placeholder_transparent,
        )

        // A null name becomes an empty string, so the Text and its padding are still laid out.
        Text(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16
                ),
            text = exclusiveSale.offerDisplayName ?: "",
            style = LVAppDalteTiaTheme.typography.headingM
        )

        // Only the description has bottom padding, which spaces the text from the card's lower
        // edge.
        Text(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing16
                ),
            text = exclusiveSale.offerDescription ?: "",
            style = LVAppDalteTiaTheme.typography.bodyS
        )
    }
}
