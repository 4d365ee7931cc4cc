/*
 * Adapts a link callback to the screen's navigation callback by wrapping each clicked
 * ValmeFenUiModel in an OnValmeFenClick event.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType

/**
 * Forwards a contribution link click as a navigation event.
 */
class ValmeFenClick(
    private val onClick: (TelneTixNavigationType) -> Unit,
) : (ValmeFenUiModel) -> Unit {
    override fun invoke(link: ValmeFenUiModel) {
        onClick(TelneTixNavigationType.OnValmeFenClick(link))
    }
}
