/*
 * Shows a notification as a snackbar styled with the default color scheme. When the user taps the
 * snackbar's action, it opens the wishlist page if the notification's action is the go-to-wishlist
 * kind.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.cart.CartNotificationAction
import com.lanteren.android.presentation.screen.cart.NativeCartDestinations
import com.lanteren.android.presentation.screen.cart.toIntent

internal suspend fun showNotificationSnackbar(
    notification: NotificationUiModel,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Suspends until the snackbar is dismissed or its action is pressed, so the calling coroutine
    // stays busy for that whole time.
    val result = snackbarHostState.showSnackbar(
        notification.toSnackbarVisuals(
            colorScheme = LVColorScheme.DEFAULT,
            context = context
        )
    )
    // Both conditions must hold, so a plain dismissal, or an action pressed on any other
    // notification type, starts nothing.
    if (result == SnackbarResult.ActionPerformed &&
        notification.action is CartNotificationAction.GoToWishlist
    ) {
        NativeCartDestinations.ToWishlistPage().toIntent(context).startIntentActivity(
            context = context
        )
    }
}
