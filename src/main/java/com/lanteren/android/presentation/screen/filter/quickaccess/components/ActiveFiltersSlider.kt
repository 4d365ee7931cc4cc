/*
 * Renders a horizontally scrolling row of active filter chips (sort, boolean, then simple), plus a
 * clear-all chip, and animates the row sliding open or closed. ActiveFiltersSlider holds the
 * scroll state, an end-padding offset and two flags. Its launched effects drive scroll animations,
 * change those values in sequence, and report completion through onOpenAnimationEnded. Each chip
 * group comes from the generic AnimatedActiveFilterList. That list can hide a tapped chip and
 * reports the tap only after a 300 ms delay. Both the chips and the clear-all chip leave through
 * the shared activeExitTransition.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVTagFilter
import com.lanteren.android.presentation.compose.components.TagFilterType
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param modifier Modifier to be applied to the composable
 * @param isVisible Is the slider visible
 * @param isExpanded Is the small product card list expanded
 * @param isScrollable Is the active filter list scrollable
 * @param activeFiltersSimple List of simple active filters
 * @param activeFiltersBoolean List of boolean active filters
 * @param activeFiltersSort List of sort active filters
 * @param onActiveFiltersItemClose Lambda to be called when an active filter item is closed
 * @param onOpenAnimationEnded Lambda to be called when the open animation is ended
 * @param onClearAllFilters Lambda reference for clearing all filters
 */
@Composable
fun ActiveFiltersSlider(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isExpanded: Boolean,
    isScrollable: Boolean,
    activeFiltersSimple: List<ProductFilterValueUiModel>,
    activeFiltersBoolean: List<ProductBooleanFilterUiModel>,
    activeFiltersSort: List<ProductSortUiModel>,
    onActiveFiltersItemClose: (String, FilterType) -> Unit,
    onOpenAnimationEnded: () -> Unit,
    onClearAllFilters: () -> Unit,
) {
    val context = LocalContext.current
    // Shared by the Row's horizontalScroll and the visibility effect, which moves it
    // programmatically.
    val activeFiltersScrollState = rememberScrollState()
    val spacing2 = LVAppDalteTiaTheme.spacings.spacing2
    val dimens48 = LVAppDalteTiaTheme.dimens.dimens48
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val spacing16 = LVAppDalteTiaTheme.spacings.spacing16
    // Start padding plus this offset equals screenWidth. For example, a 360 dp screen with 16 dp
    // and 48 dp for the two tokens gives 360 - 16 - 24 = 320 dp.
    val initialOffset = (screenWidth - spacing16) - (dimens48 / 2)
    // Used as the Box's end padding only while the slider is not visible. It starts at the full
    // closed value and is reset to 0 once opening or expansion completes.
    val offset = remember { mutableStateOf(initialOffset) }
    // While true, a trailing Spacer of initialOffset width gives the scroll extra room. It is set
    // for every non-expanded run and cleared only after an opening finishes.
    val sortFiltersDisplayed = remember { mutableStateOf(false) }
    // True when there is at most one active filter in total, which hides the clear-all chip.
    val otherFilters = remember { mutableStateOf(false) }

    // Effect to determine if other filters should be visible
    LaunchedEffect(
        activeFiltersBoolean.size,
        activeFiltersSimple.size,
        activeFiltersSort.size,
    ) {
        // Sizes 1, 0, 0 give 1 <= 1, so the value is true and clear-all is hidden. Sizes 1, 1, 0
        // give false, so clear-all is shown. Because the effect is keyed on sizes, swapping one
        // filter for another of the same type does not rerun it.
        otherFilters.value =
            activeFiltersBoolean.size + activeFiltersSimple.size + activeFiltersSort.size <= 1
    }

    // Effect to handle visibility and expansion changes
    LaunchedEffect(isVisible, isExpanded) {
        // The expanded state skips all scrolling: it clears the offset and reports completion at
        // once. A new key change cancels any run still in progress.
        if (isExpanded) {
            offset.value = 0.dp
            onOpenAnimationEnded()
            return@LaunchedEffect
        }
        // Set before scrolling so that maxValue already includes the Spacer's width when closing
        // scrolls to the end.
        sortFiltersDisplayed.value = true
        if (isVisible) {
            // animateScrollTo suspends until the 400 ms scroll ends. The following delay therefore
            // adds another 400 ms before the offset and Spacer are removed.
            activeFiltersScrollState.animateScrollTo(0, tween(400))
            delay(400)
            offset.value = 0.dp
            sortFiltersDisplayed.value = false
            onOpenAnimationEnded()
        } else {
            // Closing waits 100 ms, scrolls to the end so the Spacer fills the view, waits again,
            // and then restores the end padding. sortFiltersDisplayed stays true afterwards.
            delay(100)
            activeFiltersScrollState.animateScrollTo(
                activeFiltersScrollState.maxValue,
                tween(400),
            )
            delay(400)
            offset.value = initialOffset
        }
    }

    // When visible, the end padding is dropped entirely, so offset only affects layout while
    // hidden.
    Box(
        modifier
            .fillMaxWidth()
            .padding(start = (dimens48 / 2) + LVAppDalteTiaTheme.spacings.spacing16)
            .conditional(!isVisible) {
                Modifier.padding(end = offset.value)
            },
    ) {
        // isScrollable is passed as the scroll's enabled flag, so it gates user drags. The
        // effect's animateScrollTo calls still move the row.
        Row(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .horizontalScroll(activeFiltersScrollState, isScrollable)
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing4 + spacing2,
                        vertical = LVAppDalteTiaTheme.spacings.spacing8,
                    )
                    .padding(start = dimens48 / 2)
                    .semantics {},
            horizontalArrangement = Arrangement.Center,
        ) {
            // Sort filter list
            AnimatedActiveFilterList(
                items = activeFiltersSort,
                onFilterClick = { filterSort ->
                    onActiveFiltersItemClose(filterSort, FilterType.SORT)
                },
                getTitle = { it.title },
                spacing = spacing2,
                isScrollable = isScrollable,
            )

            // Boolean filters
            AnimatedActiveFilterList(
                items = activeFiltersBoolean,
                onFilterClick = { filterBoolean ->
                    onActiveFiltersItemClose(filterBoolean, FilterType.BOOLEAN)
                },
                getTitle = { it.title },
                getToggleId = { it.toggleFiltersId },
                spacing = spacing2,
                isScrollable = isScrollable,
            )

            // Simple filters
            AnimatedActiveFilterList(
                items = activeFiltersSimple,
                onFilterClick = { filterSimple ->
                    onActiveFiltersItemClose(filterSimple, FilterType.SIMPLE)
                },
                getTitle = { it.title },
                getToggleId = { it.toggleFiltersId },
                getImage = { it.image },
                spacing = spacing2,
                isScrollable = isScrollable,
            )

            // AnimatedVisibility for the delete button
            AnimatedVisibility(
                visible = !otherFilters.value,
                enter = fadeIn(),
                exit = activeExitTransition,
            ) {
                // Scales the chip horizontally from its left edge, going from 1 to 0 over 300 ms
                // when at most one filter remains.
                val animateFloatAsState by
                animateFloatAsState(if (!otherFilters.value) 1f else 0f, tween(300))

                val deleteText = stringResource(CoreR.string.menu_delete)
                LVTagFilter(
                    modifier =
                        Modifier
                            .padding(horizontal = spacing2)
                            .graphicsLayer(
                                scaleX = animateFloatAsState,
                                transformOrigin = TransformOrigin(0f, 0.5f),
                            )
                            .withSemanticsId("QAF_Delete_button"),
                    label = deleteText,
                    semanticsId = "QAF_DeleteButtonTitle_text",
                    type = TagFilterType.ACTIVE,
                    onClick = onClearAllFilters,
                    visible = !otherFilters.value,
                )
            }

            // Spacer to adjust the offset
            if (sortFiltersDisplayed.value) {
                // Present only during and after open or close runs, giving the scroll enough
                // travel to push the chips out of view.
                Spacer(Modifier.width(initialOffset))
            }
        }
    }
}

/**
 * Emits one chip per item. A tap hides the chip first, only when isScrollable is true, and after
 * 300 ms calls onFilterClick with the item's toggle id, or an empty string if there is none. The
 * sort list passes no getToggleId, so its taps reach onActiveFiltersItemClose with "" and
 * FilterType.SORT.
 */
@Composable
fun <T> AnimatedActiveFilterList(
    items: List<T>,
    isScrollable: Boolean,
    getTitle: (T) -> String,
    getImage: (T) -> AssetImageUiModel? = { null },
    getToggleId: (T) -> String? = { null },
    spacing: Dp,
    onFilterClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Remembered state is keyed by title. When an item leaves the list its state is dropped, so an
    // item added again with that title starts visible.
    items.forEach { item ->
        key(getTitle(item)) {
            // Starts true and is only ever set to false here. If the parent keeps the item after
            // the callback, the chip stays hidden.
            val visibility =
                remember {
                    mutableStateOf(true)
                } // Utilisez une instance unique pour chaque élément

            // Remember the onFilterClicked function
            val onFilterClicked: () -> Unit =
                remember(isScrollable, scope, onFilterClick, getToggleId, item) {
                    {
                        // When the row is not scrollable, the chip stays in place until the parent
                        // removes the item from the list.
                        if (isScrollable) {
                            visibility.value = false
                        }
                        // The 300 ms wait lets the exit transition mostly play before the
                        // callback, which may remove the item and end the animation early.
                        scope.launch {
                            delay(300) // Assurez-vous d'utiliser coroutineScope
                            val filterId = getToggleId(item).orEmpty()
                            onFilterClick(filterId)
                        }
                    }
                }
            AnimatedVisibility(
                visible = visibility.value,
                enter = fadeIn(),
                exit = activeExitTransition,
            ) {
                // Mirrors the clear-all chip: full width while visible, shrinking to zero scale
                // over 300 ms once hidden.
                val animateFloatAsState by
                animateFloatAsState(if (visibility.value) 1f else 0f, tween(300))

                // An item without an image passes an empty imageUrl.
                LVTagFilter(
                    modifier =
                        Modifier
                            .padding(horizontal = spacing)
                            .graphicsLayer(
                                scaleX = animateFloatAsState,
                                transformOrigin = TransformOrigin(0f, 0.5f),
                            )
                            .withSemanticsId("QAF_ActiveFilterItem_button"),
                    label = getTitle(item),
                    semanticsId = "QAF_ActiveFilterNameItem_text",
                    type = TagFilterType.ACTIVE_DELETABLE,
                    onClick = onFilterClicked,
                    imageUrl = getImage(item)?.url.orEmpty(),
                    visible = visibility.value,
                )
            }
        }
    }
}

/**
 * The shrink toward the start runs for 300 ms after a 10 ms delay, ending at 310 ms. The fade
 * starts at 200 ms and ends at 300 ms. Both roughly match the 300 ms delay in the tap handler.
 */
val activeExitTransition =
    shrinkHorizontally(animationSpec = tween(300, 10), shrinkTowards = Alignment.Start) +
        fadeOut(animationSpec = tween(100, 200))
