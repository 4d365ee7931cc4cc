package com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShow
import com.lanteren.android.presentation.screen.feed.models.slideShowMock

/**
 * Renders SlideShow with fixed mock slides and a hard-coded headline, so the output never depends
 * on any feed data.
 */
@Composable
internal fun SlideShowLegacyKt(): Unit {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click and item-created callbacks are wrapped in remember so the same lambda
        // instances survive recomposition. A fresh lambda on every pass would count as a changed
        // parameter and could make SlideShow recompose needlessly.
        SlideShow(
            headline = "New collection",
            slides = slideShowMock.slides,
            footerColor = LVColorScheme.INVERT,
            hasLinks = true,
            blackBorder = false,
            hasHeadline = true,
            onSlideClicked = remember { {} },
            onItemCreated = remember { {} }
        )
    }
}
