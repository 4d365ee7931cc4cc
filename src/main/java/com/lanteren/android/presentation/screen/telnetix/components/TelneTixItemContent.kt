package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTix3DAsset
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixAssetView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCarousel
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCtaListView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixExpansionListView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductListView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductTabsView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixSlider
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixTextView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixVideoCtaView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixVideoView
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixWallpaperView
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CarouselArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSliderUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

// Renders the section at the given index of the immersive article list with the view matching its type.
class TelneTixItemContent(
    private val items: List<TelneTixSectionUiModel>,
    private val onVideoCtaClick: (String) -> TelneTixAction,
    private val onItemAction: (TelneTixAction) -> Unit,
    private val viewState: TelneTixViewState,
    private val onRetry: () -> Unit,
    private val context: Context,
    private val articleType: TelneTixType,
    private val visibilityState: MutableState<Boolean>,
    private val permissions: PermissionsUiModel,
    private val allSections: List<TelneTixSectionUiModel>,
    private val onTextAction: (ImmersiveTextSectionAction) -> Unit,
    private val onSectionAction: (ImmersiveSectionCtaAction) -> Unit,
    private val onCtaListAction: (TelneTixCliAction.Navigate) -> Unit,
    private val articleKey: String,
    private val isCarouselVisible: MutableState<Boolean>,
    private val boxScope: BoxWithConstraintsScope,
    private val onWallpaperAction: (TelneTixAction) -> Unit,
    private val onProductsAction: (TelneTixAction) -> Unit,
    private val sceneState: MutableState<Boolean>,
    private val onSceneAction: () -> Unit,
    private val onSceneEvent: (TelneTixSceneEvent) -> Unit
) {
    /**
     * Renders one lazy-list row: the section at index in items picks its view by runtime type. The
     * when has no else branch, so a section type with no case here draws nothing for that row
     * rather than failing.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws IndexOutOfBoundsException when index is outside items, so the
        // caller's item count must come from this same list. Neighbour lookups further down use
        // allSections instead, which may be a different list.
        when (val sectionUiModel = items[index]) {
            is VideoCtaArticleSectionUiModel -> {
                // One lambda serves both the visible click and the accessibility action below, so
                // a tap and a screen-reader activation produce the same action from
                // onVideoCtaClick and send it through onItemAction once each.
                val onCtaClick: (String) -> Unit = { onVideoCtaClick(it).let(onItemAction) }
                // onPlay and onStop both call onRetry, so starting and stopping the video trigger
                // the same callback.
                TelneTixVideoCtaView(
                    modifier = boxScope
                        .cardSizeModifier(sectionUiModel.ratio)
                        .semantics {
                            // The accessibility click is labelled with the section title and fires
                            // the same handler as a tap, passing the section's videoId. Returning
                            // true reports the action as handled.
                            onClick(label = sectionUiModel.title) {
                                // The action receives videoId, not the title or the index, so the
                                // created action depends only on which video this section holds.
                                onCtaClick(sectionUiModel.videoId)
                                // Returning false here would tell accessibility services the click
                                // was not performed, even though onCtaClick has already run.
                                true
                            }
                        },
                    data = sectionUiModel,
                    index = index,
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled,
                    onClick = onCtaClick,
                    onPlay = onRetry,
                    onStop = onRetry
                )
            }

            is AssetArticleSectionUiModel ->
                TelneTixAssetView(
                    modifier = boxScope
                        .cardSizeModifier(sectionUiModel.ratio)
                        .semantics {
                            // The Context is handed to the semantics block so the label can be
                            // built there. Asset cards also push their visibility into the shared
                            // visibilityState, which the carousel branch writes too, so the last
                            // card to report wins.
                            completeAccessibilityLabel = context
                        },
                    data = sectionUiModel,
                    index = index,
                    articleType = articleType,
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled,
                    onPlay = onRetry,
                    onVisibility = { visibilityState.value = it }
                )

            is VideoArticleSectionUiModel ->
                TelneTixVideoView(
                    modifier = boxScope
                        .cardSizeModifier(sectionUiModel.ratio)
                        .semantics {
                            // Video cards take the same Context-based label as asset cards. Unlike
                            // them, they report no visibility and take no play callback, so
                            // visibilityState is not touched by this branch.
                            completeAccessibilityLabel = context
                        },
                    data = sectionUiModel,
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled
                )

            is TextArticleSectionUiModel ->
                TelneTixTextView(
                    modifier = Modifier
                        .focusable()
                        .fillMaxSize(),
                    data = sectionUiModel,
                    isPersonalized = permissions.personalizationIsEnabled &&
                        permissions.areNotificationsOnDeviceEnabled,
                    articleType = articleType,
                    nextProductTabs = (allSections.getOrNull(index + 1) as? TelneTixProductTabsSectionUiModel)
                        ?.let { NextSectionProductTabs(it.data.tabs.isNotEmpty()) },
                    onTextAction = {
                        ImmersiveTextSectionAction(
                            permissions = permissions,
                            action = it,
                            sectionUiModel = sectionUiModel,
                            sectionAction = onSectionAction
                        )
                            .also(onTextAction)
                            .let(onItemAction)
                    }
                )

            is CtaListArticleSectionUiModel ->
                TelneTixCtaListView(
                    modifier = Modifier.fillMaxSize(),
                    data = sectionUiModel,
                    isPersonalized = permissions.personalizationIsEnabled &&
                        permissions.areNotificationsOnDeviceEnabled,
                    dismissesDivider = articleType == TelneTixType.SEO_LANDING_PAGE,
                    onCtaListAction = {
                        onCtaListAction(
                            it.copy(
                                permissions = permissions,
                                articleKey = articleKey,
                                sectionUiModel = sectionUiModel,
                                textAction = onTextAction,
                                sectionAction = onSectionAction,
                                itemAction = onItemAction,
                                articleType = articleType
                            )
                        )
                    }
                )

            is CarouselArticleSectionUiModel ->
                TelneTixCarousel(
                    data = sectionUiModel,
                    ratio = sectionUiModel.ratio
                        ?.let { TelneTixHelper.getAspectRatio(it) }
                        ?: 0.8f,
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled,
                    onVisibility = { visibilityState.value = it },
                    isCarouselLinkEnabled = isCarouselVisible.value
                        .and(viewState.isNavigationSimplified.not()),
                    isCliEnabled = viewState.isNavigationSimplified,
                    onEvent = { isCarouselVisible.value = false }
                )

            is WallpaperArticleSectionUiModel ->
                TelneTixWallpaperView(
                    modifier = Modifier.height(boxScope.maxHeight),
                    data = sectionUiModel,
                    onActionClick = {
                        ImmersiveWallpaperAction(sectionUiModel)
                            .also(onWallpaperAction)
                    }
                )

            is ProductsArticleSectionUiModel ->
                TelneTixProductView(
                    data = sectionUiModel,
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled,
                    ratio = sectionUiModel.ratio
                        ?.let { TelneTixHelper.getAspectRatio(it) }
                        ?: 0.6666667f,
                    onActionClick = {
                        ImmersiveProductsAction(sectionUiModel)
                            .also(onProductsAction)
                    },
                    onProductCtaClick = { product ->
                        LvrvTrackerProvider.getProductCtaClickedOnAnalytics(
                            articleKey = articleKey,
                            sectionUiModel = sectionUiModel,
                            articleType = articleType,
                            onItemAction = onItemAction,
                            onEvent = onCtaListAction,
                            product = product
                        )
                    }
                )

            is TelneTix3dSectionUiModel ->
                TelneTix3DAsset(
                    data = viewState.immersive3DUiModel,
                    skipButtonResId = viewState.is3dLoading,
                    onVisibility = { sceneState.value = it },
                    onSkipIntro = onSceneAction,
                    onActionClick = onSceneEvent,
                    onInternalTracking = {
                        LvrvTrackerProvider.getInternalTrackerOnAnalytics(
                            articleKey = articleKey,
                            articleType = articleType,
                            sectionData = sectionUiModel
                        )
                    },
                    onProductName = {
                        LvrvTrackerProvider.getProductNameClickedOnAnalytics(
                            articleKey = articleKey,
                            articleType = articleType,
                            sectionData = sectionUiModel,
                            onEvent = onCtaListAction
                        )
                    }
                )

            is TelneTixExpansionListUiModel ->
                TelneTixExpansionListView(
                    modifier = Modifier.fillMaxWidth(),
                    data = sectionUiModel,
                    onImpression = { item, position ->
                        LvrvTrackerProvider.getImpressionOnAnalyticsWithExpandedEt1(
                            articleKey = articleKey,
                            articleType = articleType,
                            item = item,
                            position = position,
                            onEvent = onCtaListAction
                        )
                    },
                    onExpansionItemClicked = { item, position ->
                        LvrvTrackerProvider.getExpansionItemClickedOnAnalytics(
                            articleKey = articleKey,
                            articleType = articleType,
                            item = item,
                            position = position,
                            onEvent = onCtaListAction
                        )
                    }
                )

            is TelneTixSliderUiModel ->
                TelneTixSlider(
                    item = sectionUiModel.copy(slides = sectionUiModel.slides),
                    isAutoPlayDisabled = viewState.isAutoPlayDisabled,
                    onCarouselAction = {
                        onItemAction(ImmersiveSliderAction(it))
                    },
                    onProductCtaClick = onCtaListAction,
                    articleType = articleType
                )

            is TelneTixProductTabsSectionUiModel ->
                TelneTixProductTabsView(
                    item = sectionUiModel,
                    articleType = articleType,
                    onProductCtaClick = { product ->
                        LvrvTrackerProvider.getProductCtaClickedOnAnalytics(
                            articleKey = articleKey,
                            sectionUiModel = sectionUiModel,
                            articleType = articleType,
                            onItemAction = onItemAction,
                            onEvent = onCtaListAction,
                            product = product
                        )
                    },
                    onThumbnailClick = { action ->
                        onItemAction(
                            ImmersiveProductTabsAction(
                                tabIndex = action.index
                            )
                        )
                    },
                    onOpenWebUrl = { url ->
                        LvrvTrackerProvider.getOpenWebUrlOnAnalytics(
                            articleKey = articleKey,
                            articleType = articleType,
                            sectionUiModel = sectionUiModel,
                            onEvent = onCtaListAction,
                            url = url
                        )
                    }
                )

            is TelneTixProductListSectionUiModel ->
                TelneTixProductListView(
                    item = sectionUiModel,
                    onOpenWebUrl = { action ->
                        onItemAction(
                            ImmersiveProductListAction(
                                selectedItem = action.item
                            )
                        )
                    }
                )
        }
    }
}
