/*
 * Renders one feed highlight as a column: an optional square image and an optional one-line
 * uppercase title, grouped for accessibility, then a description. Text colour follows the given
 * colour scheme. A themed preview shows the inverted variant.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel

@Composable
fun FeedHighLightCard(
    modifier: Modifier = Modifier,
    highlight: FeedSectionUiModel.FeedHighLightUiModel,
    colorScheme: LVColorScheme
) {
    // The caller's modifier applies to this outer column only. The spacing40 end padding is added
    // after it.
    Column(
        modifier = modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing40),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Merging descendants makes the image and title one semantics node, so a screen reader
        // reads them together. The description below is merged separately and is read on its own.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.semantics(mergeDescendants = true) {}) {

            // image & title
            highlight.image?.let {
                // Width is half the available width, and aspectRatio(1f) makes the height match,
                // so a 300 dp column gives a 150 by 150 dp square that Crop fills. The bottom
                // padding comes after sizing, so it is taken from inside that square.
                ImageLoader(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .aspectRatio(1f)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
                    data = ImageData(it.url),
                    scale = ContentScale.Crop,
                )
            }
            highlight.title?.let {
                // The title is uppercased with the current locale, and a title too long for one
                // line ends in an ellipsis.
                Text(
                    text = it.toUpperCase(Locale.current),
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing4),
                    style = LVAppDalteTiaTheme.typography.overline,
                    color = when (colorScheme) {
                        // This when has no else branch, so it compiles only while these cases
                        // cover every LVColorScheme value. A new value needs a branch here and for
                        // the description.
                        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                        LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                    },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // description
        Text(
            text = highlight.description,
            modifier = Modifier.semantics(mergeDescendants = true) {},
            style = LVAppDalteTiaTheme.typography.headingS,
            color = when (colorScheme) {
                // The description is never skipped. With maxLines 2 and no overflow argument,
                // extra text is clipped, not ellipsized.
                LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
            },
            maxLines = 2
        )
    }
}

@Composable
@Preview
private fun FeedHighLightCardPreview() {
    LVAppDalteTiaTheme {
        FeedHighLightCard(
            highlight = FeedSectionUiModel.FeedHighLightUiModel(
                id = "aaa",
                image = AssetImageUiModel("https://cdn.example/feed/highlight.png", height = 0, width = 0),
                title = "Art Basics",
                description = "Grid tops off the new Alma maison cover collection",
            ),
            colorScheme = LVColorScheme.INVERT,
        )
    }
}
