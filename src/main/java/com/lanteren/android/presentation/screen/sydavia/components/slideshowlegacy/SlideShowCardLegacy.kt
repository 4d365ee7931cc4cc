/*
 * Renders a 2:3 card that pages horizontally through slides, each showing either an autoplaying
 * video or a cropped image. A title and surtitle overlay, a play/pause button and a page-number
 * indicator can be drawn over the slide. The caller owns both the content list and the PagerState.
 * Each pager page index is looked up in the list with getOrNull, so a page with no matching item
 * draws nothing. Tapping a page or its video passes the slide's ValmeFenUiModel to onSlideClicked,
 * but only when that model is non-null.
 */
package com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy

import androidx.compose.foundation.background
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.paddingSpacing16
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.togglePlayPause
import com.lanteren.android.presentation.compose.components.ShowOnDragPageNumberIndicator
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.withSemantics
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

/**
 * useBackground puts a translucent accent fill behind the text overlay. showControls is passed to
 * the video player and also decides whether the play/pause button appears. showTitleAndDescription
 * can hide the overlay even when text exists.
 */
@Composable
fun SlideShowCardLegacy(
    content: List<SlideShowItemUiModel>,
    pagerState: PagerState,
    useBackground: Boolean = false,
    showControls: Boolean = false,
    showTitleAndDescription: Boolean = true,
    onSlideClicked: (ValmeFenUiModel) -> Unit,
) {
    val context = LocalContext.current
    // Reading the layout direction here lets the pager reverse its layout, so in right-to-left
    // locales the first slide sits at the right and swiping follows the reading direction.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Padding comes before fillMaxSize and aspectRatio, so the 2:3 ratio is measured on the area
    // left after the horizontal inset.
    Box(
        modifier = Modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
            .fillMaxSize()
            .aspectRatio(2f / 3f),
        contentAlignment = Alignment.TopStart,
    ) {
        // The rounded-corner clip sits on this box, which wraps the pager, so all pages share the
        // same corners. The page indicator is a sibling of this box, so it is drawn on top and is
        // not clipped.
        Box(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .fillMaxSize()
                .clip(RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens8)),
            contentAlignment = Alignment.TopStart,
        ) {
            // With beyondViewportPageCount set to 1, one page on each side of the visible page
            // stays composed. Its player or image therefore already exists before the user swipes
            // to it.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                reverseLayout = isRtl,
            ) { index ->
                content.getOrNull(index)?.let { pageData ->
                    Box(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {}
                            .fillMaxSize()
                            .clickableOnce { pageData.valmeFen?.let(onSlideClicked) }
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        val asset = pageData.asset
                        val video = asset?.video
                        // A player is only created and remembered when the asset has a video. For
                        // image slides it stays null, which also keeps the play/pause button below
                        // from appearing.
                        val player: LvExoPlayer? = if (video != null) remember { LvExoPlayer(context) } else null

                        Box(
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {}
                                .fillMaxSize()
                                .withMediumScrim(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            val videoUrl = video?.url
                            // The && short-circuits, so isValidNonBlankUrl is only called on a
                            // non-null URL. A null URL simply yields false.
                            val isVideoUrlValid = videoUrl != null && videoUrl.isValidNonBlankUrl()

                            // Every check must pass for the video branch, which also lets the
                            // compiler smart-cast the nullable values. Otherwise the slide falls
                            // back to an image. For example, a video whose URL fails the validity
                            // check shows asset.image instead.
                            if (asset != null && video != null && videoUrl != null && isVideoUrlValid && player != null) {

                                // The page's click handling is repeated here, so a tap on the
                                // video also forwards the slide.
                                LvVideoPlayer(
                                    modifier = Modifier.aspectRatio(2f / 3f),
                                    player = player.player,
                                    url = videoUrl,
                                    placeholder = video.placeholder,
                                    contentScale = ContentScale.Crop,
                                    autoPlay = true,
                                    showControls = showControls,
                                    resizeMode = 4,
                                    onClick = { pageData.valmeFen?.let(onSlideClicked) },
                                )
                            } else {
                                // If the asset or its image URL is missing, orEmpty passes an
                                // empty string to ImageData rather than null.
                                ImageLoader(
                                    modifier = Modifier.aspectRatio(2f / 3f),
                                    data = ImageData(asset?.image?.url.orEmpty()),
                                    scale = ContentScale.Crop,
                                )
                            }
                        }

                        // One non-null field is enough to show the overlay. For example, a slide
                        // with only a surtitle gets the column with just that single line.
                        if (showTitleAndDescription && (pageData.title != null || pageData.surtitle != null)) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .conditional(condition = useBackground) {
                                        // This background is added before the align and padding
                                        // modifiers. It therefore fills the whole column,
                                        // including the padded space around the text.
                                        Modifier.background(
                                            accentColor(LVAppDalteTiaTheme).copy(
                                                alpha = LVAppDalteTiaTheme.opacity.opacity75,
                                            ),
                                        )
                                    }
                                    .align(Alignment.BottomStart)
                                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                                    .padding(
                                        top = LVAppDalteTiaTheme.spacings.spacing32,
                                        end = LVAppDalteTiaTheme.spacings.spacing56
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The surtitle is limited to one line and ends with an ellipsis if
                                // it is too long.
                                pageData.surtitle?.let { surTitle ->
                                    Text(
                                        text = surTitle,
                                        overflow = TextOverflow.Ellipsis,
                                        color = LVAppDalteTiaTheme.invertContentIntenseColor,
                                        maxLines = 1,
                                        style = LVAppDalteTiaTheme.typography.labelSRegular,
                                        modifier = Modifier.withSemantics(),
                                    )
                                }

                                // The title can use up to two lines. Its bottom padding keeps it
                                // clear of the card's bottom edge, where the play/pause button
                                // sits at the opposite corner.
                                pageData.title?.let { title ->
                                    Text(
                                        text = title,
                                        overflow = TextOverflow.Ellipsis,
                                        color = LVAppDalteTiaTheme.invertContentIntenseColor,
                                        maxLines = 2,
                                        style = LVAppDalteTiaTheme.typography.headingS,
                                        modifier = Modifier
                                            .withSemantics()
                                            .padding(
                                                top = LVAppDalteTiaTheme.spacings.spacing8,
                                                bottom = LVAppDalteTiaTheme.spacings.spacing32
                                            ),
                                    )
                                }
                            }
                        }

                        // The button needs both the flag and a player. Image slides never show it,
                        // even when showControls is true.
                        if (showControls && player != null) {

                            LVPlayPauseButton(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                                isPlaying = player.isPlaying.value,
                                onClick = { player.togglePlayPause() },
                            )
                        }
                    }
                }
            }
        }

        // The indicator is placed in the outer box after the clipped pager. It is drawn at the
        // top-end corner, above the slides, and uses the same pagerState to know the current page.
        ShowOnDragPageNumberIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .withSemantics()
                .align(Alignment.TopEnd)
                .paddingSpacing16(),
        )
    }
}
