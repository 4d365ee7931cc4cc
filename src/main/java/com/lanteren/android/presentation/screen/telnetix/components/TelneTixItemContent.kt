/*
 * Draws one row of a scrolling article by looking up the section at a given index and calling the
 * card composable that matches the section's runtime type. The screen's hoisted callbacks, flags
 * and shared state are passed in once through the constructor, and each invocation routes them
 * into the chosen card. Several cards share mutable state: asset zoom and carousel visibility both
 * write visibilityState, carousel events clear isCarouselVisible, and 3D focus changes write
 * sceneState. Text sections also look one position ahead in allSections to learn whether a
 * product-tabs section follows. Section ratios become aspect ratios through TelneTixHelper, with a
 * fixed default per card type when the ratio is null.
 */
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
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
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
    private val onVideoCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    private val onItemAction: (TelneTixNavigationType) -> Unit,
    private val viewState: TelneTixViewState,
    private val onRetry: () -> Unit,
    private val context: Context,
    private val articleType: TelneTixType,
    private val visibilityState: MutableState<Boolean>,
    private val permissions: PermissionsUiModel,
    private val allSections: List<TelneTixSectionUiModel>,
    private val onTextAction: (String) -> Unit,
    private val onSectionAction: (String) -> Unit,
    private val onCtaListAction: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val isCarouselVisible: MutableState<Boolean>,
    private val boxScope: BoxWithConstraintsScope,
    private val onWallpaperAction: (WallpaperArticleSectionUiModel) -> Unit,
    private val onProductsAction: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    private val sceneState: MutableState<Boolean>,
    private val onSceneAction: () -> Unit,
    private val onSceneEvent: (Error3dType) -> Unit
) {
    /**
     * Renders one lazy-list row: the section at index in items picks its view by runtime type. A
     * section type with no case here (Unknown) draws nothing for that row rather than failing.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index is outside items, so callers must pass indices taken from
        // items. The text branch instead uses allSections.getOrNull(index + 1), so it finds the
        // next section only when both lists share indexing. For example, if allSections[4] is a
        // product-tabs section with two tabs, the text section at index 3 gets
        // NextSectionProductTabs(true). Empty tabs give false, and any other type or a last
        // position gives null. A null ratio becomes 0.8f for carousels and 0.6666667f for product
        // cards. The carousel link needs isCarouselVisible and non-simplified navigation, while
        // the CLI flag equals simplified navigation, so the two are never both true.
        when (val sectionUiModel = items[index]) {
            is VideoCtaArticleSectionUiModel -> {
                // One lambda serves both the visible click and the accessibility action below, so
                // a tap and a screen-reader activation reach onVideoCtaClick once each.
                val onCtaClick: (VideoCtaArticleSectionUiModel) -> Unit = onVideoCtaClick
                // The first frame and the start of the video both call onRetry, so the first card's
                // player reports being ready through the same callback.
                TelneTixVideoCtaView(
                    modifier = TelneTixContentBody
                        .cardSizeModifier(boxScope, sectionUiModel.ratio)
                        .semantics {
                            // The accessibility click is labelled with the section title and fires
                            // the same handler as a tap, passing the section. Returning true reports
                            // the action as handled.
                            onClick(label = sectionUiModel.title) {
                                // This passes the same captured section object that the card
                                // receives as ctaSection, so a screen-reader activation gives the
                                // handler the same data as a tap on this card.
                                onCtaClick(sectionUiModel)
                                true
                            }
                        },
                    ctaSection = sectionUiModel,
                    index = index,
                    showControls = viewState.isAutoPlayDisabled,
                    onCtaClick = onCtaClick,
                    onPrimaryClick = onRetry,
                    onSecondaryClick = onRetry
                )
            }

            is AssetArticleSectionUiModel ->
                TelneTixAssetView(
                    modifier = TelneTixContentBody
                        .cardSizeModifier(boxScope, sectionUiModel.ratio)
                        // The Context is handed to the semantics block so the label can be built
                        // there. Asset cards also push their zoom state into the shared
                        // visibilityState, which the carousel branch writes too, so the last card
                        // to report wins.
                        .semantics(properties = AssetContentDescription(sectionUiModel, context)),
                    section = sectionUiModel,
                    currentPosition = index,
                    articleType = articleType,
                    showControls = viewState.isAutoPlayDisabled,
                    playerActionTap = onRetry,
                    onZoomGestureDetected = { visibilityState.value = it }
                )

            is VideoArticleSectionUiModel ->
                TelneTixVideoView(
                    modifier = TelneTixContentBody
                        .cardSizeModifier(boxScope, sectionUiModel.ratio)
                        // Video cards take a Context-based label like asset cards. Unlike them,
                        // they report no zoom and take no play callback, so visibilityState is not
                        // touched by this branch.
                        .semantics(properties = DefaultContentDescription(context)),
                    videoSection = sectionUiModel
                )

            is TextArticleSectionUiModel ->
                TelneTixTextView(
                    modifier = Modifier
                        .focusable()
                        .fillMaxSize(),
                    section = sectionUiModel,
                    isRegistered = permissions.personalizationIsEnabled &&
                        permissions.areNotificationsOnDeviceEnabled,
                    articleType = articleType,
                    tabs = (allSections.getOrNull(index + 1) as? TelneTixProductTabsSectionUiModel)
                        ?.let { NextSectionProductTabs(it.data.tabs.isNotEmpty()) },
                    onCtaClick = ImmersiveTextSectionAction(
                        permissions = permissions,
                        sectionUiModel = sectionUiModel,
                        sectionAction = onSectionAction,
                        textAction = onTextAction,
                        itemAction = onItemAction
                    )
                )

            is CtaListArticleSectionUiModel ->
                TelneTixCtaListView(
                    modifier = Modifier.fillMaxSize(),
                    section = sectionUiModel,
                    registered = permissions.personalizationIsEnabled &&
                        permissions.areNotificationsOnDeviceEnabled,
                    secondaryButton = articleType == TelneTixType.SEO_LANDING_PAGE,
                    onCtaClick = CtaListItemClick(
                        section = sectionUiModel,
                        permissions = permissions,
                        onPushAllowed = onTextAction,
                        onPushDenied = onSectionAction,
                        onNavigate = onItemAction,
                        onTrack = onCtaListAction,
                        articleKey = articleKey,
                        articleType = articleType
                    )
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
                    section = sectionUiModel,
                    onWallPaperSectionClick = WallpaperDownloadAction(sectionUiModel, onWallpaperAction)
                )

            is ProductsArticleSectionUiModel ->
                TelneTixProductView(
                    section = sectionUiModel,
                    showVideoControls = viewState.isAutoPlayDisabled,
                    aspectRatio = sectionUiModel.ratio
                        ?.let { TelneTixHelper.getAspectRatio(it) }
                        ?: 0.6666667f,
                    onWishlistClick = ProductIndexClick(sectionUiModel, onProductsAction),
                    onClick = ProductItemClick(sectionUiModel, onItemAction, onCtaListAction, articleKey, articleType)
                )

            is TelneTix3dSectionUiModel ->
                TelneTix3DAsset(
                    immersiveLv3dViewerUiModel = viewState.immersive3DUiModel,
                    visible = !viewState.is3dLoading,
                    onFocusChanged = { sceneState.value = it },
                    onSceneLoaded = onSceneAction,
                    on3dError = onSceneEvent,
                    onTrack3DTouched = Article3dTouchAction(onCtaListAction, articleKey, articleType, sectionUiModel),
                    onTrack3DZoomed = Article3dZoomAction(onCtaListAction, articleKey, articleType, sectionUiModel)
                )

            is TelneTixExpansionListUiModel ->
                TelneTixExpansionListView(
                    modifier = Modifier.fillMaxWidth(),
                    section = sectionUiModel,
                    onExpansionClick = ExpansionOpenAction(onCtaListAction, articleKey, articleType),
                    onCollapseClick = ExpansionCloseAction(onCtaListAction, articleKey, articleType)
                )

            is TelneTixSliderUiModel ->
                TelneTixSlider(
                    section = sectionUiModel.copy(slides = sectionUiModel.slides),
                    showControls = viewState.isAutoPlayDisabled,
                    onValmeFenClick = {
                        onItemAction(TelneTixNavigationType.OnValmeFenClick(this))
                    },
                    trackEvent = onCtaListAction,
                    articleType = articleType
                )

            is TelneTixProductTabsSectionUiModel ->
                TelneTixProductTabsView(
                    section = sectionUiModel,
                    articleType = articleType,
                    onProductClicked = CarouselItemClickAction(onItemAction, onCtaListAction, articleKey, sectionUiModel, articleType),
                    onCtaClicked = ValmeFenClick(onItemAction),
                    onTabChanged = ProductTabClickAction(onCtaListAction, articleKey, sectionUiModel, articleType)
                )

            is TelneTixProductListSectionUiModel ->
                TelneTixProductListView(
                    section = sectionUiModel,
                    onProductClicked = SkuClickAction(onItemAction)
                )

            else -> Unit
        }
    }
}
