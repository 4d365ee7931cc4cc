/*
 * Semantics block that registers the measurer as the node's design-info provider, so tooling can
 * query layout design information through semantics.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.constraintlayout.compose.setDesignInfoProvider

private class DesignInfoSemanticsBlock constructor(
    private val `$measurer`: androidx.constraintlayout.compose.Measurer2
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver): Unit {
        receiver.setDesignInfoProvider(`$measurer`)
    }
}
