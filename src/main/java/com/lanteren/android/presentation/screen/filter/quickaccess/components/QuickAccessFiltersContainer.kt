/*
 * Shows the quick-access filter panel inside an AnimatedVisibility driven by the caller's visible
 * flag and transitions, on a full-width column with an inverted extra-light surface background.
 * The view state's category, boolean and sort lists, overlay type and actionable flag are mapped
 * onto the content composable, and every callback is forwarded unchanged. A remembered internal
 * flag mirrors visible through a LaunchedEffect and is passed as showAll, so showAll trails
 * visible by one effect run rather than changing in the same frame.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState

@Composable
fun QuickAccessFiltersContainer(
    quickAccessFiltersViewState: QuickAccessFiltersViewState,
    modifier: Modifier = Modifier,
    visible: Boolean,
    expanded: Boolean,
    enterTransition: EnterTransition,
    exitTransition: ExitTransition,
    onQuickAccessFilterUpdate: (String, FilterType) -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit,
) {
    // This starts false whatever visible is, so on first composition showAll is false even if the
    // panel is already visible, until the effect below runs.
    val internalVisibilityState = remember { mutableStateOf(false) }

    // Keyed on visible, the effect restarts on each change and copies the value after that
    // composition. Trace: if visible goes true to false, the exit animation starts with showAll
    // still true, then showAll becomes false on the following recomposition.
    LaunchedEffect(visible) {
        internalVisibilityState.value = visible
    }

    // Reading visible directly rather than the internal flag lets the enter or exit animation
    // start in the same frame as the change.
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition,
        modifier = modifier,
        label = "QAF container animation"
    ) {
        // The caller's modifier is applied only to AnimatedVisibility; this Column starts from a
        // fresh Modifier.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The expanded flag maps to isSortExpanded and isActionable maps to isEnabled.
            QuickAccessFiltersContainerContent(
                showAll = internalVisibilityState.value,
                isSortExpanded = expanded,
                model = quickAccessFiltersViewState.currentCategory,
                filterBooleanList = quickAccessFiltersViewState.currentBooleanFilterList,
                filterSortByList = quickAccessFiltersViewState.currentSortFilterList,
                type = quickAccessFiltersViewState.overlayScreenType,
                isEnabled = quickAccessFiltersViewState.isActionable,
                trackQuickAccessFilterVisibility = trackQuickAccessFilterVisibility,
                onQuickAccessFilterUpdate = onQuickAccessFilterUpdate,
                onSortByClicked = onSortByClicked,
                onMoreBooleansClicked = onMoreBooleansClicked,
                trackSimpleFiltersSwipe = trackSimpleFiltersSwipe
            )
        }
    }
}
