/*
 * Renders one filter category as a tappable header row that expands to show its choosable values,
 * and reports picks to the caller. The expanded state lives outside: the header click only asks
 * the parent to flip it through onExpand, and the row redraws from the new isExpanded value. When
 * expanded, the category's values are shown either as text or as image filters, and each pick is
 * forwarded with the category's id and title.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow

import app.ui.remember.contentIntenseColor

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel

/**
 * Parameters passed to onFilterUpdate, in order: category id, category title, picked value, picked
 * label.
 */
@Composable
fun FilterCategoryExpandableRow(
    category: ProductFiltersCategoryUiModel,
    isSelected: Boolean,
    isExpanded: Boolean,
    onExpand: (Boolean) -> Unit,
    onFilterUpdate: (String, String, String, String) -> Unit
) {
    val data = category.data
    // Only Simple category data can be drawn here, so any other data type composes nothing at all.
    if (data !is ProductFilterDataTypeUiModel.Simple) return

    LVAppDalteTiaTheme.run {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header is the click target, and its click passes the opposite of the
            // current isExpanded, so expanding or collapsing only happens if the parent feeds the
            // new value back.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    role = Role.DropdownList,
                    onClick = { onExpand(!isExpanded) }
                )
                .padding(
                    horizontal = spacings.spacing16,
                    vertical = spacings.spacing24
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight lets the title take the remaining width and be cut to one ellipsized
                // line, so the icon is never pushed off the row.
                Text(
                    text = category.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = spacings.spacing16),
                    color = LVAppDalteTiaTheme.contentIntenseColor(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = typography.labelMMedium
                )
                LVExpandableListAnimatedIcon(expanded = isExpanded)
            }
            AnimatedVisibility(visible = isExpanded) {
                // Any value without an image switches the whole category to text filters
                val isTextFilterComponent = data.values.any { it.image == null }

                when (isTextFilterComponent) {
                    // For example, three values where one has no image land here, not in the image
                    // variant.
                    true -> TextFilterComponent(isSelected, data) { value, label ->
                        onFilterUpdate(category.id, category.title, value, label)
                    }
                    // A null label from the image variant is sent as an empty string, keeping all
                    // four callback arguments non-null.
                    false -> ImageFilterComponent(isSelected, data) { value, label ->
                        onFilterUpdate(category.id, category.title, value, label.orEmpty())
                    }
                }
            }
        }
    }
}
