/*
 * Renders a cart notification as a lazy list item. It builds display data from the notification's
 * icon and context-resolved text, shows it with horizontal padding, and then adds a spacer. The
 * notification gets the click modifier only when it is a commercial notification with a non-blank
 * modal title and non-blank modal content.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.remember.heightSpacing24
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.presentation.compose.components.LVNotificationData
import com.lanteren.android.presentation.screen.cart.CommercialNotification
import com.lanteren.android.presentation.screen.cart.GenericNotification
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartNotification

internal class NativeCartNotificationItem(
    private val notification: GenericNotification,
    private val context: Context,
    private val padding: Dp,
    private val action: (Any?, Any?, Any?) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The text is resolved with the Context passed at construction, not one read from the
        // composition.
        val notificationData = LVNotificationData(
            icon = notification.icon,
            text = notification.resolveText(context)
        )
        // For example, a commercial notification titled "Offer" with blank modal content fails the
        // condition, so the action modifier is not applied.
        NativeCartNotification(
            modifier = Modifier
                .padding(horizontal = padding)
                .conditional(
                    condition = notification is CommercialNotification && !notification.modalTitle.isNullOrBlank() && !notification.modalContent.isNullOrBlank(),
                    modify = NativeCartActionModifier(action)::invoke
                ),
            data = notificationData,
        )
        Spacer(modifier = Modifier.heightSpacing24())
    }
}
