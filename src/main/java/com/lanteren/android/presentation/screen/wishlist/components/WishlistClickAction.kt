/*
 * Runs one of four actions when called with no arguments, chosen by kind and cast from target:
 * show a bottom sheet, send Chat to a contact callback, run a callback, or clear focus.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.ui.focus.FocusManager

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsMethod

class WishlistClickAction(
    val target: Any,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> (target as LVModalBottomSheetState).show()
            1 -> (target as Function1<ContactUsMethod, Unit>).invoke(ContactUsMethod.Chat)
            2 -> (target as Function0<Unit>).invoke()
            else -> (target as FocusManager).clearFocus()
        }
    }
}
