/*
 * Shows snackbars on the product list screen for paging failures and wishlist feedback. Each error
 * check guards a LaunchedEffect keyed on Unit, so its snackbar shows once each time the error
 * state appears, and the effect is cancelled if the state clears. A refresh error is shown only
 * when items are already on screen and the caller does not suppress it. Wishlist messages are
 * announced for accessibility, then shown one at a time, and an action tap is passed to
 * onSnackbarClick only for add-to-wishlist notifications.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.AddedToWishlistAction
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun PLPSnackBar(
    snackBarHostState: SnackbarHostState,
    items: LazyPagingItems<PLPItemUiModel>,
    suppressRefreshError: Boolean = false,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    onSnackbarClick: () -> Unit,
    trackFilterError: () -> Unit,
) {
    val context = LocalContext.current
    val notificationBuilder = requireNotificationBuilder()

    if (items.loadState.append is LoadState.Error) {
        // The Unit key stops recompositions during the same error from showing the snackbar again;
        // a new append error after recovery enters composition anew and shows it again.
        LaunchedEffect(Unit) {
            snackBarHostState.showSnackbar(
                notificationBuilder
                    .buildNotification(StringResourceUiModel.ResId(CoreR.string.error_generic), false)
                    .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            )
        }
    }

    // Requiring itemCount > 0 limits this snackbar to lists that still show items; with zero items
    // nothing is shown here.
    if (items.loadState.refresh is LoadState.Error && items.itemCount > 0 && !suppressRefreshError) {
        LaunchedEffect(Unit) {
            // Tracking runs before showSnackbar, which suspends until the snackbar goes away, so
            // it is recorded once per error even if the snackbar is cancelled.
            trackFilterError()
            snackBarHostState.showSnackbar(
                notificationBuilder
                    .buildNotification(StringResourceUiModel.ResId(CoreR.string.filter_errormessage), false)
                    .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            )
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an earlier message when a new one arrives, so that
        // message's pending showSnackbar result is dropped and no click is forwarded for it.
        wishlistFeedback.collectLatest { feedback ->
            when (feedback) {
                is PLPWishlistFeedbackUiModel.Message -> {
                    AccessibilityUtils.announce(
                        context = context,
                        message = feedback.notification.message
                            .resolve(context = context),
                    )
                    val result = snackBarHostState
                        .showSnackbar(
                            feedback.notification
                                .toSnackbarVisuals(
                                    context = context,
                                    colorScheme = LVColorScheme.DEFAULT,
                                ),
                        )

                    // showSnackbar returns ActionPerformed only when the action button was tapped;
                    // a timeout or swipe returns Dismissed, and other action types never trigger
                    // the callback.
                    if (feedback.notification.action is AddedToWishlistAction &&
                        result == SnackbarResult.ActionPerformed
                    ) {
                        onSnackbarClick()
                    }
                }
                else -> Unit
            }
        }
    }
}
