/*
 * Shows a floating quick-access filter button that slides in after a short delay, expands into a
 * category slider and collapses back, with an optional strip of active filters above it. The
 * parent owns the button state and the container visibility. This composable only asks for changes
 * through the callbacks and reacts when the new view state comes back, so every animation step
 * depends on the caller feeding the requested state back in. Local remembered flags control timing
 * and enablement. The coroutine sequences in the show and hide handlers use fixed delays so that
 * each requested state can animate before the next one is sent.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.dpToPx
import androidx.compose.foundation.clickable
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The isSortExpanded flag seeds three local flags at once: the entry timer, the sort flag and the
 * expanded state of the active-filters slider. The parent must turn every FiltersButtonState
 * passed to onUpdateQuickAccessFiltersButtonState back into quickAccessFiltersViewState.
 */
@Composable
fun QuickAccessFiltersEntryPoint(
    modifier: Modifier = Modifier,
    quickAccessFiltersViewState: QuickAccessFiltersViewState,
    isOverlayVisible: Boolean,
    isFiltersExpanded: Boolean= true,
    isSortExpanded: Boolean= false,
    isFiltersVisible:Boolean = false,
    onQuickAccessCategoryClick: (categoryId: String) -> Unit,
    onLimitedFiltersClicked: (FiltersDropDownType) -> Unit,
    onUpdateFiltersContainerVisibility: (isVisible: Boolean) -> Unit,
    onUpdateQuickAccessFiltersButtonState: (state: FiltersButtonState) -> Unit,
    onQuickAccessFilterUpdate: (id: String, type: FilterType) -> Unit,
    onClearAllActiveFilters: () -> Unit,
    trackCloseFiltersEvent: () -> Unit,
) {
    // When isSortExpanded is true, this starts as true, so the outer AnimatedVisibility is shown
    // on first composition and does not wait for the 300 ms timer.
    var isTimerOver by remember { mutableStateOf(isSortExpanded) }
    // Every assignment in this composable sets this to true, so once set it stays true for this
    // composition. While it is true, the entry transition stops asking for Visible, and the effect
    // below keeps Visible instead of starting the initial animation.
    var isOpenSort by remember { mutableStateOf(isSortExpanded) }
    // Passed to ActiveFiltersSlider as isExpanded; it is set to true when the show handler takes
    // the sort-only path.
    var isAllFiltersVisible by remember { mutableStateOf(isSortExpanded) }
    // Enables both buttons and lets the active filters scroll. The hide handler clears it while
    // active filters exist, and the active-filters slider sets it back to true when its open
    // animation ends.
    var isVisible by remember { mutableStateOf(true) }
    // Enables the category slider only after the show sequence has waited 500 ms; the hide
    // sequence clears it again at its end.
    var isClosingFiltersView by remember { mutableStateOf(false) }

    // Sequences launched here are tied to this composition and are cancelled if it leaves,
    // possibly partway through their delays.
    val interactionScope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    val context = LocalContext.current

    // Runs once per composition. After 300 ms it flips the flag that makes the outer
    // AnimatedVisibility slide the content in.
    LaunchedEffect(Unit) {
        delay(300)
        isTimerOver = true
    }

    // Reruns whenever the button state or hasActiveFilters changes. The flags isFiltersVisible and
    // isOpenSort are read but are not keys, so changing only those does not rerun it.
    LaunchedEffect(
        quickAccessFiltersViewState.quickAccessFiltersButtonState,
        quickAccessFiltersViewState.hasActiveFilters
    ) {
        if (quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.Visible) {
            // Maps a plain Visible state to its next step. For example, when isFiltersVisible is
            // true it asks for OpenActiveFiltersAnimation. When isOpenSort is true it asks for
            // Visible again, which leaves the key unchanged and so does not start a loop.
            // Otherwise it asks for InitialAnimation.
            val finalState: FiltersButtonState = when {
                isFiltersVisible -> FiltersButtonState.OpenActiveFiltersAnimation
                isOpenSort -> FiltersButtonState.Visible
                else -> FiltersButtonState.InitialAnimation
            }

            onUpdateQuickAccessFiltersButtonState(finalState)
        }
    }
    // Sets the button state before hiding the container, then reports the close event.
    val onCloseFilters = {
        onUpdateQuickAccessFiltersButtonState(FiltersButtonState.Visible)
        onUpdateFiltersContainerVisibility(false)
        trackCloseFiltersEvent()
    }
    // In the sort-only case no state sequence runs. The sort flag is set, the active filters are
    // marked expanded and the sort drop-down is requested at once.
    val onShowClicked = {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        if (quickAccessFiltersViewState.hasOnlySortFilters) {
            // only sorting is available: open the sort drop down directly
            isOpenSort = true
            isAllFiltersVisible = true
            onLimitedFiltersClicked(FiltersDropDownType.SORT_BY)
        } else {
            interactionScope.launch {
                // If filters are already active or the button is Hidden, it first plays the close
                // animation and waits 500 ms so the categories open from a collapsed button.
                if (
                    quickAccessFiltersViewState.hasActiveFilters ||
                    quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.Hidden
                ) {
                    onUpdateQuickAccessFiltersButtonState(FiltersButtonState.CloseAnimation)
                    delay(500)
                }
                // Asks for the categories to open and shows the container. After another 500 ms it
                // enables the category slider, so taps during the expand animation are ignored.
                onUpdateQuickAccessFiltersButtonState(FiltersButtonState.OpenCategoriesAnimation)
                onUpdateFiltersContainerVisibility(true)
                delay(500)
                isClosingFiltersView = true
            }
        }
    }
    // The close animation is always requested first. The wait depends on the expand flag and the
    // active filters, and the button is Visible when the sequence ends.
    val onHideClicked = {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        interactionScope.launch {
            onUpdateQuickAccessFiltersButtonState(FiltersButtonState.CloseAnimation)
            // Waits 400 ms only when the view is collapsed or filters are active. With active
            // filters, isVisible becomes false and disables the buttons during the wait. For
            // example, when expanded with no active filters, the filters close immediately and
            // isVisible is left unchanged.
            if (!isFiltersExpanded || quickAccessFiltersViewState.hasActiveFilters) {
                isVisible = !quickAccessFiltersViewState.hasActiveFilters
                delay(400)
            }
            // The onCloseFilters call already requests Visible, and the next line requests Visible
            // again.
            onCloseFilters()
            onUpdateQuickAccessFiltersButtonState(FiltersButtonState.Visible)
            isClosingFiltersView = false
        }
    }
    // The entry slide starts one full content height below its place, because the offset lambda
    // returns the full height. A damping ratio of 0.5 makes it overshoot and settle.
    AnimatedVisibility(
        modifier = modifier,
        visible = isTimerOver,
        enter = slideInVertically(animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f)) { it },
    ) {
        // Watches the enter transition. Once it reaches Visible and sort has not been opened, it
        // asks for Visible, which triggers the mapping effect above.
        LaunchedEffect(transition) {
            snapshotFlow { transition.currentState == EnterExitState.Visible }
                .collect { isShown ->
                    if (isShown && !isOpenSort) {
                        onUpdateQuickAccessFiltersButtonState(FiltersButtonState.Visible)
                    }
                }
        }
        Box(
            modifier = Modifier
        ) {
            // FILTER VIEWS
            if(isFiltersVisible){
                // The active-filters area is composed only while the parent reports the filters as
                // visible.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                ) {
                    // gradient under filters refinement
                    ActiveFiltersBackGradient(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .conditional(
                                !isFiltersExpanded,
                                modify = {
                                    Modifier.offset(y = LVAppDalteTiaTheme.spacings.spacing32)
                                },
                            ),
                        isVisible = !isOverlayVisible,
                    )

                    // The slider is shown only in the OpenActiveFiltersAnimation state; its items
                    // report removals through onQuickAccessFilterUpdate with an id and a type.
                    ActiveFiltersSlider(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterStart)
                            .withTestTag("QAF_ActiveFilters_view"),
                        isVisible = quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.OpenActiveFiltersAnimation,
                        isExpanded = isAllFiltersVisible,
                        isScrollable = isVisible && quickAccessFiltersViewState.hasActiveFilters,
                        activeFiltersSimple = quickAccessFiltersViewState.activeFiltersSimpleValueList,
                        activeFiltersBoolean = quickAccessFiltersViewState.activeFiltersBooleanList,
                        activeFiltersSort = quickAccessFiltersViewState.activeFiltersSortList,
                        onActiveFiltersItemClose = onQuickAccessFilterUpdate,
                        onOpenAnimationEnded = {
                            isVisible = true
                        },
                        onClearAllFilters = {
                            interactionScope.launch {
                                // Clearing only happens while filters are active; the 400 ms wait
                                // lets the close animation play before the filters are removed.
                                if (quickAccessFiltersViewState.hasActiveFilters) {
                                    onUpdateQuickAccessFiltersButtonState(FiltersButtonState.CloseAnimation)
                                    delay(400)
                                    onClearAllActiveFilters()
                                }
                            }
                        },
                    )
                }
            }
            // Holds the category slider and the action button, with the button aligned to the end.
            Box(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16)
            ) {
                // CATEGORY
                val sliderSize = dpToPx(LVAppDalteTiaTheme.dimens.dimens48.value)
                val buttonShape = LVAppDalteTiaTheme.shapes.radius40

                // The category area is shown only in the OpenCategoriesAnimation state. It grows
                // from a 48 dp strip converted to pixels, not from zero, and shrinks back to that
                // width, both over 400 ms anchored at the start.
                AnimatedVisibility(
                    modifier = Modifier.clip(buttonShape),
                    visible = quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.OpenCategoriesAnimation,
                    enter = expandHorizontally(animationSpec = tween(400, 0, FastOutLinearInEasing), expandFrom = Alignment.Start) { sliderSize.toInt() },
                    exit = shrinkHorizontally(animationSpec = tween(400), shrinkTowards = Alignment.Start) { sliderSize.toInt() },
                ) {
                    val list = quickAccessFiltersViewState.categoryList
                    // With an empty category list, nothing is drawn inside the animated area.
                    if (list.isNotEmpty()) {
                        val scrollState = rememberScrollState()
                        // A new scroll state is remembered each time the category area enters
                        // composition, so its position resets after every close.
                        FilterCategorySlider(
                            modifier = Modifier
                                .withTestTag("QAF_FloatingSliderItem_view")
                                .align(alignment = Alignment.CenterStart),
                            enabled = isClosingFiltersView,
                            scrollState = scrollState,
                            categoryList = list,
                            selectedCategory = quickAccessFiltersViewState.currentCategory,
                            onCategoryClick = onQuickAccessCategoryClick,
                        )
                    }
                }


                // CLOSE / FILTERS / SORT BUTTONS
                AnimatedContent(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // A tap anywhere on the button container is routed by state, the same
                            // way as the buttons' own onClick: close while the categories are
                            // open, show otherwise.
                            if (quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.OpenCategoriesAnimation) {
                                onHideClicked()
                            } else {
                                onShowClicked()
                            }
                        },
                    targetState = quickAccessFiltersViewState.quickAccessFiltersButtonState == FiltersButtonState.OpenCategoriesAnimation,
                    label = "button_animation",
                ) { isClose ->
                    if (isClose) {
                        // CLOSE BUTTON
                        QuickFilterButton(
                            modifier = Modifier
                                .withTestTag("QAF_CloseItem_button")
                                .semantics { role = Role.Button },
                            icon = LVAppDalteTiaTheme.icons.clear,
                            state = quickAccessFiltersViewState.quickAccessFiltersButtonState,
                            enabled = isVisible,
                            onClick = { onHideClicked() },
                        )
                    } else {
                        // Unlike the close button, this button forwards onVisible. That marks sort
                        // as opened and passes the state the button reports on to the parent.
                        QuickFilterButton(
                            modifier = Modifier
                                .withTestTag("QAF_FloatingIconItem_button")
                                .semantics { role = Role.Button },
                            icon = if (quickAccessFiltersViewState.hasOnlySortFilters) {
                                 // The sort icon is used when only sorting is available, matching
                                 // the show handler's sort-only path.
                                 LVAppDalteTiaTheme.icons.sort
                            } else {
                                 LVAppDalteTiaTheme.icons.filters
                            },
                            label = "QAF_FloatingIconItem_text",
                            state = quickAccessFiltersViewState.quickAccessFiltersButtonState,
                            enabled = isVisible,
                            onClick = { onShowClicked() },
                            onVisible = { buttonState ->
                                isOpenSort = true
                                onUpdateQuickAccessFiltersButtonState(buttonState)
                            }
                        )
                    }
                }
            }

        }
    }
}
