/*
 * A collapsible panel entry whose body is an optional introduction plus a required description;
 * title, starting state and tracking go unchanged to PanelInfoItem.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import com.lanteren.android.presentation.compose.components.CollapsingState

class PanelInfoHtmlItem(
    val introduction: String? = null,
    val description: String,
    title: String,
    initialState: CollapsingState = CollapsingState.COLLAPSED,
    tracking: () -> Unit = {}
) : PanelInfoItem(title, initialState, tracking)
