/*
 * Renders a product filter and sort bottom sheet from a ProductFilterViewState and reports every
 * user action through the callbacks it receives. It derives sort, boolean and simple category
 * lists from viewState.optionList, plus a list of reset tags built from the selected options.
 * While loading with no options yet, it shows a progress indicator above the apply button.
 * Otherwise it shows a title, the reset tags and a scrolling column of boolean toggles, the sort
 * row and the category rows. One remembered expandedCategoryId is shared by the sort row and the
 * category rows, so at most one of them is open at a time.
 */
package com.lanteren.android.presentation.screen.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.filter.components.ApplyFiltersButton
import com.lanteren.android.presentation.screen.filter.components.BooleanFilterComponent
import com.lanteren.android.presentation.screen.filter.components.FilterCategoryExpandableRow
import com.lanteren.android.presentation.screen.filter.components.ResetFilterTagList
import com.lanteren.android.presentation.screen.filter.components.SortCategoryExpandableRow
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.filter.model.ResetFilterTag
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The five arguments of onFilterUpdate are an id, a title or type, an optional value, an optional
 * value title, and a flag that is true only for sort changes. A filter's value is its toggle id;
 * boolean filters pass it with a null value title and false for the flag.
 */
@Composable
fun ProductFilterBottomSheetContent(
    viewState: ProductFilterViewState,
    onFilterUpdate: (String?, String, String?, String?, Boolean) -> Unit,
    onFilterReset: (String?, Boolean) -> Unit,
    onResetAllFilters: () -> Unit,
    onApplyFilters: () -> Unit,
) {
    // The theme supplies the spacings, typography and colors used by every child below.
    val theme = LVAppDalteTiaTheme
    val productShortListUiModel = viewState.optionList
    // A null optionList yields an empty list here, which hides the sort row and switches the title
    // to the filters-only string.
    val sortCategoryList = productShortListUiModel?.sortList ?: emptyList()
    val booleanCategoryList = productShortListUiModel?.filters?.booleanList
        ?: emptyList()
    // A category gets a row only if its type is SIMPLE, its data is Simple and it has at least one
    // value; any other category is dropped from the list of rows.
    val simpleCategoryList = productShortListUiModel?.filters?.categoryList
        ?.filter { filter ->
            filter.type == ProductFiltersCategoryTypeUiModel.SIMPLE &&
                    filter.data is ProductFilterDataTypeUiModel.Simple &&
                    filter.data.values.isNotEmpty()
        }
        ?: emptyList()
    // A null optionList gives an empty tag list, which hides the tag strip. The loop below checks
    // only that the data is Simple, not the type or an empty value list, so a category without a
    // row can still produce a tag.
    val resetFilterTags = productShortListUiModel?.let {
        val sortTags = mutableListOf<ResetFilterTag>()
        // Every selected sort option becomes its own tag with isSort true, so several selected
        // options give several tags.
        for (sortCategory in productShortListUiModel.sortList) {
            if (sortCategory.isSelected) {
                sortTags.add(
                    ResetFilterTag(
                        filterName = sortCategory.title,
                        filterId = sortCategory.id,
                        isSort = true,
                    ),
                )
            }
        }
        val filterCategory = mutableListOf<ResetFilterTag>()
        productShortListUiModel.filters?.categoryList?.forEach { category ->
            val resetFilterTag = when (category.data) {
                is ProductFilterDataTypeUiModel.Simple -> {
                    // The count of selected values decides the tag's shape. With 3 selected in
                    // "Colour" there is one tag "Colour (3)" carrying clearAllFiltersId. With 1
                    // selected the tag uses that value's title and toggle id. With 0 selected
                    // there is no tag.
                    val numberOfSelectedValues = category.data.values.count { it.isSelected }
                    if (numberOfSelectedValues > 1) {
                        ResetFilterTag(
                            filterName = "${category.title} ($numberOfSelectedValues)",
                            filterId = category.data.clearAllFiltersId,
                            isSort = false,
                        )
                    } else {
                        // A single selected value whose toggleFiltersId is null produces no tag.
                        category.data.values.firstOrNull { it.isSelected }?.let {
                            it.toggleFiltersId?.let { toggleFiltersId ->
                                ResetFilterTag(
                                    filterName = it.title,
                                    filterId = toggleFiltersId,
                                    isSort = false,
                                )
                            }
                        }
                    }
                }

                else -> null
            }
            // Null results, from non-Simple data or from no usable selection, are skipped.
            resetFilterTag?.let { filterCategory.add(it) }
        }
        // Sort tags always come before filter tags in the list.
        val result = mutableListOf<ResetFilterTag>()
        result.addAll(sortTags)
        result.addAll(filterCategory)
        result
    } ?: emptyList()

    // The spinner replaces the content only on the first load. A reload with options already
    // present keeps the rows visible and disables them through isLoading instead.
    val showProgressBar = viewState.isLoading && viewState.optionList == null

    // Holds the id of the one expanded row; "sort-by" marks the sort row and null means all rows
    // are collapsed. It is remembered without keys, so it keeps its value across recompositions.
    val expandedCategoryId: MutableState<String?> = remember {
        mutableStateOf(null)
    }

    // Once loading is over, expand the sort row, or else the first category, unless a row is already expanded
    LaunchedEffect(
        key1 = viewState.isLoading,
        block = {
            if (!viewState.isLoading && expandedCategoryId.value == null) {
                // The effect reruns each time isLoading changes. When loading ends, a non-empty
                // sort list opens "sort-by", otherwise the first simple category opens, and with
                // neither it stays null. If the user had collapsed every row, the next load end
                // opens a row again.
                expandedCategoryId.value = if (sortCategoryList.isNotEmpty()) "sort-by"
                else simpleCategoryList.firstOrNull()?.id
            }
        },
    )

    // The title depends only on whether any sort options exist.
    val title = if (sortCategoryList.isNotEmpty()) {
        stringResource(CoreR.string.filters_and_sort_title)
    } else {
        stringResource(CoreR.string.catalogue_filters)
    }

    // The sheet takes 90% of the available height. The nested scroll interop connection passes
    // inner scrolling to a View-based parent that hosts this Compose content.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showProgressBar) {
            // weight(1f) fills the space above the apply button, so the spinner is centred there
            // and the button stays at the bottom.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                ProgressView(
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        } else {
            Text(
                modifier = Modifier.padding(
                    horizontal = theme.spacings.spacing16,
                    vertical = theme.spacings.spacing8,
                ),
                text = title,
                color = contentIntenseColor(theme),
                style = theme.typography.headingM,
            )
            // The tag list animates in and out as tags appear or disappear, and its reset controls
            // are hidden while loading.
            AnimatedVisibility(visible = resetFilterTags.isNotEmpty()) {
                ResetFilterTagList(
                    tagList = resetFilterTags,
                    showReset = !viewState.isLoading,
                    onTagClick = onFilterReset,
                    onResetAllFilters = onResetAllFilters,
                )
            }
            // Only this column scrolls. Its weight takes the remaining height, so the title above
            // and the apply button below stay fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Boolean filters come first, each followed by a full-width divider. Each toggle
                // lambda is keyed on onFilterUpdate and the filter, so it is rebuilt when either
                // one changes.
                booleanCategoryList.forEach { booleanCategory ->
                    BooleanFilterComponent(
                        loading = viewState.isLoading,
                        filter = booleanCategory,
                        onFilterToggle = remember(
                            key1 = onFilterUpdate,
                            key2 = booleanCategory,
                        ) {
                            {
                                // The filter's toggleFiltersId is sent as the value, with no value
                                // title and a sort flag of false.
                                onFilterUpdate(booleanCategory.id, booleanCategory.title, booleanCategory.toggleFiltersId, null, false)
                            }
                        },
                    )
                    HorizontalDivider(
                        color = borderThinColor(theme),
                    )
                }

                if (sortCategoryList.isNotEmpty()) {
                    // Expanding writes "sort-by", which replaces any other expanded id and so
                    // collapses the open category. Collapsing writes null. The row's four-argument
                    // updates are forwarded with the sort flag set to true.
                    SortCategoryExpandableRow(
                        sortList = sortCategoryList,
                        isDisabled = viewState.isLoading,
                        isExpanded = expandedCategoryId.value == "sort-by",
                        onExpand = remember(expandedCategoryId) {
                            { isExpanded: Boolean ->
                                expandedCategoryId.value = if (isExpanded) "sort-by" else null
                            }
                        },
                        onFilterUpdate = remember(
                            key1 = onFilterUpdate,
                        ) {
                            { id: String, type: String, value: String, valueTitle: String ->
                                onFilterUpdate(id, type, value, valueTitle, true)
                            }
                        },
                    )

                    // This divider is inset by the horizontal spacing, unlike the full-width
                    // dividers under boolean filters.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = theme.spacings.spacing16,
                        ),
                        color = borderThinColor(theme),
                    )
                }

                // Each category's onExpand is remembered per category, so expanding one writes its
                // id and closes whichever row was open. Its updates are forwarded with the sort
                // flag set to false.
                simpleCategoryList.forEach { category ->
                    FilterCategoryExpandableRow(
                        category = category,
                        isSelected = viewState.isLoading,
                        isExpanded = expandedCategoryId.value == category.id,
                        onExpand = remember(
                            key1 = category,
                        ) {
                            { isExpanded: Boolean ->
                                expandedCategoryId.value = if (isExpanded) category.id else null
                            }
                        },
                        onFilterUpdate = remember(
                            key1 = onFilterUpdate,
                        ) {
                            { id: String, type: String, value: String, valueTitle: String ->
                                onFilterUpdate(id, type, value, valueTitle, false)
                            }
                        },
                    )

                    // This inset divider follows every category row, including the last one.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = theme.spacings.spacing16,
                        ),
                        color = borderThinColor(theme),
                    )
                }
            }
        }
        // This Box sits outside the loading branch, so the apply button shows in both states,
        // pinned below the weighted content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(surfaceExtraLightColor(theme))
                .padding(
                    horizontal = theme.spacings.spacing24,
                    vertical = theme.spacings.spacing8,
                ),
        ) {
            // The button receives the search query, the product count and the loading flag.
            // Pressing it only calls onApplyFilters; the filter state itself is held by whoever
            // handles the update callbacks.
            ApplyFiltersButton(
                modifier = Modifier.fillMaxWidth(),
                searchQuery = viewState.searchQuery,
                resultCount = viewState.productCount,
                loading = viewState.isLoading,
                onClick = onApplyFilters,
            )
        }
    }
}
