/*
 * Draws one row for a boolean filter, with its title on the left and a switch on the right. The
 * title is kept to a single line. Each change of the switch is reported through onFilterToggle,
 * and the caller owns the selected state.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitch
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import app.ui.remember.contentIntenseColor

@Composable
internal fun BooleanFilterComponent(
    loading: Boolean,
    filter: ProductBooleanFilterUiModel,
    onFilterToggle: () -> Unit,
) {
    val spacings = LVAppDalteTiaTheme.spacings
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.spacing16, vertical = spacings.spacing24),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width the switch leaves, so long titles end in an
        // ellipsis instead of pushing the switch out of the row.
        Text(
            text = filter.title,
            modifier = Modifier
                .weight(1f)
                .padding(end = spacings.spacing16),
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LVAppDalteTiaTheme.typography.labelMRegular,
        )

        // The switch is disabled while loading or when the filter itself is disabled. Its checked
        // state comes only from filter.isSelected, and the new value from onCheckedChange is
        // dropped. So the row shows the change only once the caller supplies an updated filter.
        LVSwitch(
            enabled = !loading && filter.isEnabled,
            checked = filter.isSelected,
            onCheckedChange = { onFilterToggle() },
        )
    }
}
