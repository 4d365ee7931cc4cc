/*
 * Fills a lazy list with the For You screen from top to bottom: a fixed top gap, the headline, an
 * optional retry banner and order widget, the sections, then a bottom gap. Headline, connection,
 * order and styling data come from FeedViewState, while feed supplies only the sections. Each
 * callback is handed to the child composable that uses it.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel

/**
 * Builds the For You feed list: header items, the retry banner and the order widget when needed,
 * then a spacer and a keyed item per section.
 */
internal fun LazyListScope.forYouSectionsContent(
    state: FeedViewState,
    feed: FeedUiModel,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onOrderAction: (OrderActionType, String) -> Unit,
    context: Context,
    a11yEnabled: Boolean,
    tracker: FeedTracker,
    onItemClick: (FeedItemUiModel) -> Unit,
    onLinkClick: (FeedLinkUiModel) -> Unit,
    onSeeAll: (FeedSectionUiModel) -> Unit,
    onFavorite: (FeedItemUiModel) -> Unit,
    onLayoutChange: (String, ImageLayout) -> Unit,
    onCardAction: (CardActionUi) -> Unit,
) {
    item {
        Spacer(modifier = Modifier.height(24.dp))
    }

    item {
        FeedHeadlineHeader(
            feedId = state.feedId,
            title = state.headline,
            isPersonalized = state.isPersonalized,
        )
    }

    // The retry banner appears only while the user is not connected, and onRetry and onDismiss
    // reach nothing else, so they have no effect when isUserConnected is true.
    if (!state.isUserConnected) {
        item {
            FeedForYouRetryBanner(
                onRetryClick = onRetry,
                onDismissError = onDismiss,
            )
        }
    }

    if (state.ongoingOrderList != null) {
        // The fixed key keeps the widget's item state when the items around it change. A section
        // whose id equals this key would make the list throw on duplicate keys.
        item(key = "order_widget") {
            FeedOrderWidget(
                orderList = state.ongoingOrderList,
                accessibilityLabel = state.accessibilityOrderWidget,
                onAction = onOrderAction,
            )
        }
    }

    // Unlike Discover, every section, including the first, gets its own spacer item with the index
    // handed to SectionSpacer. Two sections therefore add four items.
    feed.sections.forEachIndexed { index, section ->
        item { SectionSpacer(sectionIndex = index) }
        item(key = section.id) {
            FeedSection(
                section = section,
                lastViewedProducts = state.lastViewedProducts,
                sectionIndex = index,
                context = context,
                colorScheme = state.colorScheme,
                a11yEnabled = a11yEnabled,
                a11ySettings = state.a11ySettings,
                tracker = tracker,
                onItemClick = onItemClick,
                onLinkClick = onLinkClick,
                onSeeAll = onSeeAll,
                onFavorite = onFavorite,
                onLayoutChange = onLayoutChange,
                onCardAction = onCardAction,
            )
        }
    }

    // The trailing 80 dp gap adds empty scroll space after the last section.
    item {
        Spacer(modifier = Modifier.height(80.dp))
    }
}
