/*
 * A composable article body that lays out a TelneTix article's sections in a LazyColumn exactly as
 * tall as the surrounding BoxWithConstraints. While the user scrolls, it reports scroll depth as
 * ScrollPercentageReachedEvent tracking through ScrollProgressTracker, which reads the same
 * LazyListState as the list. It builds the list content once through TelneTixListContent,
 * remembered on its inputs, and hands every section callback straight through to it. The
 * MutableStates hasBeenViewed, scrollEvent and state are owned by the caller and shared with the
 * list content. The companion's cardSizeModifier sizes cards against the same box constraints.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.presentation.telnetix.TelneTixListContent
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import kotlin.reflect.KClass

/**
 * All inputs are constructor fields so the composable invoke needs no parameters. The caller
 * builds an instance and calls it inside composition.
 */
class TelneTixContentBody(
    private val listState: LazyListState,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val hasBeenViewed: MutableState<Boolean>,
    private val scrollEvent: MutableState<Boolean>,
    private val state: MutableState<Boolean>,
    private val combinedScrollState: State<Boolean>,
    private val context: Context,
    private val articleKey: String,
    private val articleType: TelneTixType,
    private val telneTixSections: List<TelneTixSectionUiModel>,
    private val viewState: TelneTixViewState,
    private val permissionViewState: PermissionsUiModel,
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
    private val dragAreaSize: Dp,
    private val possibleStickyTypes: List<KClass<*>>,
) {
    /**
     * cardSizeModifier sits in the companion so it can be used without an instance; the box scope
     * is passed in explicitly instead of read from a field.
     */
    companion object {
        // Full-screen cards take the container height, other sizes keep their aspect ratio.
        fun cardSizeModifier(
            scope: BoxWithConstraintsScope,
            model: TelneTixSizeCardUiModel?,
        ): Modifier = if (model != TelneTixSizeCardUiModel.FULLSCREEN) {
            // A null model is not FULLSCREEN, so it also takes this branch, and
            // TelneTixHelper.aspectRatio decides the ratio for null as well.
            Modifier.aspectRatio(
                TelneTixHelper.aspectRatio(model),
            )
        } else {
            // This is the same maxHeight the list itself is given, so a full-screen card fills
            // exactly one list viewport.
            Modifier.height(scope.maxHeight)
        }
    }

    /**
     * Being an operator invoke, the caller draws the body by writing instance() inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        // Keyed on the inputs the lambda captures, so the tracker gets a new callback only when one
        // of them changes.
        val onFirstVisibleItemScrolled = remember(trackEvent, articleKey, articleType) {
            { percent: Int ->
                trackEvent(TelneTixTrackingUiModel.ScrollPercentageReachedEvent(articleKey, articleType, percent))
            }
        }
        // The tracker observes listState, the same state the LazyColumn below uses, so the
        // percentages it reports follow this list's scrolling.
        ScrollProgressTracker(
            lazyListState = listState,
            onScrollStepReached = onFirstVisibleItemScrolled,
        )

        // The list takes the container's maximum height as a fixed height instead of filling the
        // parent. Full-screen cards sized by cardSizeModifier then match the viewport.
        val screenHeight = boxWithConstraintsScope.run { maxHeight }
        // focusGroup groups the list's focusable items for focus traversal. The edge fade is
        // applied only for SEO_LANDING_PAGE; every other article type gets the list without any
        // fade.
        val modifier = Modifier
            .height(screenHeight)
            .focusGroup()
            .conditional(
                condition = (articleType == TelneTixType.SEO_LANDING_PAGE),
                modify = { articleEdgeModifier(dragAreaSize) },
            )

        // Scrolling stops while both the scroll event and the 3D scene state hold.
        val userScrollEnabled = !combinedScrollState.value

        // The key list names every value passed into the list builder; a new builder input must be
        // added here too, or the list keeps using the stale value.
        val listContent = remember(
            boxWithConstraintsScope,
            telneTixSections,
            viewState,
            context,
            articleType,
            permissionViewState,
            articleKey,
            hasBeenViewed,
            scrollEvent,
            state,
            trackEvent,
            possibleStickyTypes,
        ) {
            // Arguments are positional, so their order must match TelneTixListContent's parameter
            // order. Note that possibleStickyTypes comes sixth, before articleKey and
            // boxWithConstraintsScope, unlike the order of this class's fields.
            TelneTixListContent(
                telneTixSections,
                viewState,
                context,
                articleType,
                permissionViewState,
                possibleStickyTypes,
                articleKey,
                boxWithConstraintsScope,
                hasBeenViewed,
                scrollEvent,
                state,
                onWallpaperModuleClick,
                onNotificationsAlreadyAllowed,
                onVideoModuleCtaClick,
                onNavigateFromTelneTix,
                onPlayerReadyForFirstVideo,
                onProductWishlistClick,
                onNotificationButtonClick,
                onSceneLoaded,
                on3dError,
                trackEvent,
            )
        }

        // The content lambda applies the remembered builder to the LazyListScope each time the
        // list content is evaluated. userScrollEnabled blocks only user gestures; code can still
        // scroll the list programmatically through listState.
        LazyColumn(
            modifier = modifier,
            state = listState,
            userScrollEnabled = userScrollEnabled,
            content = { listContent(this) }
        )
    }

    // SEO landing pages fade the list's bottom edge over the drag area's height (fadeAtEdge measures
    // its vertical band up from the bottom: from top, opaque, to bottom, clear).
    private fun articleEdgeModifier(fadeWidth: Dp): Modifier = Modifier.fadeAtEdge(top = fadeWidth, bottom = 0.dp)
}
