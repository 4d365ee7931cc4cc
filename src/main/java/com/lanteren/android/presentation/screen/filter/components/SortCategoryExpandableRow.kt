/*
 * Renders a collapsible "sort by" section: a clickable header row asks the caller to toggle
 * expansion, and while expanded, a radio block appears for each sort option. All state is hoisted,
 * because expansion comes from isExpanded and each option's checked state comes from its
 * isSelected flag. So the section only changes after the caller handles onExpand or onFilterUpdate
 * and recomposes it with new values.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor

/**
 * Holds no state of its own, so the caller must update isExpanded and the isSelected flags in
 * sortList for any click to show on screen.
 */
@Composable
fun SortCategoryExpandableRow(
    sortList: List<ProductSortUiModel>,
    isDisabled: Boolean,
    isExpanded: Boolean,
    onExpand: (isExpanded: Boolean) -> Unit,
    onFilterUpdate: (filterId: String, sortTitle: String, minPrice: String, maxPrice: String) -> Unit,
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.DropdownList) {
                    // Sends the inverted current flag, for example false becomes true, and leaves
                    // the actual toggle to the caller.
                    onExpand(!isExpanded)
                }
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                    vertical = LVAppDalteTiaTheme.spacings.spacing24
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight of 1f gives the label all width left after the icon, so the icon stays at
            // the end and a long label is cut to one line with an ellipsis.
            Text(
                text = stringResource(id = CoreR.string.sort_by),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = LVAppDalteTiaTheme.spacings.spacing16),
                color = LVAppDalteTiaTheme.contentIntenseColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LVAppDalteTiaTheme.typography.labelMMedium,
            )
            // The icon's look follows only isExpanded, so it stays in step with the list below.
            LVExpandableListAnimatedIcon(
                expanded = isExpanded
            )

        }
        //sort by data
        AnimatedVisibility(visible = isExpanded) {
            // With an empty sortList, the expanded area holds nothing but its bottom padding.
            Column(
                modifier = Modifier.padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing16
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Options appear in list order; isDisabled overrides each option's own isEnabled
                // flag, and a click ignores the new checked value and reports the option's id and
                // title with empty min and max price strings.
                sortList.forEach { sort ->
                    LVRadioButtonBlock(
                        modifier = Modifier.height(
                            LVAppDalteTiaTheme.dimens.dimens55
                        ),
                        title = sort.title,
                        checked = sort.isSelected,
                        enabled = (!isDisabled && sort.isEnabled),
                        onChecked = { _ ->
                            onFilterUpdate(sort.id, sort.title, "", "")
                        }
                    )
                }
            }
        }
    }
}
