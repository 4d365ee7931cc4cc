/*
 * Draws the inbox screen from the inbox view model's state and picks one of four screens: loading,
 * error, the opt-in screen for an empty list, or the notification list. Each screen gets the same
 * top bar, and only the list screen adds the question button. The permissions view model supplies
 * both a view state for the opt-in screen and a stream of events, and each event triggers the
 * inbox view model's dismiss. A notification dialog can be drawn over whichever screen is chosen,
 * and every user action is passed up through the callbacks.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.account.inbox.InboxViewModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun InboxComposable(
    viewModel: InboxViewModel,
    permissionsViewModel: PermissionsViewModel,
    onBackPressed: () -> Unit,
    onActivateNotificationsClicked: () -> Unit,
    onSeePrivacyClicked: () -> Unit,
    onNotificationClicked: (InboxNotificationUiModel) -> Unit,
    onNotificationLongClicked: (InboxNotificationUiModel) -> Unit,
    onPopupDismissed: () -> Unit,
    onItemExpanded: (InboxNotificationUiModel) -> Unit,
    onItemCollapsed: (InboxNotificationUiModel) -> Unit,
    onDeleteClicked: (String) -> Unit,
    onTryAgainClicked: () -> Unit,
    onTooltipButtonClicked: () -> Unit,
    onTooltipDismiss: () -> Unit,
    optinToBatchSDK: () -> Unit
) {
    // Reading these State objects through value below makes this composable recompose whenever
    // either view model emits a new state.
    val state = viewModel.viewState.collectAsState()
    val permissionsHubState = permissionsViewModel.viewState.collectAsState()

    // Every permission event is forwarded to the inbox view model
    LaunchedEffect(Unit) {
        // The Unit key starts this collection once when the composable enters composition, so
        // recompositions do not restart it; it is cancelled when the composable leaves.
        permissionsViewModel.getPermissionEvents().collectLatest {
            viewModel.onDismiss()
        }
    }
    // The permissions view model and its grant handler are passed in as a callback pair.
    com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState(
        permissionsViewModel,
        permissionsViewModel::onNotificationsPermissionGranted
    )

    // Branches are checked in order, so loading wins over error: with isLoading and isError both
    // true, the loading screen shows. The empty-list check only runs once neither flag is set.
    when {
        state.value.isLoading -> InboxLoadingScreen {
            InboxTopBar(onBackPressed = onBackPressed)
        }

        state.value.isError -> InboxErrorScreen(
            {
                InboxTopBar(onBackPressed = onBackPressed)
            },
            onTryAgainClicked
        )

        // An empty list shows the opt-in screen. The opt-in callback runs before the permission
        // grant is reported.
        state.value.notificationList.isEmpty() -> InboxEmptyNotificationListScreen(
            permissionsHubState.value,
            {
                InboxTopBar(onBackPressed = onBackPressed)
            },
            {
                // The opt-in runs first, then the grant is reported to the permissions view model.
                optinToBatchSDK()
                permissionsViewModel.onNotificationsPermissionGranted()
            },
            {
                onSeePrivacyClicked()
            },
            onActivateNotificationsClicked,
            permissionsViewModel::dismiss
        )

        else -> InboxNotificationListScreen(
            state.value.inAppDispatch,
            state.value.notificationList,
            state.value.revealedItem,
            state.value.showLongPressTooltip,
            {
                InboxTopBar(
                    showQuestionButton = true,
                    onTooltipButtonClicked = onTooltipButtonClicked,
                    onBackPressed = onBackPressed
                )
            },
            onItemExpanded,
            onItemCollapsed,
            onDeleteClicked,
            onNotificationClicked,
            onNotificationLongClicked,
            onTooltipDismiss
        )
    }

    // This sits after the when, so the dialog can overlay any of the four screens, even loading.
    // Clicking it reports the click first and then closes the popup.
    state.value.currentNotificationDisplayed?.let {
        NotificationDialog(
            notification = it,
            onDismiss = onPopupDismissed,
            onClick = {
                onNotificationClicked(it)
                onPopupDismissed()
            }
        )
    }
}

/**
 * With the defaults, the bar has no action and the tooltip handler is a no-op, which the loading,
 * error and empty screens rely on.
 */
@Composable
private fun InboxTopBar(
    showQuestionButton: Boolean = false,
    onTooltipButtonClicked: () -> Unit = {},
    onBackPressed: () -> Unit
) {
    LVStandardTopBar(
        title = stringResource(id = CoreR.string.mylv_my_notifications_title),
        onBackClick = onBackPressed,
        actions = { colorScheme ->
            if (showQuestionButton) {
                TopBarAction(
                    iconRes = LVAppDalteTiaTheme.icons.question,
                    contentDescription = "Question",
                    onClick = onTooltipButtonClicked,
                    colorScheme = colorScheme
                )
            }
        }
    )
}
