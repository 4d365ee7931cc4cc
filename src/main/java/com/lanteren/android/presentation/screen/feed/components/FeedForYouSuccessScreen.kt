/*
 * Renders the successful state of the feed as one vertically scrolling list: a welcome header, a
 * push-connection prompt, an ongoing-orders widget when orders exist, and then every feed section.
 * All content sits inside the feed composition-local provider, so the tracker and Android context
 * read there reach each section. Scroll gestures pass through a nested-scroll connection built
 * from the two scroll callbacks, while the list position lives in the caller's LazyListState. Most
 * event callbacks go down to the children unchanged; only the orders click is adapted to a
 * different shape.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVFeedCompositionLocalProvider
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.feed.localFeedTracker
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedWelcome
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedConnectPush
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedGenericSection
import com.lanteren.android.presentation.screen.orders.components.OrderWidget

/**
 * onRetry and onDismiss default to no-ops and reach only the push-connection prompt, while
 * isPersonalized and the section callbacks are handed to every feed section.
 */
@Composable
fun FeedForYouSuccessScreen(
    lazyListState: LazyListState,
    viewState: FeedViewState,
    feed: FeedUiModel,
    onOrdersClicked: (TransactionUiModel, TransactionItemUiModel) -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onRetry: () -> Unit = {},
    onDismiss: () -> Unit = {},
    isPersonalized: Boolean,
    onCountdownFinished: (String) -> Unit,
    onNotifyMeClicked: (String) -> Unit,
    onCreateAnAlert: (CalendarEventData) -> Unit,
    onLinkClicked: (ValmeFenUiModel) -> Unit,
    onLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit
) {
    // The tracker and context are read inside the provider so that localFeedTracker resolves to
    // the value this provider supplies.
    LVFeedCompositionLocalProvider {

        // Both values are read once per composition of the provider content and shared by all
        // sections, instead of being read again in each section item.
        val tracker = localFeedTracker.current
        val context = LocalContext.current

        // Keyed on both callbacks, so the connection is rebuilt only when the caller supplies a
        // different lambda instance; a caller that creates new lambdas on every recomposition gets
        // a new connection each time.
        val scroll = remember(
            onScrollUpLimitReached,
            onScrollStopped
        ) {
            NestedScroll(
                onScrollUpLimitReached = onScrollUpLimitReached,
                onScrollStopped = onScrollStopped
            )
        }

        // The nested-scroll modifier lets the connection see the list's scroll deltas before and
        // after the list consumes them, which is how the scroll-up limit and scroll-stopped events
        // reach the caller.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scroll),
            state = lazyListState,
            content = {
                item {
                    FeedWelcome(
                        Modifier
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
                        viewState.userName,
                        viewState.formattedDate,
                        viewState.colorScheme
                    )
                }
                item {
                    FeedConnectPush(
                        Modifier
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
                        onRetry,
                        onDismiss
                    )
                }
                if (viewState.ongoingOrderList != null) item {
                    // The widget's callback takes three arguments; the remembered adapter drops
                    // the third and forwards the transaction and item. The same redesign flag
                    // fills two arguments, and the last callback is a remembered no-op.
                    OrderWidget(
                        viewState.ongoingOrderList,
                        viewState.shouldAnimateOrderWidget,
                        viewState.featureFlags.isOngoingOrdersFeedRedesign,
                        viewState.featureFlags.isOngoingOrdersFeedRedesign,
                        viewState.a11ySettings.isNavigationSimplified,
                        LVAppDalteTiaTheme.spacings.spacing16,
                        remember(onOrdersClicked) {
                            { transaction, orderItem, _ -> onOrdersClicked(transaction, orderItem) }
                        },
                        remember { {} }
                    )
                }
                feed.sections.forEachIndexed { index, section ->
                    // Gap before every section except the first one
                    item {
                        // The spacer gets its own item, so for index 0 the item emits nothing but
                        // still exists. Each section therefore adds two items: three sections give
                        // six items, the first of them empty, after the two or three header items.
                        if (index != 0) Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing40))
                    }
                    item {
                        // The section receives its index in the feed, so sections can tell their
                        // position; lastViewedProducts and colorScheme come from the same view
                        // state for every section.
                        FeedGenericSection(
                            section,
                            viewState.lastViewedProducts,
                            index,
                            context,
                            viewState.colorScheme,
                            isPersonalized,
                            viewState.a11ySettings,
                            tracker,
                            onCountdownFinished,
                            onNotifyMeClicked,
                            onCreateAnAlert,
                            onLinkClicked,
                            onLiveClicked,
                            onProductItemClicked
                        )
                    }
                }
            }
        )
    }
}

/**
 * Private design-time preview that is not called from the screen code.
 */
@Preview(showBackground = true)
@Composable
private fun FeedForYouSuccessScreenPreview() {
    LVAppDalteTiaTheme {

    }
}
