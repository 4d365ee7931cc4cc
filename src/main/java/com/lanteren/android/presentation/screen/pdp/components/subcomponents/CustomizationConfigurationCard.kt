/*
 * Renders a customization summary card whose header row either toggles the detail lines or offers
 * an edit link, depending on the CustomizationCardState variant. The only state is the saveable
 * expanded flag, which decides whether informationList is drawn at all.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkSmall
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Card of a product's customization: its title, then one "title: value" line per piece of
 * information. [CustomizationCardState.Expand] folds the lines under the title row (open or closed
 * at first as the state says); [CustomizationCardState.Modify] always shows them with a link that
 * calls the state's onClick.
 */
@Composable
fun CustomizationConfigurationCard(
    modifier: Modifier = Modifier,
    customizationConfiguration: CustomizationConfigurationUiModel,
    state: CustomizationCardState,
) {
    val theme = LVAppDalteTiaTheme
    // The flag is saved across configuration changes and is not keyed on state. Expand starts from
    // isExpandedByDefault and Modify starts at true, and a later change of state does not reset
    // the flag.
    var expanded by rememberSaveable {
        mutableStateOf((state as? CustomizationCardState.Expand)?.isExpandedByDefault ?: true)
    }
    Column(
        modifier = modifier
            .background(theme.colors.sem.surfaceExtraLight, theme.shapes.radius4)
            .padding(theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing8),
    ) {
        // Only the Expand variant makes the row clickable. With Modify nothing can flip expanded,
        // so the lines stay visible.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (state is CustomizationCardState.Expand) Modifier.clickable { expanded = !expanded } else Modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = customizationConfiguration.title,
                style = theme.typography.labelSRegular,
                color = theme.colors.sem.contentIntense,
            )
            // The right-hand side follows the variant: an animated expand icon for Expand, and the
            // edit link wired to the state's onClick for Modify.
            when (state) {
                is CustomizationCardState.Expand -> LVExpandableListAnimatedIcon(expanded = expanded)
                is CustomizationCardState.Modify ->
                    LVLinkSmall(text = stringResource(CoreR.string.alt_edit), onClick = state.onClick)
            }
        }
        if (expanded) {
            // A line reads "title: value" when a title exists and the bare value otherwise. For
            // example, title "Initials" and value "AB" give "Initials: AB", and a null title gives
            // "AB".
            customizationConfiguration.informationList.forEach { information ->
                Text(
                    text = information.title?.let { "$it: ${information.value}" } ?: information.value,
                    style = theme.typography.bodyS,
                    color = theme.colors.sem.contentSubtle,
                )
            }
        }
    }
}
