/*
 * Renders one simple product filter as a column of rows, one per filter value: checkboxes when the
 * filter allows several selections, radio buttons otherwise. A row is enabled only when the whole
 * filter is not disabled and that value is enabled. Rows keep no selection state of their own. A
 * tap reports the value's toggle id and title through onFilterClick, and the checked state shown
 * comes from the model's isSelected on the next composition.
 */
package com.lanteren.android.presentation.screen.filter.components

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
import androidx.compose.ui.text.style.TextOverflow
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor

/**
 * A full-width row that is a single tap target. Tapping the row calls onChange with the current
 * selection, while tapping the checkbox calls it with the new checked value.
 */
@Composable
private fun FilterCheckboxItem(
    isDisabled: Boolean,
    title: String,
    isEnabled: Boolean,
    isSelected: Boolean,
    onChange: (String, Boolean) -> Unit,
) {
    // The row click and the checkbox share this one flag, so a disabled filter or a disabled value
    // blocks input from both.
    val enabled = !isDisabled && isEnabled
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(LVAppDalteTiaTheme.dimens.dimens55)
            .padding(
                end = LVAppDalteTiaTheme.spacings.spacing16
            )
            .clickableOnce(
                enabled = enabled,
                onClick = {
                    onChange(title, isSelected)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        LVCheckbox(
            enabled = enabled,
            checked = isSelected,
            onChecked = {
                onChange(title, it)
            }
        )
        // A weight with fill set to false lets the title shrink and ellipsize on one line without
        // stretching across the row.
        Text(
            modifier = Modifier.weight(1f, false),
            text = title,
            // Text color depends on whether the item is enabled
            color = if (enabled) LVAppDalteTiaTheme.contentIntenseColor else LVAppDalteTiaTheme.contentSubtleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LVAppDalteTiaTheme.typography.labelMRegular
        )
    }
}

@Composable
fun TextFilterComponent(
    isDisabled: Boolean,
    filter: ProductFilterDataTypeUiModel.Simple,
    onFilterClick: (String, String) -> Unit
) {

    Column(
        modifier = Modifier.padding(
            bottom = LVAppDalteTiaTheme.spacings.spacing16
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Multi-select filters show checkboxes and single-select filters show radio buttons. In
        // both cases only the value's toggle id and title are reported, and the caller applies the
        // selection change.
        if (filter.multiSelect) {
            // The checkbox callback's arguments are ignored, so the same id and title pair is
            // reported whichever part was tapped. A value without a toggle id is reported with an
            // empty id rather than skipped.
            filter.values.forEach { model ->
                FilterCheckboxItem(
                    isDisabled =  isDisabled,
                    title = model.title,
                    isEnabled = model.isEnabled,
                    isSelected = model.isSelected,
                    onChange = { _, _ ->
                        onFilterClick(model.toggleFiltersId.orEmpty(), model.title)
                    }
                )
            }
        } else {
            // Radio rows apply the same enabled rule inline and the same fixed row height as
            // checkbox rows.
            filter.values.forEach { model ->
                LVRadioButtonBlock(
                    modifier = Modifier.height(LVAppDalteTiaTheme.dimens.dimens55),
                    title = model.title,
                    enabled = !isDisabled && model.isEnabled,
                    checked = model.isSelected,
                    onChecked = {
                        onFilterClick(model.toggleFiltersId.orEmpty(), model.title)
                    }
                )
            }
        }

    }
}
