/*
 * Draws one tappable quick-access filter category label that calls onClick when tapped. The
 * selected flag picks both the label's style and its colour: medium typography with intense
 * inverted content colour when selected, regular typography with subtle colour otherwise.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun QuickAccessFiltersCategory(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Scoping to the theme object lets spacings, typography and colors below be read without
    // qualification.
    with(LVAppDalteTiaTheme) {
        Box(
            modifier = modifier.clickableOnce(onClick = { onClick() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The child's align(Alignment.Center) overrides the Box's TopStart contentAlignment,
            // so the label sits centred inside the clickable area.
            Text(
                modifier = Modifier
                    .withSemanticsId("QAF_FilterCategoryName_text")
                    .align(Alignment.Center)
                    .padding(spacings.spacing8)
                    .conditional(selected.not()) {
                        // This extra 1dp horizontal padding is added on top of spacing8 only for
                        // unselected labels.
                        Modifier.padding(horizontal = 1.dp)
                    },
                text = label,
                style = if (selected) typography.labelSMedium else typography.labelSRegular,
                color = if (selected) colors.sem.invertContentIntense else colors.sem.invertContentSubtle
            )
        }
    }
}
