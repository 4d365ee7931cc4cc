/*
 * Renders a single-slide editorial carousel: a clickable column with the slides in
 * LVFreeCarouselWithHint, each drawn as a 2:3 CarouselAsset with square corners, and optional
 * titles below. A tap on the column and a tap on a video both call onLinkClicked with the same
 * linkModel. With a null model, no titles are drawn and no content description is set. Two
 * previews show the titled, slide-less layout in the INVERT and DEFAULT colour schemes.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.CarouselAsset
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLSingleItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * The enabled flag only sets showControls on each asset; the column's clickable is not tied to it.
 */
@Composable
fun CarouselLSingle(
    modifier: Modifier = Modifier,
    model: CarouselItemTitlesUiModel?,
    slides: List<CarouselLSingleItemUiModel>,
    linkModel: ValmeFenUiModel?,
    colorScheme: LVColorScheme,
    enabled: Boolean,
    onLinkClicked: (ValmeFenUiModel?) -> Unit,
) {
    // The lambda is keyed on both the callback and the link, so a new instance is made only when
    // one of them changes and the clickable modifier is not rebuilt on every recomposition.
    val onClick = remember(onLinkClicked, linkModel) {
        { onLinkClicked(linkModel) }
    }
    // Keyed on model alone; when model is null the block sets no properties, so the column gets no
    // content description, otherwise the title's toString() becomes it.
    val onSemantics: SemanticsPropertyReceiver.() -> Unit = remember(model) {
        { model?.let { contentDescription = it.title.toString() } }
    }

    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .semantics(properties = onSemantics),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The LazyListState is remembered, so
        // scroll position is kept across recompositions. itemsCount = 1 with
        // slideSizePercentage 0.33f sizes the slide at a third of the width.
        LVFreeCarouselWithHint(
            Modifier,
            remember { LazyListState() },
            slides,
            visibleItems = 1,
            hintSize = 0.33f,
            itemSpacing = LVAppDalteTiaTheme.spacings.spacing16.value,
            horizontalPadding = LVAppDalteTiaTheme.dimens.dimens2.value,
        ) { _, item ->
            CarouselAsset(
                asset = item.asset,
                aspectRatio = 2 / 3f,
                cornerRadius = RoundedCornerShape(0.dp),
                showControls = enabled,
                onVideoClicked = remember(onLinkClicked, linkModel) {
                    { onLinkClicked(linkModel) }
                },
            )
        }

        // The titles block is skipped entirely for a null model, leaving only the carousel; it
        // takes horizontal padding of spacing16 on its own.
        model?.let {
            CarouselLItemTitles(
                modifier = Modifier.padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                ),
                title = it.title,
                overlineText = it.surtitle,
                colorScheme = colorScheme,
            )
        }
    }
}

/**
 * Uses the INVERT scheme with an empty slide list, so only the titles show; the trailing empty
 * lambda is onLinkClicked.
 */
@Preview
@Composable
private fun CarouselLSingleDarkPreview() {
    LVAppDalteTiaTheme {
        CarouselLSingle(
            model = CarouselItemTitlesUiModel(
                title = "ClientCollab.title",
                surtitle = "ClientCollab.surtitle",
            ),
            slides = emptyList(),
            linkModel = null,
            colorScheme = LVColorScheme.INVERT,
            enabled = true,
        ) { }
    }
}

/**
 * Same inputs as the dark preview, except for the DEFAULT colour scheme.
 */
@Preview
@Composable
private fun CarouselLSingleWithTitlePreview() {
    LVAppDalteTiaTheme {
        CarouselLSingle(
            model = CarouselItemTitlesUiModel(
                title = "ClientCollab.title",
                surtitle = "ClientCollab.surtitle",
            ),
            slides = emptyList(),
            linkModel = null,
            colorScheme = LVColorScheme.DEFAULT,
            enabled = true,
        ) { }
    }
}
