/*
 * Draws the quick-access filter bar above a product list. It has an optional line of simple filter
 * values, then a bottom row with a boolean filter area on the left and a sort dropdown on the
 * right. The boolean area is either a single inline switch or a "more filters" dropdown. Haptics
 * and the context are read once in the composable and handed to onBooleanFilterToggled, so the
 * switch and its surrounding row share one path: haptic feedback, an update tagged
 * FilterType.BOOLEAN, then a spoken loading announcement. Simple filter taps repeat that sequence
 * inline with FilterType.SIMPLE. The only state held here is a flag that limits swipe tracking to
 * one call per filter id.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitch
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Stateless apart from the swipe-tracking flag: every selection, dropdown opening and tracking
 * event is reported through the callbacks, and the caller is expected to recompose with updated
 * lists and flags.
 */
@Composable
fun QuickAccessFiltersContainerContent(
    modifier: Modifier = Modifier,
    showAll: Boolean,
    isSortExpanded: Boolean,
    model: ProductFiltersCategoryUiModel?,
    filterBooleanList: List<ProductBooleanFilterUiModel>,
    filterSortByList: List<ProductSortUiModel>,
    type: FiltersDropDownType?,
    isEnabled: Boolean,
    onQuickAccessFilterUpdate: (String, FilterType) -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
    trackQuickAccessFilterVisibility: () -> Unit,
    trackSimpleFiltersSwipe: (String) -> Unit
) {
    // Captured here because onBooleanFilterToggled is a plain function and cannot read composition
    // locals itself.
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current

    // Runs on first composition and again each time showAll changes, but the visibility callback
    // fires only when the new value is true, so hiding the bar never tracks anything.
    LaunchedEffect(showAll) {
        if (showAll) trackQuickAccessFilterVisibility()
    }

    // The extra top padding of spacing16 is applied only while the sort dropdown is collapsed.
    Column(
        modifier = Modifier
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
            .conditional(!isSortExpanded) {
                Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only Simple data draws a value line; Range data, any other type and a null model draw
        // nothing, so only the bottom row remains. Inside the Simple branch model is non-null,
        // because data could only be read from it.
        when (val data = model?.data) {
            is ProductFilterDataTypeUiModel.Simple -> {

                // Survives recomposition; the effect below re-arms it to true whenever model.id
                // changes, so each newly shown filter can be tracked once.
                val firstDraw = remember { mutableStateOf(true) }
                LaunchedEffect(model.id) {
                    firstDraw.value = true
                }
                // Reading the state value here subscribes this scope, so after the first tracked
                // swipe SimpleFilterLine is recomposed with trackSwipes set to false.
                val isFirstDraw = firstDraw.value

                val filter = data
                val filterId = model.id
                SimpleFilterLine(
                    filterId = filterId,
                    filter = filter,
                    announce = isEnabled,
                    onQuickAccessFilterValueClick = { id ->
                        if (isEnabled) {
                            // Taps are ignored entirely while the bar is disabled; otherwise the
                            // order is feedback, update, then the loading announcement for screen
                            // readers.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onQuickAccessFilterUpdate(id, FilterType.SIMPLE)
                            AccessibilityUtils.announce(
                                context,
                                context.getString(CoreR.string.alt_loading_status)
                            )
                        }
                    },
                    trackSwipes = isFirstDraw,
                    // Tracks only the first swipe until the filter changes
                    trackSimpleFiltersSwipe = {
                        if (firstDraw.value) {
                            // The flag is cleared before the callback runs, so later swipes on the
                            // same filter are dropped. For example, two swipes on filter "a" track
                            // "a" once; when model.id becomes "b" the flag resets and the next
                            // swipe tracks "b".
                            firstDraw.value = false
                            trackSimpleFiltersSwipe(model.id)
                        }
                    }
                )
            }

            is ProductFilterDataTypeUiModel.Range -> Unit

            else -> Unit
        }

        // Spans the full width so SpaceBetween pushes the boolean area to the start and the sort
        // dropdown to the end. The two padding calls add up to 20 on top and 4 on the bottom.
        Row(

            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing4)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes half the width and is built on the caller's modifier, so it reserves that
            // space even when the boolean list is empty and nothing is drawn in it.
            Row(
                modifier = modifier
                    .fillMaxWidth(0.5f)
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing12
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // An empty list leaves this half blank, exactly one filter gets an inline switch,
                // and two or more collapse into a dropdown.
                if (filterBooleanList.isNotEmpty()) {
                    if (filterBooleanList.size == 1) {
                        val filterBooleanModel = filterBooleanList.first()
                        // The whole row is a single toggleable with the Switch role and merged
                        // semantics, so the label and the switch are announced as one control. Its
                        // isEnabled check is repeated inside onBooleanFilterToggled.
                        Row(
                            modifier = Modifier
                                .withSemanticsId("QAF_BooleanFilterItem_view")
                                .semantics(mergeDescendants = true) {}
                                .toggleable(
                                    value = filterBooleanModel.isSelected,
                                    enabled = filterBooleanModel.isEnabled,
                                    role = Role.Switch,
                                    onValueChange = {
                                        if (isEnabled) {
                                            onBooleanFilterToggled(
                                                isEnabled,
                                                haptic,
                                                onQuickAccessFilterUpdate,
                                                context,
                                                filterBooleanModel
                                            )
                                        }
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Keyed on the selection, so the switch is disposed and recreated
                            // whenever isSelected flips instead of keeping state from its previous
                            // composition.
                            key(filterBooleanModel.isSelected) {
                                // Tapping the switch directly goes through the same helper as
                                // tapping the row, so both paths send the same update.
                                LVSwitch(
                                    modifier = modifier.withTestTag(
                                        "QAF_BooleanFilterSwitchButtonItem_button"
                                    ),
                                    enabled = filterBooleanModel.isEnabled,
                                    checked = filterBooleanModel.isSelected,
                                    scheme = LVColorScheme.INVERT,
                                    onCheckedChange = {
                                        onBooleanFilterToggled(
                                            isEnabled,
                                            haptic,
                                            onQuickAccessFilterUpdate,
                                            context,
                                            filterBooleanModel
                                        )
                                    }
                                )
                            }
                            // Vertically centred on its own, even though the enclosing row aligns
                            // its children to the top.
                            Text(
                                modifier = Modifier
                                    .padding(start = LVAppDalteTiaTheme.spacings.spacing8)
                                    .align(Alignment.CenterVertically)
                                    .withSemanticsId("QAF_BooleanFilterNameItem_text"),
                                text = filterBooleanModel.title,
                                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                            )
                        }
                    } else {
                        // The first Boolean argument is true while the open dropdown type is
                        // MORES_FILTERS; the second is true when any boolean filter in the list is
                        // selected.
                        QuickAccessFiltersDropdown(
                            Modifier
                                .withSemanticsId("QAF_MoreFilters_button")
                                .padding(end = LVAppDalteTiaTheme.spacings.spacing16)
                                .wrapContentWidth()
                                .semantics {
                                    // Gives the dropdown the Button role for accessibility
                                    // services.
                                    role = Role.Button
                                },
                            stringResource(CoreR.string.more_filters),
                            "QAF_MoreFiltersName_text",
                            type == FiltersDropDownType.MORES_FILTERS,
                            filterBooleanList.any { it.isSelected },
                            onMoreBooleansClicked
                        )
                    }
                }
            }

            // Shown only when there are sort options; it uses the same dropdown component with
            // SORT_BY as its open type and the selection state of the sort list.
            if (filterSortByList.isNotEmpty()) {
                QuickAccessFiltersDropdown(
                    Modifier
                        .withSemanticsId("QAF_SortByFiltersItem_button")
                        .padding(end = LVAppDalteTiaTheme.spacings.spacing16)
                        .wrapContentWidth()
                        .semantics {
                            role = Role.Button
                        },
                    stringResource(CoreR.string.sort_by),
                    "QAF_SortByFiltersItem_text",
                    type == FiltersDropDownType.SORT_BY,
                    filterSortByList.any { it.isSelected },
                    onSortByClicked
                )
            }

        }
    }
}

/**
 * Shared by the boolean row and its switch. It does nothing when the bar is disabled; otherwise it
 * gives haptic feedback, sends the filter's toggle id with FilterType.BOOLEAN, and announces the
 * loading status.
 */
fun onBooleanFilterToggled(
    isEnabled: Boolean,
    haptic: HapticFeedback,
    onQuickAccessFilterUpdate: (String, FilterType) -> Unit,
    context: Context,
    filterBooleanModel: ProductBooleanFilterUiModel
) {
    if (isEnabled) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        // A null toggleFiltersId is sent as an empty string rather than skipping the update.
        onQuickAccessFilterUpdate(filterBooleanModel.toggleFiltersId ?: "", FilterType.BOOLEAN)
        val contentDescription = context.getString(CoreR.string.alt_loading_status)
        AccessibilityUtils.announce(context, contentDescription)
    }
}
