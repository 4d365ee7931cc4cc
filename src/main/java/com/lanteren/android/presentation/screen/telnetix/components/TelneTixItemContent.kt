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
    private val sections: List<TelneTixSectionUiModel>,
    private val viewState: TelneTixViewState,
    private val context: Context,
    private val articleType: TelneTixType,
    private val permissions: PermissionsUiModel,
    private val articleKey: String,
    private val boxScope: BoxWithConstraintsScope,
    private val hasBeenViewed: MutableState<Boolean>,
    private val scrollEvent: MutableState<Boolean>,
    private val state: MutableState<Boolean>,
    private val onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    private val onNotificationsAlreadyAllowed: (String) -> Unit,
    private val onVideoModuleCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    private val onNavigateFromTelneTix: (TelneTixNavigationType) -> Unit,
    private val onPlayerReadyForFirstVideo: () -> Unit,
    private val onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    private val onNotificationButtonClick: (String) -> Unit,
    private val onSceneLoaded: () -> Unit,
    private val on3dError: (Error3dType) -> Unit,
    private val trackEvent: (TelneTixTrackingUiModel) -> Unit,
) {
    /**
     * Renders one lazy-list row: the section at index in sections picks its view by runtime type.
     * The when has no else branch, so a section type with no case here draws nothing for that row
     * rather than failing.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val showControls = viewState.isAutoPlayDisabled
        val isRegistered = permissions.personalizationIsEnabled && permissions.areNotificationsOnDeviceEnabled
        when (val sectionUiModel = sections[index]) {
            is VideoCtaArticleSectionUiModel ->
                TelneTixVideoCtaView(
                    modifier = TelneTixContentBody.cardSizeModifier(boxScope, sectionUiModel.ratio)
                        .semantics {
                            // The accessibility click fires the same handler as a tap and reports
                            // the action as handled.
                            onClick(label = sectionUiModel.title, action = VideoCtaClickAction(sectionUiModel, onVideoModuleCtaClick))
                        },
                    ctaSection = sectionUiModel,
                    index = index,
                    showControls = showControls,
                    onCtaClick = onVideoModuleCtaClick,
                    onPrimaryClick = if (index == 0) onPlayerReadyForFirstVideo else null,
                )

            is AssetArticleSectionUiModel ->
                TelneTixAssetView(
                    modifier = TelneTixContentBody.cardSizeModifier(boxScope, sectionUiModel.ratio),
                    section = sectionUiModel,
                    currentPosition = index,
                    articleType = articleType,
                    showControls = showControls,
                    playerActionTap = if (index == 0) onPlayerReadyForFirstVideo else null,
                    // A zoom on the asset stops the list from scrolling while it lasts.
                    onZoomGestureDetected = { scrollEvent.value = it },
                )

            is VideoArticleSectionUiModel ->
                TelneTixVideoView(
                    modifier = TelneTixContentBody.cardSizeModifier(boxScope, sectionUiModel.ratio),
                    videoSection = sectionUiModel,
                )

            is TextArticleSectionUiModel ->
                TelneTixTextView(
                    modifier = Modifier
                        .focusable()
                        .fillMaxSize(),
                    section = sectionUiModel,
                    isRegistered = isRegistered,
                    articleType = articleType,
                    tabs = (sections.getOrNull(index + 1) as? TelneTixProductTabsSectionUiModel)
                        ?.let { NextSectionProductTabs(it.data.tabs.isNotEmpty()) },
                    onCtaClick = ValmeFenClick(onNavigateFromTelneTix),
                )

            is CtaListArticleSectionUiModel ->
                TelneTixCtaListView(
                    modifier = Modifier.fillMaxSize(),
                    section = sectionUiModel,
                    registered = isRegistered,
                    secondaryButton = articleType == TelneTixType.SEO_LANDING_PAGE,
                    onCtaClick = CtaListItemClick(
                        section = sectionUiModel,
                        permissions = permissions,
                        onPushAllowed = onNotificationsAlreadyAllowed,
                        onPushDenied = onNotificationButtonClick,
                        onNavigate = onNavigateFromTelneTix,
                        onTrack = trackEvent,
                        articleKey = articleKey,
                        articleType = articleType,
                    ),
                )

            is WallpaperArticleSectionUiModel ->
                TelneTixWallpaperView(
                    modifier = Modifier.height(boxScope.maxHeight),
                    section = sectionUiModel,
                    onWallPaperSectionClick = WallpaperDownloadAction(sectionUiModel, onWallpaperModuleClick),
                )

            is ProductsArticleSectionUiModel ->
                TelneTixProductView(
                    section = sectionUiModel,
                    showVideoControls = showControls,
                    aspectRatio = sectionUiModel.ratio
                        ?.let { TelneTixHelper.getAspectRatio(it) }
                        ?: 0.6666667f,
                    onWishlistClick = ProductIndexClick(sectionUiModel, onProductWishlistClick),
                    onClick = ProductItemClick(sectionUiModel, onNavigateFromTelneTix, trackEvent, articleKey, articleType),
                )

            is TelneTix3dSectionUiModel ->
                TelneTix3DAsset(
                    modifier = Modifier.height(boxScope.maxHeight),
                    immersiveLv3dViewerUiModel = viewState.immersive3DUiModel,
                    visible = !viewState.is3dLoading,
                    // While the 3D scene has focus the list stops scrolling.
                    onFocusChanged = { state.value = it },
                    onSceneLoaded = onSceneLoaded,
                    on3dError = on3dError,
                    onTrack3DTouched = Article3dTouchAction(trackEvent, articleKey, articleType, sectionUiModel),
                    onTrack3DZoomed = Article3dZoomAction(trackEvent, articleKey, articleType, sectionUiModel),
                )

            is TelneTixExpansionListUiModel ->
                TelneTixExpansionListView(
                    modifier = Modifier.fillMaxWidth(),
                    section = sectionUiModel,
                    onExpansionClick = ExpansionOpenAction(trackEvent, articleKey, articleType),
                    onCollapseClick = ExpansionCloseAction(trackEvent, articleKey, articleType),
                )

            is TelneTixSliderUiModel ->
                TelneTixSlider(
                    section = sectionUiModel,
                    showControls = showControls,
                    onValmeFenClick = { onNavigateFromTelneTix(TelneTixNavigationType.OnValmeFenClick(this)) },
                    trackEvent = trackEvent,
                    articleType = articleType,
                )

            is TelneTixProductTabsSectionUiModel ->
                TelneTixProductTabsView(
                    section = sectionUiModel,
                    articleType = articleType,
                    onProductClicked = CarouselItemClickAction(onNavigateFromTelneTix, trackEvent, articleKey, sectionUiModel, articleType),
                    onCtaClicked = ValmeFenClick(onNavigateFromTelneTix),
                    onTabChanged = ProductTabClickAction(trackEvent, articleKey, sectionUiModel, articleType),
                )

            is TelneTixProductListSectionUiModel ->
                TelneTixProductListView(
                    section = sectionUiModel,
                    onProductClicked = SkuClickAction(onNavigateFromTelneTix),
                )

            else -> Unit
        }
    }
}
