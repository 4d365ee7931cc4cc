/*
 * Turns each notification from the PDP view model into haptic, spoken and visual feedback, in that
 * order, then lets the snackbar result decide whether to leave the PDP for the wishlist. It must
 * run in a coroutine and suspends for as long as the notification flow keeps emitting.
 */
package com.lanteren.android.presentation.screen.pdp

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.utils.AccessibilityUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [PdpViewModel.notification] and shows each one in the PDP snackbar, with
 * long-press haptic feedback when requested and an accessibility announcement. When the
 * snackbar action of a "Go to wishlist" notification is performed, opens the wishlist page.
 */
internal suspend fun PdpActivity.collectPdpNotifications(
    context: Context,
    snackbarHostState: SnackbarHostState,
    state: State<PdpViewState>,
    haptic: HapticFeedback,
) {
    // collectLatest cancels the handling of a notification whose snackbar is still showing when a
    // newer one arrives, so the older one's wishlist check never runs.
    viewModel.notification.collectLatest { notification ->
        if (notification == null) return@collectLatest
        if (notification.haptic) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        AccessibilityUtils.announce(
            context = context,
            message = notification.message.resolve(context),
        )
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so the
        // check below runs only after that.
        val result = snackbarHostState.showSnackbar(
            notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT),
        )
        if (
            result == SnackbarResult.ActionPerformed &&
            notification.action == ProductNotificationAction.GoToWishlist
        ) {
            // Store mode is read when the action is performed, not when the notification arrived.
            val destination: PdpDestinations = PdpDestinations.ToWishlistPage(state.value.isStoreMode)
            destination.toIntent(this@collectPdpNotifications).launchIntent(customizationLauncher)
        }
    }
}
