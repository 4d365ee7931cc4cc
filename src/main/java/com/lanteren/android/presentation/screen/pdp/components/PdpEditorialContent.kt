/*
 * Renders a horizontally paged carousel of editorial cards, each showing a square video or image,
 * a one-line title and an optional description. PdpEditorialContent owns the pager state and
 * passes each page's model to EditorialPage, which hands it to the private item composable. When
 * swipe tracking is enabled, a launched effect watches the pager's drag interactions and reports
 * the id of the page showing when a drag begins. Taps on a card, or on its video, call the click
 * callback with the item's link and id.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.annotation.OptIn
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.media3.common.util.UnstableApi

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditorialContentUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory

import kotlinx.coroutines.flow.collectLatest
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor

@Composable
fun PdpEditorialContent(
    modifier: Modifier = Modifier,
    editorialContentList: List<EditorialContentUiModel>,
    onEditorialContentClicked: (ValmeFenUiModel, String) -> Unit,
    swipeTrackingEnabled: Boolean = false,
    trackSwipe: (String) -> Unit
) {
    // The page count is a lambda, so the pager reads the current list size each time it asks; an
    // empty list gives zero pages and the page content is never invoked.
    val pagerState = rememberPagerState(
        pageCount = { editorialContentList.size }
    )

    // Reports the id of the current page whenever the user starts dragging the pager
    LaunchedEffect(swipeTrackingEnabled, editorialContentList) {
        // With tracking disabled the effect finishes at once and collects nothing; switching the
        // flag on restarts the effect because it is a key.
        if (swipeTrackingEnabled) {
            // This collection suspends for as long as the effect stays active, so the effect never
            // completes on its own while tracking is on.
            pagerState.interactionSource.interactions.collectLatest { interaction ->
                if (interaction is DragInteraction.Start) {
                    // Reads the list captured when this effect was launched; the list is part of
                    // the key, so a new list restarts the collector and the list read here is the
                    // one the pager is showing.
                    val currentEditorialContentId = editorialContentList[pagerState.currentPage].id
                    // currentPage has not moved yet when the drag starts, so the id reported is
                    // the page being swiped away from; dragging from page 0 to page 1 reports the
                    // first item's id.
                    trackSwipe(currentEditorialContentId)
                }
            }
        }
    }

    // The end padding is larger than the start padding, so part of the following page stays
    // visible beside the current one.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        contentPadding = PaddingValues(
            start = LVAppDalteTiaTheme.spacings.spacing24,
            end = LVAppDalteTiaTheme.spacings.spacing80
        ),
        pageSpacing = LVAppDalteTiaTheme.spacings.spacing8,
        verticalAlignment = Alignment.Top,
        pageContent = {
            EditorialPage(
                editorialContentList[it],
                onEditorialContentClicked
            )
        }
    )
}

@OptIn(UnstableApi::class)
@Composable
private fun PdpEditorialContentItem(
    modifier: Modifier = Modifier,
    model: EditorialContentUiModel,
    onEditorialContentClicked: (ValmeFenUiModel, String) -> Unit
) {
    val context = LocalContext.current

    // The click handler is on the whole column, so taps on the title and description also report
    // the item's link and id.
    Column(
        modifier = modifier
            .padding(
                vertical = LVAppDalteTiaTheme.spacings.spacing40
            )
            .clickableOnce {
                onEditorialContentClicked(model.link, model.id)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = LVAppDalteTiaTheme.clipRadius4Modifier(
                modifier = Modifier.aspectRatio(1f)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Shows the video when there is one, the image otherwise
            model.asset.video?.let { video ->
                val exoPlayer = remember {
                    LvExoPlayer(context).player
                }
                // The player gets its own onClick with the same callback, so taps on the video
                // reach the caller as well as taps elsewhere on the card.
                LvVideoPlayer(
                    player = exoPlayer,
                    url = video.url,
                    placeholder = video.placeholder,
                    resizeMode = 4,
                    onClick = {
                        onEditorialContentClicked(model.link, model.id)
                    }
                )
            } ?: run {
                // Used only when the asset has no video; the image url, or an empty string when
                // there is no image, goes through UrlFactory with a transparent background
                // setting.
                ImageLoader(
                    modifier = LVAppDalteTiaTheme.clipRadius4Modifier(
                        modifier = Modifier.aspectRatio(1f)
                    ),
                    data = ImageData(
                        UrlFactory(LocalContext.current.createWrapper()).buildWidthImageUrl(
                            model.asset.image?.url ?: "",
                            ImageConfiguration.Background.Transparent
                        )
                    ),
                    scale = ContentScale.Crop
                )
            }
        }

        // The title is limited to one line and ends in an ellipsis when it is too long.
        Text(
            modifier = Modifier.padding(
                top = LVAppDalteTiaTheme.spacings.spacing8
            ),
            text = model.title,
            color = LVAppDalteTiaTheme.contentSubtleColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LVAppDalteTiaTheme.typography.labelSRegular
        )

        // The description is shown only when it is non-null and has no line limit, so the card's
        // height varies with its length.
        model.description?.let {
            Text(
                modifier = Modifier.padding(
                    top = LVAppDalteTiaTheme.spacings.spacing8
                ),
                text = it,
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                style = LVAppDalteTiaTheme.typography.headingS
            )
        }
    }
}

/**
 * Public page composable used by the pager; it only forwards the model and callback to the private
 * item.
 */
@Composable
fun EditorialPage(
    model: EditorialContentUiModel,
    onEditorialContentClicked: (ValmeFenUiModel, String) -> Unit
) {
    PdpEditorialContentItem(
        model = model,
        onEditorialContentClicked = onEditorialContentClicked
    )
}
