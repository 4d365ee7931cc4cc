/*
 * Draws the placeholder layout for the For You tab while it loads, in a single vertically
 * scrolling column. The column holds a welcome header with the real user name and date, a one-item
 * skeleton carousel, a skeleton title, and a two-item skeleton carousel. Both carousels use three
 * fixed placeholder strings only to set how many items they show. Each item is drawn by the same
 * shared skeleton item lambda, and each carousel remembers its own horizontal list state.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedWelcome

@Composable
fun FeedForYouLoadingScreen(
    userName: String?,
    date: String,
) {
    // The column scrolls vertically, so the skeleton content can still be reached when it is
    // taller than the screen.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is a fixed top gap before the welcome header. The header has spacing40 below it,
        // and the first carousel adds spacing32 above itself, so those two gaps add up between the
        // header and the first carousel.
        Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing24))
        // Feed Welcome Message
        FeedWelcome(
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
            username = userName,
            date = date,
        )

        // LiveMoments Section
        LVFreeCarouselWithHint(
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing32),
            items = listOf("first", "second", "third"),
            state = rememberLazyListState(),
            visibleItems = 1,
            horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
            itemSpacing = LVAppDalteTiaTheme.spacings.spacing8.value,
            hintSize = 0.33f,
            itemContent = ComposableSingletonsFeedForYouLoadingScreen.skeletonItemLambda
        )
        // This gap separates the first carousel from the skeleton title of the products section.
        Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing40))

        // Products Section
        LVSkeletonTitle(
            modifier = Modifier
                .padding(start = LVAppDalteTiaTheme.spacings.spacing24)
                .width(209.dp),
        )
        // Unlike the first carousel, this one shows two items at a time. Its item spacing comes
        // from dimens8 rather than spacings8.
        LVFreeCarouselWithHint(
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            items = listOf("first", "second", "third"),
            state = rememberLazyListState(),
            visibleItems = 2,
            horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
            itemSpacing = LVAppDalteTiaTheme.dimens.dimens8.value,
            hintSize = 0.33f,
            itemContent = ComposableSingletonsFeedForYouLoadingScreen.skeletonItemLambda
        )
    }
}

/**
 * The preview passes a null user name and an empty date, so it shows the header with no name
 * filled in.
 */
@Composable
@Preview(showBackground = true)
private fun FeedForYouLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        FeedForYouLoadingScreen(
            userName = null,
            date = ""
        )
    }
}
