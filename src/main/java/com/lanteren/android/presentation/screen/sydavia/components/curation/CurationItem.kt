/*
 * Renders one curation card as a column: a media block on top, then an optional surtitle and a
 * title, colored for the light or dark theme. The media block shows an autoplaying video when the
 * asset has a usable video URL, and otherwise falls back to an image loader. Tapping the card or
 * the video passes the item's valmeFen to the caller's callback, and a null valmeFen makes the tap
 * do nothing.
 */
package com.lanteren.android.presentation.screen.sydavia.components.curation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.sydavia.components.FeedOverlayPlayButton
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

@Composable
fun CurationItem(
    modifier: Modifier = Modifier,
    item: FeedCurationItemUiModel,
    theme: SydaViaThemeUiModel,
    showPlayButton: Boolean,
    onCurationItemClicked: (ValmeFenUiModel) -> Unit,
) {
    // The context is read here, not inside remember below, because remember's calculation lambda
    // cannot read composition locals.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .clickableOnce {
                // item is passed as the ValmeFenUiModel the callback expects, so the whole
                // card and the video tap report the same value.
                item.valmeFen?.let(onCurationItemClicked)
            }
            .semantics(mergeDescendants = true) {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val asset = item.asset

        val video = asset?.video
        val videoUrl = video?.url
        // The video path is chosen only when every link down to the URL is present and
        // isValidNonBlankUrl accepts it. A missing asset, a missing video, a null URL or a
        // rejected URL each lead to the image branch.
        val hasVideo = asset != null && video != null && videoUrl != null && videoUrl.isValidNonBlankUrl()
        if (hasVideo) {
            Box(
                modifier = Modifier
            ) {
                // remember keeps one player across recompositions, and the same instance is handed
                // to the overlay button below.
                val player = remember { LvExoPlayer(context) }

                LvVideoPlayer(
                    modifier = Modifier.aspectRatio(0.8f).clip(LVAppDalteTiaTheme.shapes.radius8),
                    onClick = { item.valmeFen?.let(onCurationItemClicked) },
                    player = player.player,
                    url = videoUrl,
                    autoPlay = true,
                    placeholder = video.placeholder,
                    contentScale = ContentScale.Crop,
                    resizeMode = 4,
                )

                if (showPlayButton) {
                    FeedOverlayPlayButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd),
                        lvExoPlayer = player,
                    )
                }
            }

        } else {
            // This branch is also reached with a null asset. Data is null when the asset, its
            // image or the image URL is missing.
            ImageLoader(
                modifier = Modifier.aspectRatio(0.8f).clip(LVAppDalteTiaTheme.shapes.radius8),
                data = asset?.image?.url?.let {
                    ImageData(it)
                },
                scale = ContentScale.Crop,
                contentDescription = null,
            )
        }

        // An empty surtitle removes the whole line, including its top padding, so the title moves
        // up; the title is always shown.
        if (item.surtitle.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing56,
                ),
                text = item.surtitle,
                color = when (theme) {
                    SydaViaThemeUiModel.LIGHT -> LVAppDalteTiaTheme.colors.sem.contentSubtle
                    SydaViaThemeUiModel.DARK -> LVAppDalteTiaTheme.colors.sem.invertContentSubtle
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
            )
        }

        Text(
            modifier = Modifier.padding(
                top = LVAppDalteTiaTheme.spacings.spacing8,
                end = LVAppDalteTiaTheme.spacings.spacing56,
            ),
            text = item.title,
            color = when (theme) {
                SydaViaThemeUiModel.LIGHT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                SydaViaThemeUiModel.DARK -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LVAppDalteTiaTheme.typography.headingS,
        )
    }
}

/**
 * The preview has no asset and no valmeFen, so it shows the image branch and taps on the card do
 * nothing.
 */
@Preview
@Composable
private fun CurationItemPreview() {
    LVAppDalteTiaTheme {
        CurationItem(
            item = FeedCurationItemUiModel(
                id = "",
                valmeFen = null,
                asset = null,
                title = "Disponili là ouverture le 28 jeduI",
                surtitle = "Winter Collection",
            ),
            theme = SydaViaThemeUiModel.LIGHT,
            showPlayButton = false,
            onCurationItemClicked = {},
        )
    }
}
