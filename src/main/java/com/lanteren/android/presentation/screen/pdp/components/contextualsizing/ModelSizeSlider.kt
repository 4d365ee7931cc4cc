/*
 * Shows a horizontally paged strip of model-size choices with a fixed bordered frame in the
 * middle, so the page the pager settles on sits inside that frame. The caller owns the PagerState
 * and the coroutine scope. The slider reads the pager's current page and offset, and moves the
 * pager itself only when an item's button is clicked. Two effects react to each change of the
 * current page: one gives haptic feedback, and the other sends a click or swipe analytics event
 * followed by an accessibility announcement. A click sets a flag just before scrolling, so the
 * page change it causes is reported as a click and not as a swipe.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.slider.animation.SliderOffsetTranslation
import app.ui.util.ComposeUtils

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVContextualSizingLocalProvider
import com.lanteren.android.presentation.screen.pdp.models.toHit
import com.lanteren.android.presentation.screen.pdp.models.ContextualSizingTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

import kotlin.math.abs

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Side length of the framed square drawn behind the pager. It is also the pager's height, so the
 * frame and the strip share a vertical center.
 */
val STICKY_BORDER_ITEM_SIZE = 72.dp
val BORDER_WIDTH = 2.dp
val CORNER_RADIUS = 8.dp
/**
 * Target gap between the centered item and its neighbours. The code below reduces it by half the
 * size difference between selected and unselected items.
 */
private val EDGE_SPACING = 12.dp

/**
 * modelSizeList must follow the pager's page order: items are looked up by page index, and a
 * clicked model is mapped back to its page with indexOf.
 */
@Composable
fun ModelSizeSlider(
    bottomSliderPagerState: PagerState,
    modifier: Modifier = Modifier,
    modelSizeList: List<ModelSizeVariationUiModel>,
    scope: CoroutineScope,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Half of the width left over beside one fixed-size page. It is applied on both sides so the
    // current page lands in the middle. For example, on a 360dp-wide screen each side gets (360dp
    // minus the item size) / 2.
    val horizontalPadding = (screenWidth - SELECTED_ITEM_SIZE) / 2
    val hapticFeedback = LocalHapticFeedback.current
    val context = LocalContext.current
    // Set by an item click and cleared once the tracking effect has reported the page change that
    // click caused, so that change is tracked as a click.
    val sizeSheetVisible = remember { mutableStateOf(false) }
    // Starts true so the tracking effect's first run, which happens when the slider enters
    // composition and not after a user action, sends no event and no announcement.
    val ignoreSwipe = remember { mutableStateOf(true) }

    val leftover = SELECTED_ITEM_SIZE - UNSELECTED_ITEM_SIZE
    // Example: if a selected item is 8dp wider than an unselected one, each side already has 4dp
    // of extra room, so the spacing becomes 12dp - 4dp = 8dp. The result is converted to pixels
    // for the graphics layer.
    val additionalSpacing = EDGE_SPACING - leftover / 2
    val stickySpacingPx = with(LocalDensity.current) { additionalSpacing.toPx() }
    // Passed to the translation so the page shifts are mirrored in right-to-left layouts.
    val isRtlLayoutDirection = LocalLayoutDirection.current == LayoutDirection.Rtl

    LVContextualSizingLocalProvider {
        val trackingModel = LocalContextualSizingTracker.current
        val onCdSelectionAnnounced = stringResource(id = CoreR.string.alt_selected)
        val sizeModelAnnounced = stringResource(id = CoreR.string.context_size_modal_accessibility)

        // Holds the last page that triggered haptics. It starts at the pager's page, so the
        // effect's first run finds the two equal and does not vibrate.
        val currentPage = remember {
            mutableStateOf(bottomSliderPagerState.currentPage)
        }
        LaunchedEffect(bottomSliderPagerState.currentPage) {
            if (currentPage.value != bottomSliderPagerState.currentPage) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                currentPage.value = bottomSliderPagerState.currentPage
            }
        }

        // Restarts on every current-page change and takes exactly one branch: skip the initial
        // run, report a click-driven change, or report a swipe.
        LaunchedEffect(bottomSliderPagerState.currentPage) {
            when {
                ignoreSwipe.value -> {
                    ignoreSwipe.value = false
                    // Returning here also skips the announcement at the end of the effect.
                    return@LaunchedEffect
                }
                sizeSheetVisible.value -> {
                    // This uses currentPage to index the list, so
                    // modelSizeList must hold at least as many entries as the pager's pageCount.
                    val eventModel = modelSizeList[bottomSliderPagerState.currentPage].sku
                    trackingModel.analyticsTracker.track(
                        ContextualSizingTrackingUiModel.OnClickOnModelSize(eventModel).toHit()
                    )
                    sizeSheetVisible.value = false
                }

                else -> {
                    val eventModel = modelSizeList[bottomSliderPagerState.currentPage].sku
                    trackingModel.analyticsTracker.track(
                        ContextualSizingTrackingUiModel.OnSwipeOnModelSize(eventModel).toHit()
                    )
                }
            }
            // Reached after either tracked branch, so screen-reader users hear this text on every
            // page change except the first run.
            AccessibilityUtils.announce(context, sizeModelAnnounced)
        }

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Declared before the pager, so it draws underneath the pages and stays centered while
            // they scroll through it.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(STICKY_BORDER_ITEM_SIZE)
                    .clip(RoundedCornerShape(CORNER_RADIUS))
                    .border(
                        width = BORDER_WIDTH,
                        color = ComposeUtils.invertAccentColor(LVAppDalteTiaTheme),
                        shape = RoundedCornerShape(CORNER_RADIUS),
                    ),
            )

            HorizontalPager(
                state = bottomSliderPagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(STICKY_BORDER_ITEM_SIZE)
                    .align(Alignment.Center)
                    .semantics {
                        // Tells accessibility services that the pages form a single row with one
                        // column per model size.
                        collectionInfo = CollectionInfo(rowCount = 1, columnCount = modelSizeList.size)
                    },
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSize = PageSize.Fixed(SELECTED_ITEM_SIZE),
                verticalAlignment = Alignment.CenterVertically,
            ) { page ->
                val pageOffset = (page - (bottomSliderPagerState.currentPageOffsetFraction + bottomSliderPagerState.currentPage))
                var itemModifier = Modifier.size(SELECTED_ITEM_SIZE)

                // Pages two or more positions away are treated like direct neighbours, so no page
                // is shifted by more than the one-page amount.
                val coercedPageOffset: Float = pageOffset.coerceIn(-1f, 1f)
                // A page within 0.01 of the center skips the graphics layer and draws unshifted.
                if (abs(pageOffset) > 0.01f) {
                    itemModifier = itemModifier.graphicsLayer(
                        SliderOffsetTranslation(
                            gapOffset = coercedPageOffset,
                            leadingEdgeSpacing = stickySpacingPx,
                            rtlLayout = isRtlLayoutDirection
                        )
                    )
                }
                Box(
                    modifier = itemModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    // isSelected and the state description both compare against the pager's
                    // current page, so at most one item is marked selected at a time.
                    ModelSizeItem(
                        modelSize = modelSizeList[page],
                        isSelected = bottomSliderPagerState.currentPage == page,
                        onButtonClick = { model ->
                            sizeSheetVisible.value = true
                            scope.launch {
                                // The flag is set before the scroll is launched, so the tracking
                                // effect that runs after the page changes already sees it.
                                bottomSliderPagerState.animateScrollToPage(modelSizeList.indexOf(model))
                            }
                        },
                        modifier = Modifier
                            .semantics {
                                contentDescription = modelSizeList[page].normalizedFitName
                                // Only the current page adds the selected state description; the
                                // other pages expose just their fit name.
                                if (bottomSliderPagerState.currentPage == page) {
                                    stateDescription = onCdSelectionAnnounced
                                }
                            }
                            .withSemanticsId("contextualSizing_modelSizeItem_button")
                    )
                }
            }
        }
    }
}

/**
 * Preview with three models that share one SKU and differ only in fit name, so each page shows a
 * distinct label.
 */
@Preview
@Composable
private fun ModelSizeSliderPreview() {
    LVAppDalteTiaTheme {
        val modelSizeList = persistentListOf(
            ModelSizeVariationUiModel(
                sku = TEST_SKU,
                isTrackingPixelSet = false,
                modelProductName = "MODEL",
                normalizedFitName = "A",
                color = "COLOR"
            ),
            ModelSizeVariationUiModel(
                sku = TEST_SKU,
                isTrackingPixelSet = false,
                modelProductName = "MODEL",
                normalizedFitName = "B",
                color = "COLOR",
            ),
            ModelSizeVariationUiModel(
                sku = TEST_SKU,
                isTrackingPixelSet = false,
                modelProductName = "MODEL",
                normalizedFitName = "C",
                color = "COLOR",
                isSelected = false
            ),
        )

        // The pageCount of 3 matches the three preview models, which keeps the currentPage lookup
        // in range.
        ModelSizeSlider(
            bottomSliderPagerState = PagerState(pageCount = { 3 }),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            modelSizeList = modelSizeList,
            scope = rememberCoroutineScope()
        )
    }
}
