/*
 * Lays out the discover feed as a full-size LazyColumn inside LVFeedCompositionLocalProvider. The
 * screen reads the context and the feed tracker from composition locals and builds a NestedScroll
 * connection from the two scroll callbacks. It picks the content colour from the scheme, then
 * remembers the list content that DiscoverSectionsContent returns, so that content is rebuilt only
 * when one of its inputs changes. The caller owns the scroll position through lazyListState.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVFeedCompositionLocalProvider
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.localFeedTracker
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Composable
fun FeedDiscoverSuccessScreen(
    lazyListState: LazyListState,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    feed: FeedUiModel,
    lastViewedProducts: LastViewedProductsState,
    a11yEnabled: Boolean,
    a11ySettings: A11ySettings,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onCountdownFinished: (String) -> Unit,
    onNotifyMeClicked: (String) -> Unit,
    onCreateAnAlert: (CalendarEventData) -> Unit,
    onLinkClicked: (ValmeFenUiModel) -> Unit,
    onLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
) {
    val context = LocalContext.current
    // localFeedTracker is read inside this block, so it picks up any value the provider sets for
    // it.
    LVFeedCompositionLocalProvider {
        val feedTracker = localFeedTracker.current
        // Keyed on both callbacks, so the connection is recreated only when a callback instance
        // changes; a caller that passes new lambdas on every recomposition causes a new connection
        // each time.
        val nestedScroll = remember(onScrollUpLimitReached, onScrollStopped) {
            NestedScroll(
                onScrollUpLimitReached = onScrollUpLimitReached,
                onScrollStopped = onScrollStopped
            )
        }
        // As an expression, this when must cover every scheme value, so a new LVColorScheme value
        // will not compile here until it is given a colour.
        val contentColor = when (scheme) {
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
            LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
        }
        // The keys list every value passed to DiscoverSectionsContent, so the remembered content
        // lambda is replaced whenever any of them changes; a key left out would let the list keep
        // old data or call old callbacks. Lambdas compare by instance, so callbacks that are not
        // stable also rebuild the content.
        val content = remember(
            contentColor,
            feed,
            lastViewedProducts,
            context,
            scheme,
            a11yEnabled,
            a11ySettings,
            feedTracker,
            onCountdownFinished,
            onNotifyMeClicked,
            onCreateAnAlert,
            onLinkClicked,
            onLiveClicked,
            onProductItemClicked,
        ) {
            // This runs in the non-composable remember calculation, and its return value becomes
            // the LazyColumn content.
            DiscoverSectionsContent(
                contentColor = contentColor,
                feed = feed,
                lastViewedProducts = lastViewedProducts,
                context = context,
                scheme = scheme,
                a11yEnabled = a11yEnabled,
                a11ySettings = a11ySettings,
                feedTracker = feedTracker,
                onCountdownFinished = onCountdownFinished,
                onNotifyMeClicked = onNotifyMeClicked,
                onCreateAnAlert = onCreateAnAlert,
                onLinkClicked = onLinkClicked,
                onLiveClicked = onLiveClicked,
                onProductItemClicked = onProductItemClicked,
            )
        }

        // The nestedScroll modifier sends the list's scroll events to the NestedScroll connection
        // built above; state binds the scroll position to the caller's lazyListState.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScroll),
            state = lazyListState,
            content = content,
        )
    }
}

@Composable
@Preview
private fun FeedDiscoverSuccessScreenPreviewDark() {
    LVAppDalteTiaTheme {

    }
}

@Composable
@Preview
private fun FeedDiscoverSuccessScreenPreviewLight() {
    LVAppDalteTiaTheme {

    }
}
