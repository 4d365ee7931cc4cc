package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel

/**
 * Emits the lazy-list items for the feed: a loading skeleton when not embedded, then one item per
 * section. The many lambdas are passed unchanged to each section.
 */
fun LazyListScope.SydaViaLazyColumnContent(
    viewState: SydaViaScreenViewState,
    context: Context,
    onSectionAction: (SydaViaSectionUiModel) -> Unit,
    onItemAction: (SydaViaItemUiModel) -> Unit,
    onCardAction: (SydaViaItemUiModel) -> Unit,
    itemContent: (SydaViaSectionUiModel, Int, SydaViaItemUiModel) -> Unit,
    onBannerAction: (SydaViaItemUiModel) -> Unit,
    isConnected: Boolean,
    onFooterAction: (SydaViaSectionUiModel) -> Unit,
    onRetryAction: () -> Unit,
    isRefreshing: Boolean,
    headerContent: @Composable LazyItemScope.(SydaViaSectionUiModel) -> Unit,
    sectionContentA: (SydaViaSectionUiModel, Int) -> Unit,
    sectionContentB: (SydaViaSectionUiModel, Int) -> Unit,
    sectionContentC: (SydaViaSectionUiModel, Int) -> Unit,
    cardContent: @Composable LazyItemScope.(SydaViaItemUiModel) -> Unit,
    cardActionA: (String?, SydaViaSectionUiModel) -> Unit,
    cardActionB: (String, SydaViaSectionUiModel) -> Unit,
    cardActionC: (SydaViaSectionUiModel, Int) -> Unit,
    bannerContent: @Composable LazyItemScope.(SydaViaItemUiModel) -> Unit,
    bannerAction: (String, SydaViaSectionUiModel) -> Unit,
    footerContent: @Composable LazyItemScope.(SydaViaSectionUiModel) -> Unit
) {
    // Embedded feeds skip this first item, so only a standalone feed shows the skeleton above the
    // sections.
    if (!viewState.isEmbedded) {
        // This item has no key, so it sits apart from the keyed section items.
        item {
            SydaViaLoadingSkeleton()
        }
    }

    // Each section's index is passed as i, so sections can tell where they sit in the feed. The
    // skeleton is not counted in this index.
    viewState.feed.sections.forEachIndexed { i: Int, section: SydaViaSectionUiModel ->
        item(section.key) {
            SydaViaScreenSection(
                section = section,
                i = i,
                context = context,
                viewState = viewState,
                onSectionAction = onSectionAction,
                onItemAction = onItemAction,
                onCardAction = onCardAction,
                itemContent = itemContent,
                onBannerAction = onBannerAction,
                isConnected = isConnected,
                onFooterAction = onFooterAction,
                onRetryAction = onRetryAction,
                isRefreshing = isRefreshing,
                headerContent = headerContent,
                sectionContentA = sectionContentA,
                sectionContentB = sectionContentB,
                sectionContentC = sectionContentC,
                cardContent = cardContent,
                cardActionA = cardActionA,
                cardActionB = cardActionB,
                cardActionC = cardActionC,
                bannerContent = bannerContent,
                bannerAction = bannerAction,
                footerContent = footerContent
            )
        }
    }
}
