/*
 * Renders a 2:3 slideshow card in which each page of a horizontal pager shows either a looping
 * video or an image, with a scrim, optional surtitle and title text, and an optional play/pause
 * button. The caller owns the PagerState, so the current page and the page count come from
 * outside. Each page's content is looked up by index in the content list. Tapping a page reports
 * that item's ValmeFenUiModel, or ValmeFenUiModel.Unknown when the item has none. An optional
 * page-number indicator sits over the top end of the card.
 */
package com.lanteren.android.presentation.compose.components.editorial.slideshow

import app.ui.remember.invertContentIntenseColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.ui.AspectRatioFrameLayout
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.black75
import com.lanteren.android.daltetia.ui.theme.darkScrim
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.ShowOnDragPageNumberIndicator
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import app.ui.remember.paddingSpacing16
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

/**
 * Pager pages without a matching entry in content render nothing, because getOrNull returns null
 * for them. In this code autoScroll is read only to decide whether the play/pause button is shown.
 */
@Composable
fun SlideShowCard(
    content: List<SlideShowItemUiModel>,
    pagerState: PagerState,
    showDragPageNumberIndicator: Boolean = false,
    autoScroll: Boolean = false,
    onSlideClicked: (ValmeFenUiModel) -> Unit,
) {
    val context = LocalContext.current
    val dks = LVAppDalteTiaTheme
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    // Width over height, so a card 300dp wide is laid out 450dp tall; the video and image reuse
    // the same ratio so they fill the page exactly.
    val ratio = 2f / 3f

    // The horizontal padding comes before the size modifiers, so the 16 spacing stays outside the
    // card and the aspect ratio is measured on the remaining width.
    Box(
        modifier = Modifier
            .padding(horizontal = dks.spacings.spacing16)
            .fillMaxSize()
            .aspectRatio(ratio),
    ) {
        // Merging descendants lets accessibility services announce a page as one node. The rounded
        // clip on this box trims every page and its overlays to the card's corners.
        Box(
            modifier = Modifier
                .semantics(mergeDescendants = true) { isTraversalGroup = true }
                .fillMaxSize()
                .clip(RoundedCornerShape(dks.dimens.dimens8)),
        ) {
            // With beyondViewportPageCount = 1, one extra page on each side of the visible one is
            // kept composed, so a neighbouring page's image or video is already set up before a
            // swipe. reverseLayout flips the page order in right-to-left layouts.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                reverseLayout = isRtl,
            ) { page ->
                content.getOrNull(page)?.let { slideShowItemUiModel ->
                    val onClickItemIfValidLink: () -> Unit = remember(onSlideClicked, slideShowItemUiModel) {
                        {
                            // The remember is keyed on both the callback and the item, so this
                            // lambda is rebuilt only when one of them changes. The Unknown
                            // fallback means the callback always receives a non-null model.
                            onSlideClicked(slideShowItemUiModel.valmeFen ?: ValmeFenUiModel.Unknown)
                        }
                    }
                    // clipToBounds keeps the zoomed video and the crop-scaled image from drawing
                    // past the page edges.
                    Box(
                        modifier = Modifier
                            .semantics { isTraversalGroup = true }
                            .fillMaxSize()
                            .clickableOnce(onClick = onClickItemIfValidLink)
                            .clipToBounds(),
                    ) {
                        val assetVideoUiModel = slideShowItemUiModel.asset?.video
                        // A player is created only when the item has a video, and it is remembered
                        // across recompositions of this page. For image-only items it stays null,
                        // which also hides the play/pause button further down.
                        val exoPlayer = if (assetVideoUiModel != null) remember { LvExoPlayer(context) } else null

                        Box(
                            modifier = Modifier
                                .semantics {
                                    // Joins whichever texts are present with a space; for example,
                                    // surtitle "News" and title "Storm" give "News Storm". If both
                                    // are null the result is an empty string.
                                    contentDescription = listOfNotNull(
                                        slideShowItemUiModel.surtitle,
                                        slideShowItemUiModel.title,
                                    ).joinToString(" ")
                                    // Uses a 1-based page index, so page 0 in a pager of 5 pages
                                    // is announced as "1/5".
                                    stateDescription = "${page + 1}/${pagerState.pageCount}"
                                }
                                .fillMaxSize()
                                .conditional(!showDragPageNumberIndicator) {
                                    // Exactly one overlay applies on each page: darkScrim
                                    // normally, and black75 when the drag page indicator is
                                    // enabled.
                                    Modifier.drawBrushOverlay(darkScrim)
                                }
                                .conditional(showDragPageNumberIndicator) {
                                    Modifier.drawBrushOverlay(black75)
                                },
                        ) {
                            val url = slideShowItemUiModel.asset?.video?.url
                            // The video path needs a video model, a URL that passes
                            // isValidNonBlankUrl and a player. If any of these is missing, the
                            // page falls back to the image.
                            if (slideShowItemUiModel.asset?.video != null && url != null && url.isValidNonBlankUrl() && exoPlayer != null) {
                                LvVideoPlayer(
                                    modifier = Modifier
                                        .aspectRatio(ratio),
                                    player = exoPlayer.player,
                                    url = url,
                                    loop = true,
                                    placeholder = slideShowItemUiModel.asset?.video?.placeholder,
                                    contentScale = ContentScale.Crop,
                                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                                    onClick = {
                                        onSlideClicked(slideShowItemUiModel.valmeFen ?: ValmeFenUiModel.Unknown)
                                    },
                                )
                            } else {
                                // A missing image URL becomes an empty string via orEmpty, so
                                // ImageLoader is always called and always gets an ImageData.
                                ImageLoader(
                                    modifier = Modifier.aspectRatio(ratio),
                                    data = ImageData(slideShowItemUiModel.asset?.image?.url.orEmpty()),
                                    scale = ContentScale.Crop,
                                )
                            }
                        }
                        // The text column is added only when at least one of the two texts exists.
                        // It is pinned to the bottom start, and its larger end padding leaves room
                        // for the play/pause button at the bottom end.
                        if (slideShowItemUiModel.surtitle != null || slideShowItemUiModel.title != null) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomStart)
                                    .padding(start = dks.spacings.spacing16)
                                    .padding(end = dks.spacings.spacing56),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The surtitle is limited to one line and ends with an ellipsis
                                // when it is too long.
                                slideShowItemUiModel.surtitle?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier.paddingSpacing16(),
                                        color = dks.colors.invertContentIntenseColor,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = dks.typography.labelSRegular,
                                    )
                                }
                                // The title allows up to two lines, and its bottom padding lifts
                                // it off the card's lower edge.
                                slideShowItemUiModel.title?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier
                                            .paddingSpacing16()
                                            .padding(top = dks.spacings.spacing8, bottom = dks.spacings.spacing32),
                                        color = dks.colors.invertContentIntenseColor,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2,
                                        style = dks.typography.labelMRegular,
                                    )
                                }
                            }
                        }
                        // The button is shown only when autoScroll is set and a video player
                        // exists. Tapping it flips playWhenReady, which pauses a playing video or
                        // resumes a paused one. The icon follows exoPlayer.isPlaying.
                        if (autoScroll && exoPlayer != null) {
                            LVPlayPauseButton(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(bottom = dks.spacings.spacing24),
                                isPlaying = exoPlayer.isPlaying.value,
                                onClick = {
                                    exoPlayer.player.playWhenReady = !exoPlayer.player.playWhenReady
                                },
                            )
                        }
                    }
                }
            }
        }

        // Page number shown while the pager is dragged
        if (showDragPageNumberIndicator) {
            // The indicator is a sibling of the clipped pager box inside the outer box, so it is
            // drawn on top of the pages at the top end and is not merged into a page's
            // accessibility node.
            ShowOnDragPageNumberIndicator(
                modifier = Modifier
                    .paddingSpacing16()
                    .align(Alignment.TopEnd)
                    .padding(dks.spacings.spacing16),
                pagerState = pagerState,
            )
        }
    }
}
