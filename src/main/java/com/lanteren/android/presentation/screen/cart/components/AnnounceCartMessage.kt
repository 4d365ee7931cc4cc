/*
 * Sends an accessibility announcement of a cart message through the system accessibility service,
 * but only while the cart state reports loading and accessibility is enabled.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.pdp.ar.PlatformCompat

internal fun announceCartMessage(
    context: Context,
    message: String,
    state: State<NativeCartViewState>
) {
    // Reads the current snapshot of the state, so when the loading flag is false the message is
    // dropped and nothing is sent.
    if (!state.value.isCartLoading) return
    val accessibilityManager = context.applicationContext
        .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (accessibilityManager.isEnabled) {
        // From API level R the event comes from the shared compatibility helper, while earlier
        // levels use the deprecated obtain call with the announcement type.
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PlatformCompat.createAccessibilityEvent()
        } else {
            @Suppress("DEPRECATION")
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
        event.packageName = context.packageName
        @Suppress("DEPRECATION")
        event.text.add(message)
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
