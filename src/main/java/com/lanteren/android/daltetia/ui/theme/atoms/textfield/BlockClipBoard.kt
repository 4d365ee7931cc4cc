/*
 * Supplies a Compose text toolbar that never appears: status always reports Hidden and hide does
 * nothing.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

internal object BlockClipBoard : TextToolbar {
    private val hiddenStatus = TextToolbarStatus.Hidden
    override val status: TextToolbarStatus
        get() = hiddenStatus

    override fun hide() {}
    /**
     * Ignores the request, so the copy, paste, cut and select-all callbacks are never invoked.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
    }
}
