/*
 * Renders a wardrobing board as a two-column staggered grid, where each asset is either a visual
 * (picture or video) or a product look, and sends taps back to the caller through callbacks.
 * WardrobingSelectionScreen reads the asset list from the view state and picks
 * WardrobingVisualItem or WardrobingLookItem by each element's runtime type. Both item kinds draw
 * over the same default product background. A VIDEO asset is played through a remembered
 * LvExoPlayer with a play/pause button, and any other asset is drawn through ImageLoader. Items
 * whose source is USER get an AdvisorLabel strip underneath, and look items also overlay a
 * LookCounter with their related SKU count.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor

import com.lanteren.android.R
import com.lanteren.android.presentation.compose.togglePlayPause
import com.lanteren.android.presentation.compose.LvExoPlayer
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetScopeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardVisualUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WardrobingSelectionScreen(
    viewState: WardrobingDetailViewState,
    scrollDisabled: Boolean,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
    onVisualVideoClicked: (url: String, duration: Long) -> Unit,
    onVisualPictureClicked: (url: String) -> Unit,
) {
    // Draws nothing and returns early when wardrobing or its asset list is null or the list is
    // empty, so the grid is never composed with zero items.
    val list = viewState.wardrobing?.assetList?.takeIf { it.isNotEmpty() } ?: return
    // The grid always has two fixed columns; scrollDisabled only turns off user scrolling, and the
    // items are still laid out lazily.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        userScrollEnabled = !scrollDisabled,
        content = {
            items(
                count = list.size,
                itemContent = { idx ->
                    when (val element = list[idx]) {
                        is WardrobingBoardVisualUiModel -> {
                            // Visual items forward both callbacks; a video tap also passes the
                            // player's current position as the duration argument.
                            WardrobingVisualItem(
                                model = element,
                                onVisualPictureClicked = onVisualPictureClicked,
                                onVisualVideoClicked = onVisualVideoClicked,
                            )
                        }
                        is WardrobingBoardProductUiModel -> {
                            // Look items have a single callback, which receives the whole model
                            // rather than just its url.
                            WardrobingLookItem(
                                model = element,
                                onLookClicked = onLookClicked,
                            )
                        }
                    }
                }
            )
        }
    )
}

@Composable
private fun WardrobingVisualItem(
    model: WardrobingBoardVisualUiModel,
    onVisualPictureClicked: (url: String) -> Unit,
    onVisualVideoClicked: (url: String, duration: Long) -> Unit,
) {
    // The context is read here because remember's calculation lambda is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.background_product_default),
                contentScale = ContentScale.FillBounds,
            )
    ) {
        // Only VIDEO gets a player; every other type, PICTURE included, falls through to the image
        // branch.
        if (model.type == WardrobingAssetTypeUiModel.VIDEO) {
            // remember has no key, so this item keeps the same player across recompositions even
            // if model changes; the url reaches the player separately through LvVideoPlayer.
            val exoPlayer = remember { LvExoPlayer(context) }

            Box(Modifier.fillMaxSize()) {
                // When ratioAsFloat is null the video falls back to 0.6666667f, which is 2 divided
                // by 3, so it is taller than it is wide.
                LvVideoPlayer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .withMediumScrim(),
                    player = exoPlayer.player,
                    url = model.url,
                    aspectRatio = model.ratioAsFloat ?: 0.6666667f,
                    onClick = {
                        onVisualVideoClicked(model.url, exoPlayer.player.currentPosition)
                    },
                )
                // Drawn after the video so it stacks on top at bottom-start; the toggle acts on
                // the player wrapper directly and never calls the caller's callbacks.
                LVPlayPauseButton(
                    modifier = Modifier.align(Alignment.BottomStart),
                    isPlaying = exoPlayer.isPlaying.value,
                    onClick = { exoPlayer.togglePlayPause() }
                )
            }
        } else {
            // Images fall back to a square 1f ratio; for example, a null ratioAsFloat gives a box
            // as tall as its column width.
            ImageLoader(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(model.ratioAsFloat ?: 1f)
                    .clickableOnce(onClick = { onVisualPictureClicked(model.url) }),
                data = ImageData(model.url),
                scale = ContentScale.Crop
            )
        }

        // Set visual label
        if (model.source == WardrobingAssetScopeUiModel.USER) {
            // Placed last in the Column, so the label sits below the media.
            AdvisorLabel()
        }
    }
}

@Preview
@Composable
private fun WardrobingVisualItemPreview() {
    LVAppDalteTiaTheme {
        // Uses PICTURE, so the preview takes the image branch and no player is created.
        WardrobingVisualItem(
            model = WardrobingBoardVisualUiModel(
                WardrobingAssetTypeUiModel.PICTURE, "", "", WardrobingAssetScopeUiModel.USER, 2, 3
            ),
            onVisualPictureClicked = {},
            onVisualVideoClicked = {_, _ ->},
        )
    }
}

@Composable
private fun WardrobingLookItem(
    model: WardrobingBoardProductUiModel,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
) {
    // The whole column is clickable, so a tap on the media or on the label fires onLookClicked; on
    // a video, the player's own onClick fires the same callback too.
    Column(
        modifier = Modifier.clickableOnce(onClick = { onLookClicked(model) })
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.background_product_default),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            // Read outside remember for the same reason as in WardrobingVisualItem.
            val context = LocalContext.current

            if (model.type == WardrobingAssetTypeUiModel.VIDEO) {
                val lvVideoPlayer = remember { LvExoPlayer(context) }
                // Uses the same 0.6666667f fallback as visual videos, but here the player fills
                // the full size instead of only the width.
                val ratio = model.ratioAsFloat ?: 0.6666667f
                Box(Modifier.fillMaxSize()) {
                    LvVideoPlayer(
                        modifier = Modifier
                            .fillMaxSize()
                            .withMediumScrim(),
                        player = lvVideoPlayer.player,
                        url = model.url,
                        aspectRatio = ratio,
                        onClick = {
                            onLookClicked(model)
                        },

                    )
                    LVPlayPauseButton(
                        modifier = Modifier.align(Alignment.BottomStart),
                        isPlaying = lvVideoPlayer.isPlaying.value,
                        onClick = { lvVideoPlayer.togglePlayPause() }
                    )
                }
            } else {
                // A null ratio leaves the image square through the 1f fallback below.
                val ratio = model.ratioAsFloat
                ImageLoader(
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(ratio ?: 1f),
                    data = ImageData(model.url),
                    scale = ContentScale.Crop
                )
            }

            // Declared after the media, so it draws on top at bottom-end; an empty relatedSkuList
            // shows "0".
            LookCounter(
                modifier = Modifier.align(Alignment.BottomEnd),
                text = model.relatedSkuList.size.toString(),
            )
        }

        if (model.source == WardrobingAssetScopeUiModel.USER) {
            AdvisorLabel()
        }
    }

}

/**
 * LVAppDalteTiaTheme.let binds the theme as it for its tokens: a dimens32 circle inset by
 * spacing12 from end and bottom, filled with the accent color at 75% alpha, with the text centered
 * in the inverted content color.
 */
@Composable
private fun LookCounter(
    modifier: Modifier,
    text: String,
) = LVAppDalteTiaTheme.let {
    Box(
        modifier = modifier
            .padding(
                end = it.spacings.spacing12,
                bottom = it.spacings.spacing12
            )
            .size(it.dimens.dimens32)
            .clip(CircleShape)
            .background(
                color = it.accentColor.copy(alpha = 0.75f)
            )
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = it.invertContentIntenseColor,
            style = it.typography.labelXXSRegular
        )
    }
}

/**
 * A full-width accent strip with the ips_label_for_you string centered in it and padded vertically
 * by spacing4; both item kinds show it only for USER-sourced assets.
 */
@Composable
private fun AdvisorLabel() = LVAppDalteTiaTheme.let {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = it.accentColor
            )
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = it.spacings.spacing4),
            text = stringResource(id = CoreR.string.ips_label_for_you),
            style = it.typography.labelXXSRegular,
            color = it.invertContentIntenseColor,
        )
    }
}

@Preview
@Composable
private fun WardrobingLookItemPreview() {
    LVAppDalteTiaTheme {
        // The empty relatedSkuList makes the counter read "0", and PICTURE keeps the preview on
        // the image branch.
        WardrobingLookItem(
            WardrobingBoardProductUiModel(
                WardrobingAssetTypeUiModel.PICTURE, "", "", WardrobingAssetScopeUiModel.USER, emptyList(), 2, 3
            ),
            {}
        )
    }
}
