package com.lanteren.android.presentation.screen.feed.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState

/** Builds the Discover feed list: header items, then a spacer and a keyed item per section, then a footer. */
internal fun LazyListScope.discoverSectionsContent(
    feed: FeedUiModel,
    sourceId: Long,
    lastViewedProducts: LastViewedProductsState,
    context: Context,
    colorScheme: LVColorScheme,
    a11yEnabled: Boolean,
    a11ySettings: A11ySettings,
    tracker: FeedTracker,
    onItemClick: (FeedItemUiModel) -> Unit,
    onLinkClick: (FeedLinkUiModel) -> Unit,
    onSeeAll: (FeedSectionUiModel) -> Unit,
    onFavorite: (FeedItemUiModel) -> Unit,
    onLayoutChange: (String, ImageLayout) -> Unit,
    onCardAction: (CardActionUi) -> Unit,
) {
    // The header items carry no key, so they are keyed by position and always come before every
    // section item.
    item {
        FeedDiscoverItem(
            onDescent = {},
            buttonEnabled = true,
        )
    }

    item {
        FeedHeadlineHeader(
            feedId = sourceId,
        )
    }

    item { FeedDiscoverDivider() }

    // Each section adds two items. The spacer is unkeyed, and the section is keyed by section.id.
    // Ids must be unique across sections, since LazyColumn rejects duplicate keys. With no
    // sections, only the headers and footer are shown.
    feed.sections.forEachIndexed { index, section ->
        item { SectionSpacer(sectionIndex = index) }
        item(key = section.id) {
            FeedSection(
                section = section,
                lastViewedProducts = lastViewedProducts,
                sectionIndex = index,
                context = context,
                colorScheme = colorScheme,
                a11yEnabled = a11yEnabled,
                a11ySettings = a11ySettings,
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

    // The footer is always the last item, after every section.
    item { FeedPageFooter(onTap = {}) }
}
