/*
 * Adapts onNavigate to a link callback: every link, push-notification ones included, becomes an
 * OnValmeFenClick request without a permission check or tracking.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType

/**
 * Forwards a contribution-link click to the owner's navigation.
 */
private class ValmeFenClickAction(
    private val onNavigate: (TelneTixNavigationType) -> Unit,
) : (ValmeFenUiModel) -> Unit {
    override fun invoke(valmeFen: ValmeFenUiModel) {
        onNavigate(TelneTixNavigationType.OnValmeFenClick(valmeFen))
    }
}
