/*
 * Draws a full-screen dimmed overlay that lists quick-access filter tags, either sort options or
 * boolean filters depending on the dropdown type. FiltersOverlayScreen builds the items and
 * callbacks for that type and passes them to the generic AnimatedFiltersList. AnimatedFiltersList
 * draws each item as an LVTagFilter inside an animated column that carries list semantics for
 * screen readers. Selected and enabled states are read through lambdas on every recomposition, so
 * the caller's models decide them, and clicks send the item id back up. Under the list sits either
 * a close button or the dropdown header, and an optional loader is centered on top.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import app.ui.remember.accentColor
import com.lanteren.android.presentation.compose.components.LVTagFilter
import com.lanteren.android.presentation.compose.components.TagFilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Generic over the item type, so sort and boolean models share one layout; the lambdas tell it how
 * to read selection, enabled state and title from each item.
 */
@Composable
fun <T> AnimatedFiltersList(
    modifier: Modifier = Modifier,
    visible: Boolean,
    alignment: Alignment.Horizontal,
    items: List<T>,
    isSelected: (T) -> Boolean,
    isEnabled: (T) -> Boolean = { true },
    getTitle: (T) -> String,
    dropdownLabel: String,
    showClose: Boolean,
    handleFilterClick: (T) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Vertical padding is the sum of two spacings (spacing4 + spacing24), and the horizontal
    // alignment passed in places both the tag list and the footer on the same side.
    Column(
        modifier = modifier.fillMaxWidth()
            .padding(
                vertical = LVAppDalteTiaTheme.spacings.spacing4 + LVAppDalteTiaTheme.spacings.spacing24,
                horizontal = LVAppDalteTiaTheme.spacings.spacing16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // The list enters by sliding up from a full item height below (initialOffsetY returns the
        // full height) while fading in; it plays only when visible changes from false to true.
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        ) {
            Column(
                modifier = Modifier.semantics {
                    // One column with items.size rows lets accessibility services announce the
                    // list size, for example "3 items" when the default entry plus two sorts are
                    // shown.
                    collectionInfo = CollectionInfo(rowCount = items.size, columnCount = 1)
                },
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                horizontalAlignment = alignment
            ) {
                items.forEachIndexed { index, item ->
                    val isSelectedTag = remember(item, isSelected(item)) { mutableStateOf(isSelected(item)) }
                    val onItemClick = { handleFilterClick(item) }
                    LVTagFilter(
                        modifier = Modifier.withSemanticsId(
                            when (item) {
                                is ProductBooleanFilterUiModel -> "QAF_BooleanFilter_button"
                                is ProductSortUiModel -> "QAF_SortByFilter_button"
                                else -> ""
                            }
                        ).semantics {
                            contentDescription = getTitle(item)
                            selected = isSelected(item)
                            // rowIndex follows the position in items, which matches the rowCount
                            // declared on the parent column.
                            collectionItemInfo = CollectionItemInfo(
                                rowIndex = index,
                                rowSpan = 1,
                                columnIndex = 0,
                                columnSpan = 1
                            )
                            // Returning true reports the accessibility click as handled; it runs
                            // the same action as a touch click.
                            onClick {
                                onItemClick()
                                true
                            }
                        },
                        label = getTitle(item),
                        semanticsId = when (item) {
                            is ProductBooleanFilterUiModel -> "QAF_BooleanFilterNameItem_text"
                            is ProductSortUiModel -> "QAF_SortFilterName_text"
                            else -> ""
                        },
                        type = when {
                            // Sort items checked here use the value remembered per item and
                            // selection, so a selected sort tag shows ACTIVE (no delete
                            // affordance) while other selected items show ACTIVE_DELETABLE.
                            item is ProductSortUiModel && isSelectedTag.value -> {
                                TagFilterType.ACTIVE
                            }
                            // Selected items that are not sort items end up here and get a delete
                            // affordance; for example, a selected boolean filter shows
                            // ACTIVE_DELETABLE.
                            isSelected(item) -> TagFilterType.ACTIVE_DELETABLE
                            else -> if (isEnabled(item)) {
                                TagFilterType.ENABLED
                            } else {
                                TagFilterType.DISABLED
                            }
                        },
                        scheme = LVColorScheme.INVERT,
                        onClick = onItemClick
                    )
                }
            }
        }

        // The close button and the dropdown header are mutually exclusive, and both call onClose.
        if (showClose) {
            QuickFilterButton(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("QAF_CloseItem_button")
                    .semantics { role = Role.Button },
                icon = LVAppDalteTiaTheme.icons.clear,
                state = FiltersButtonState.Visible,
                onClick = onClose
            )
        } else {
            // The default mode entry is part of the items, so it is left out
            // when checking whether any filter is selected.
            val restFilters = items.filter { getTitle(it) != stringResource(CoreR.string.default_mode) }

            // Example: items [Default, Price] with Price selected gives restFilters [Price] and
            // true, so the header is highlighted; with only Default selected it is false.
            val defaultSelection =
                restFilters.isNotEmpty() && restFilters.any { isSelected(it) }
            // expanded is always true here because the overlay is itself the open state of the
            // dropdown, and tapping the header dismisses it.
            QuickAccessFiltersDropdown(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                expanded = true,
                label = dropdownLabel,
                tagLabel = "QAF_MoreFiltersName_text",
                onClick = onClose,
                highlighted = defaultSelection
            )
        }
    }
}

/**
 * Shows the overlay for one dropdown type; a null type or another type shows only the backdrop and
 * possibly the loader.
 */
@Composable
fun FiltersOverlayScreen(
    visible: Boolean,
    sortByFiltersList: List<ProductSortUiModel>,
    booleanFiltersList: List<ProductBooleanFilterUiModel>,
    showLoader: Boolean,
    type: FiltersDropDownType?,
    alignEnd: Boolean = false,
    onClose: () -> Unit,
    onBooleanFilterClick: (String) -> Unit,
    onSortFilterClick: (String) -> Unit
) {
    // Starts false and flips to true once after the first composition, so AnimatedVisibility sees
    // a false-to-true change and runs its enter animation instead of appearing at once.
    val expanded = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        expanded.value = true
    }
    // The backdrop alpha depends on visible (opacity75 when visible, otherwise opacity95), and a
    // click anywhere on it calls onClose.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(accentColor(LVAppDalteTiaTheme).copy(alpha = if (visible) LVAppDalteTiaTheme.opacity.opacity75 else LVAppDalteTiaTheme.opacity.opacity95))
            .navigationBarsPadding()
            .clickableOnce(false) { onClose() },
        contentAlignment = Alignment.TopStart
    ) {
        //START: DROPDOWN wrt Filters
        if (type == FiltersDropDownType.SORT_BY) {
            // The synthetic default entry counts as selected only when no real sort option is
            // selected.
            val defaultSelection = sortByFiltersList.any { it.isSelected }
            // A default entry built from the default_mode string is put in front of the real
            // sorts, so the list always has at least one item; it is always enabled, and its title
            // is also what AnimatedFiltersList filters out for the header highlight.
            val mutableList = listOf(
                ProductSortUiModel(
                    "",
                    stringResource(CoreR.string.default_mode),
                    !defaultSelection,
                    true
                )
            ) + sortByFiltersList
            // A sort tap reports the id and then closes the overlay, so a sort choice is a single
            // tap.
            AnimatedFiltersList(
                modifier = when {
                    // alignEnd puts the list at the bottom start and aligns its items to Start;
                    // otherwise it sits at the bottom end with End alignment.
                    alignEnd -> Modifier.align(Alignment.BottomStart)
                    else -> Modifier.align(Alignment.BottomEnd)
                },
                visible = expanded.value,
                items = mutableList,
                isSelected = ProductSortUiModel::isSelected,
                isEnabled = ProductSortUiModel::isEnabled,
                getTitle = ProductSortUiModel::title,
                alignment = if (alignEnd) Alignment.Start else Alignment.End,
                handleFilterClick = { item ->
                    onSortFilterClick(item.id)
                    onClose()
                },
                onClose = onClose,
                dropdownLabel = stringResource(CoreR.string.sort_by),
                showClose = alignEnd
            )
        } else if (type == FiltersDropDownType.MORES_FILTERS) {
            // Boolean filter taps only report the id and leave the overlay open, so several
            // filters can be toggled in a row; this list is always anchored at the bottom start.
            AnimatedFiltersList(
                visible = expanded.value,
                items = booleanFiltersList,
                isSelected = ProductBooleanFilterUiModel::isSelected,
                isEnabled = ProductBooleanFilterUiModel::isEnabled,
                getTitle = ProductBooleanFilterUiModel::title,
                modifier = Modifier.align(Alignment.BottomStart),
                alignment = Alignment.Start,
                handleFilterClick = { item -> onBooleanFilterClick(item.id) },
                onClose = onClose,
                dropdownLabel = stringResource(CoreR.string.more_filters),
                showClose = alignEnd
            )
        }
        // Declared last inside the Box, so the loader is drawn above the list and the backdrop.
        if (showLoader) {
            //Loader
            LVFlowerLoader(
                modifier = Modifier.align(Alignment.Center)
            )
        }

    }
}
