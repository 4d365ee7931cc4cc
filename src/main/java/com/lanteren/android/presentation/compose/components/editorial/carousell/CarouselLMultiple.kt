/*
 * Renders an editorial carousel: an optional centered title block sits above a horizontally
 * scrolling strip of slides. Each slide is a clickable column holding an asset and its titles.
 * CarouselLMultiple computes the shared spacing and width values and passes the slide list to
 * LVFreeCarouselWithHint, which calls CarouselLItem once per slide. Both a column click and a
 * video click call onLinkClicked with the slide's valmeFen, or ValmeFenUiModel.Unknown when that
 * is null. Both previews pass empty slide lists, so they show only the title block.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.CarouselAsset
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLMultipleItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

@Composable
fun CarouselLMultiple(
    modifier: Modifier = Modifier,
    carouselTitle: CarouselItemTitlesUiModel?,
    slides: List<CarouselLMultipleItemUiModel>,
    colorScheme: LVColorScheme,
    videoIsPlaying: Boolean,
    onLinkClicked: (model: ValmeFenUiModel) -> Unit,
) {
    val dimens = LVAppDalteTiaTheme.spacings
    // Passed by position to LVFreeCarouselWithHint next to the literal 1, so the order of those
    // arguments must match that function's parameters.
    val carouselWidthPercent = 0.33F
    val arrowRatioBottomSpacing = LVAppDalteTiaTheme.dimens.dimens2
    // Both spacings are unwrapped with .value below, so the carousel receives plain Float numbers
    // rather than Dp values.
    val horizontalSpacing = dimens.spacing16
    // The state is kept across compositions
    val carouselState = remember { LazyListState() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no title model the whole title block is skipped, including its 32dp bottom padding,
        // so the carousel starts at the top of the column.
        if (carouselTitle != null) {
            CarouselLGlobalTitles(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = dimens.spacing16)
                    .padding(bottom = dimens.spacing32),
                title = carouselTitle.title,
                overlineText = carouselTitle.surtitle,
                colorScheme = colorScheme,
            )
        }
        // The item lambda ignores the slide index and uses only the slide model.
        LVFreeCarouselWithHint(
            Modifier,
            carouselState,
            slides,
            1,
            carouselWidthPercent,
            horizontalSpacing.value,
            arrowRatioBottomSpacing.value,
        ) { _, item ->
            CarouselLItem(
                modifier = Modifier.semantics {
                    // When the slide has no titles, or no title inside them, the description falls
                    // back to an empty string.
                    contentDescription = item.titles?.title.orEmpty()
                },
                scheme = colorScheme,
                model = item.asset,
                title = item.titles?.title,
                surtitle = item.titles?.surtitle,
                valmeFen = item.valmeFen,
                shape = RoundedCornerShape(0.dp),
                playVideo = videoIsPlaying,
                onLinkClicked = onLinkClicked,
            )
        }
    }
}

@Composable
private fun CarouselLItem(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme,
    model: AssetUiModel?,
    title: String?,
    surtitle: String?,
    valmeFen: ValmeFenUiModel?,
    shape: RoundedCornerShape,
    playVideo: Boolean,
    onLinkClicked: (model: ValmeFenUiModel) -> Unit,
) {
    // The click lambda is remembered with onLinkClicked and valmeFen as keys, so it is rebuilt
    // only when one of them changes. A null valmeFen is replaced by Unknown, so the callback
    // always receives a non-null model.
    Column(modifier = modifier
        .clickableOnce(onClick = remember(onLinkClicked, valmeFen) {
            { onLinkClicked(valmeFen ?: ValmeFenUiModel.Unknown) }
        }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,) {
        // When there is no asset, the slide shows only its titles. The 2f / 3f ratio is width over
        // height, so a slide 120dp wide gets an asset 180dp tall.
        if (model != null) CarouselAsset(
            asset = model,
            aspectRatio = 2f / 3f,
            cornerRadius = shape,
            showControls = playVideo,
            onVideoClicked = remember(onLinkClicked, valmeFen) {
                { onLinkClicked(valmeFen ?: ValmeFenUiModel.Unknown) }
            }
        )
        // The 40dp end padding keeps long titles from running to the right edge of the slide.
        CarouselLItemTitles(
            title = title,
            overlineText = surtitle,
            colorScheme = scheme,
            modifier = Modifier.padding(
                end = LVAppDalteTiaTheme.spacings.spacing40
            )
        )
    }
}


/**
 * Preview of the INVERT colour scheme with a long title and no slides.
 */
@Preview
@Composable
private fun CarouselLMultipleDarkPreview() {
    LVAppDalteTiaTheme {
        CarouselLMultiple(
            modifier = Modifier,
            videoIsPlaying = false,
            colorScheme = LVColorScheme.INVERT,
            slides = emptyList(),
            carouselTitle = CarouselItemTitlesUiModel(
                "Carousel Title " + "Long ".repeat(3),
                "Surtitle",
            ),
            onLinkClicked = { },
        )
    }
}

/**
 * Same content as the dark preview, but with the DEFAULT colour scheme.
 */
@Preview
@Composable
private fun CarouselLMultipleWithTitlePreview() {
    LVAppDalteTiaTheme {
        CarouselLMultiple(
            modifier = Modifier,
            videoIsPlaying = false,
            colorScheme = LVColorScheme.DEFAULT,
            slides = emptyList(),
            carouselTitle = CarouselItemTitlesUiModel(
                "Carousel Title " + "Long ".repeat(3),
                "Surtitle",
            ),
            onLinkClicked = { },
        )
    }
}
