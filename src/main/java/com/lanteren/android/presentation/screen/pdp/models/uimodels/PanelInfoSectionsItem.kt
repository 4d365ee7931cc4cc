/*
 * A panel entry with a description plus a list of text-and-image sections; title, starting state
 * and tracking pass to PanelInfoItem, defaulting to collapsed and a no-op callback.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import com.lanteren.android.presentation.compose.components.CollapsingState

class PanelInfoSectionsItem(
    val description: String,
    val sections: List<PanelInfoHtmlSection>,
    title: String,
    initialState: CollapsingState = CollapsingState.COLLAPSED,
    tracking: () -> Unit = {}
) : PanelInfoItem(title, initialState, tracking)
