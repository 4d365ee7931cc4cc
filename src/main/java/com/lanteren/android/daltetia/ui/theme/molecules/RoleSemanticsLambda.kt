/*
 * One class stands in for several single-argument lambdas that share an enabled flag and a click
 * callback. Mode 0 writes button semantics. Modes 1 and 2 build a NotificationItemOnDispose or a
 * WishlistProductItemOnDispose. Any other mode ignores its argument and may call onClick directly.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import app.callbacks.ActionInvoker
import com.lanteren.android.presentation.screen.account.inbox.components.NotificationItemOnDispose
import com.lanteren.android.presentation.screen.wishlist.components.WishlistProductItemOnDispose

class RoleSemanticsLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The mode selects which of the shared lambdas this instance stands for.
        return when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 receives anything other than a
                // SemanticsPropertyReceiver.
                value as SemanticsPropertyReceiver
                value.role = Role.Button
                // A disabled node is marked disabled and gets no click action. Otherwise, onClick
                // is wrapped in an ActionInvoker.
                if (!enabled) value.disabled()
                else value.onClick(action = ActionInvoker(onClick, 14))
                Unit
            }
            1 -> {
                NotificationItemOnDispose(enabled, onClick)
            }
            2 -> {
                WishlistProductItemOnDispose(enabled, onClick)
            }
            else -> {
                // In this branch, onClick runs only when enabled is false. When enabled is true,
                // nothing happens.
                if (!enabled) onClick()
                Unit
            }
        }
    }
}
