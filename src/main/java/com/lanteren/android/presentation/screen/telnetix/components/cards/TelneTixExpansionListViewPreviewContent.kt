/*
 * Previews the expansion list with four panels whose titles and descriptions differ only in their
 * number, so each panel can be told apart when it is expanded.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionPanelUiModel

@Composable
internal fun TelneTixExpansionListViewPreviewContent() {
    // Each title starts with a space, which is kept as written. Both click handlers take two
    // arguments and ignore them, so expanding or collapsing a panel calls nothing outside the
    // view.
    TelneTixExpansionListView(section = TelneTixExpansionListUiModel(key
        = "mock_key", expansions = listOf(TelneTixExpansionPanelUiModel(title =
        " Title 1: How can I get my Norvane product repaired?", description =
        "Description 1: You can bring your item to any Norvane store."),
        TelneTixExpansionPanelUiModel(title =
        " Title 2: How can I get my Norvane product repaired?", description =
        "Description 2: You can bring your item to any Norvane store."),
        TelneTixExpansionPanelUiModel(title =
        " Title 3: How can I get my Norvane product repaired?", description =
        "Description 3: You can bring your item to any Norvane store."),
        TelneTixExpansionPanelUiModel(title =
        " Title 4: How can I get my Norvane product repaired?", description =
        "Description 4: You can bring your item to any Norvane store."))),
      onExpansionClick = { _, _ -> }, onCollapseClick = { _, _ -> })
  }
