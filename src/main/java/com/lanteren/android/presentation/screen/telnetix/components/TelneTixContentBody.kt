package com.lanteren.android.presentation.screen.telnetix.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.callbacks4.ScreenActionLambda
import app.presentation.telnetix.TelneTixListContent
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

/**
 * Bundles the article's list state, callbacks and shared mutable state so the screen can render
 * its body by calling the instance as a composable.
 */
class TelneTixContentBody(
    private val listState: LazyListState,
    private val onScrollChanged: (String) -> Unit,
    private val pageKey: String?,
    private val articleType: TelneTixType,
    private val scope: BoxWithConstraintsScope,
    private val sections: List<Section?>,
    private val onItemClick: (Item?) -> Unit,
    private val onShareClick: (String) -> Unit,
    private val viewState: TelneTixViewState,
    private val onBackClick: () -> Unit,
    private val context: Context,
    private val shareState: MutableState<Pair<String?, Uri?>?>,
    private val permissionsUiModel: PermissionsUiModel?,
    private val onPermissionResult: (Boolean) -> Unit,
    private val onPermissionAction: (Boolean) -> Unit,
    private val pendingActionState: MutableState<PendingImmersiveAction?>,
    private val onSectionClick: (SectionFooterBannerUiModel?) -> Unit,
    private val onArticleAction: (ImmersivePageUiModel.ArticleCtaAction) -> Unit,
    private val collapsedState: MutableState<Boolean>,
    private val onCloseSheet: () -> Unit,
    private val onTrackArticle: (TelneTixTrackingUiModel?) -> Unit,
    private val excludedTypes: List<SectionType>,
    private val fadeWidth: Dp,
    private val userScrollEnabledState: State<Boolean>,
) {
    companion object {
        // Full-screen cards take the container height, other sizes keep their aspect ratio.
        fun cardSizeModifier(
            scope: BoxWithConstraintsScope,
            model: TelneTixSizeCardUiModel?,
        ): Modifier = if (model != TelneTixSizeCardUiModel.FULLSCREEN) {
            // A null model also lands here, since null is not FULLSCREEN.
            Modifier.aspectRatio(
                TelneTixHelper.aspectRatio(model),
            )
        } else {
            // Uses the constraint height of the enclosing box, so a full-screen card exactly fills
            // the visible area.
            Modifier.height(scope.maxHeight)
        }
    }

    @Composable
    operator fun invoke() {
        // Keyed on the three inputs the lambda captures, so the tracker gets a new callback only
        // when one of them changes.
        val onFirstVisibleItemScrolled = remember(onScrollChanged, pageKey, articleType) {
            ScreenActionLambda(onScrollChanged, pageKey, articleType, 4)
        }
        ScrollProgressTracker(
            listState = listState,
            onFirstVisibleItemScrolled = onFirstVisibleItemScrolled,
        )

        // Every row height is bounded by the box's maximum height, so the list is the same height
        // as its container.
        val screenHeight = scope.run { maxHeight }
        // The edge modifier is added only for SEO landing pages; other article types get just
        // height and focus grouping.
        val modifier = Modifier
            .height(screenHeight)
            .focusGroup()
            .conditional(
                condition = (articleType == TelneTixType.SEO_LANDING_PAGE),
                modifierOperation = articleEdgeModifier(fadeWidth),
            )

        // Read through the delegate so this composable recomposes when scrolling is enabled or
        // disabled.
        val userScrollEnabled by userScrollEnabledState

        // The key list names every value passed into the list builder (fadeWidth, listState and
        // userScrollEnabledState aside); a new builder input must be added here too, or the list
        // keeps using the stale value.
        val listContent = remember(
            scope,
            sections,
            onItemClick,
            onShareClick,
            viewState,
            onBackClick,
            context,
            articleType,
            shareState,
            permissionsUiModel,
            onPermissionResult,
            onPermissionAction,
            onScrollChanged,
            pageKey,
            pendingActionState,
            onSectionClick,
            onArticleAction,
            collapsedState,
            onCloseSheet,
            onTrackArticle,
            excludedTypes,
        ) {
            // The argument order differs from the key list above (excludedTypes comes after
            // permissionsUiModel here), so match parameters by position when editing.
            TelneTixListContent(
                sections,
                onItemClick,
                onShareClick,
                viewState,
                onBackClick,
                context,
                articleType,
                shareState,
                permissionsUiModel,
                excludedTypes,
                onPermissionResult,
                onPermissionAction,
                onScrollChanged,
                pageKey,
                pendingActionState,
                scope,
                onSectionClick,
                onArticleAction,
                collapsedState,
                onCloseSheet,
                onTrackArticle,
            )
        }

        // The list state is shared with ScrollProgressTracker above, so scroll tracking follows
        // this list.
        LazyColumn(
            modifier = modifier,
            state = listState,
            userScrollEnabled = userScrollEnabled,
            content = listContent
        )
    }
}
