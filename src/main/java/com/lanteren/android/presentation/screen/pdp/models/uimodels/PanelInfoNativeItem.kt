/*
 * A panel entry whose body is a list of native blocks; title, starting state and tracking pass to
 * PanelInfoItem with the same defaults.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import com.lanteren.android.presentation.compose.components.CollapsingState

class PanelInfoNativeItem(
    val content: List<PanelInfoNativeBlock>,
    title: String,
    initialState: CollapsingState = CollapsingState.COLLAPSED,
    tracking: () -> Unit = {}
) : PanelInfoItem(title, initialState, tracking)
