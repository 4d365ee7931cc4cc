/*
 * Renders a section of titled panels that each reveal a description when their header row is
 * tapped. TelneTixExpansionListView walks the section's expansions and builds one
 * ExpansionPanelItem per entry, wrapping the caller's callbacks so they receive that entry's index
 * and the section key. Each item keeps its own expanded flag, starts collapsed, and reports expand
 * or collapse to the caller before flipping the flag. A divider follows every item except the
 * last.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import app.ui.remember.borderThinColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.contentIntenseColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionPanelUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * One panel: a tappable header row with the title and an animated icon, plus the description shown
 * only while expanded.
 */
@Composable
private fun ExpansionPanelItem(
    item: TelneTixExpansionPanelUiModel,
    isLast: Boolean,
    onExpansionClick: () -> Unit = {},
    onCollapseClick: () -> Unit = {}
) {
    val theme = LVAppDalteTiaTheme
    // The flag lives only in this composable and is remembered by its position in the caller's
    // loop, so every panel starts collapsed and toggles on its own.
    var expanded by remember { mutableStateOf(false) }
    // Accessibility services read this as the row's state, so it must follow the same flag the
    // icon and description use.
    val stateDes = stringResource(if (expanded) CoreR.string.alt_expanded else CoreR.string.alt_collapsed)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .clickableOnce {
                    // The callback is picked from the state before the toggle, so tapping an
                    // expanded panel reports a collapse and tapping a collapsed one reports an
                    // expansion.
                    if (expanded) onCollapseClick() else onExpansionClick()
                    expanded = !expanded
                }
                .padding(horizontal = theme.spacings.spacing16, vertical = theme.spacings.spacing24)
                .semantics { stateDescription = stateDes},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = theme.spacings.spacing16),
                text = item.title,
                color = theme.colors.contentIntenseColor,
                style = theme.typography.labelMMedium
            )

            LVExpandableListAnimatedIcon(
                expanded = expanded,
                size = theme.dimens.dimens24
            )
        }

        // The description leaves composition when collapsed and animates in and out when the flag
        // changes.
        AnimatedVisibility(visible = expanded) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = theme.spacings.spacing16,
                        end = theme.spacings.spacing16,
                        bottom = theme.spacings.spacing24
                    ),
                text = item.description,
                color = theme.colors.contentSubtleColor,
                style = theme.typography.bodyM
            )
        }
        // With three items, indices 0 and 1 get a divider and index 2 does not, so the list ends
        // without a trailing line.
        if (isLast.not()) {
            HorizontalDivider(
                modifier = Modifier.height(theme.dimens.dimens1),
                color = theme.colors.borderThinColor
            )
        }
    }
}

@Composable
fun TelneTixExpansionListView(
    modifier: Modifier = Modifier,
    section: TelneTixExpansionListUiModel,
    onExpansionClick: (Int, String) -> Unit,
    onCollapseClick: (Int, String) -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // An empty expansions list draws nothing, since lastIndex is -1 and the loop never runs.
        section.expansions.forEachIndexed { index, item ->
            val isLast = (index == section.expansions.lastIndex)
            // Each lambda captures this entry's index and the section key, so the item itself
            // needs no knowledge of its place in the list.
            val onClickExpansion = { onExpansionClick(index, section.key) }
            val onClickCollapse = { onCollapseClick(index, section.key) }
            ExpansionPanelItem(item, isLast, onClickExpansion, onClickCollapse)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewTelneTixExpansionList() {
    LVAppDalteTiaTheme {
        // Passing false for isLast makes the preview show the divider below the single panel.
        ExpansionPanelItem(TelneTixExpansionPanelUiModel("title 1", "Description 1"), false, {}, {})
    }
}
