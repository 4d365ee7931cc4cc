/*
 * Builds the portal slider screen from two view models and keeps a notification-permission bottom
 * sheet and a snackbar in step with them. The slider's view state feeds the screen. The
 * permissions view model's current sheet decides whether the modal sheet is shown or hidden. Its
 * permission events record a tracking event, show a success snackbar and give haptic feedback. CTA
 * clicks go to a ValmeFenHandler, which gets the same coroutine scope, snackbar host and
 * permission state, so its effects appear in the same snackbar and sheet.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Portal slider screen wired to its view models, the notification permission bottom sheet and snackbars. */
@Composable
public fun PortalSliderComposable(
  viewModel: PortalSliderViewModel,
  permissionsViewModel: PermissionsViewModel,
  handleLink: (ValmeFenUiModel) -> Unit,
  onPrivacyLinkClick: () -> Unit,
  finish: () -> Unit
) {
  // Its showBottomSheet flag below decides whether the modal sheet is composed, so it must stay
  // the same instance across recompositions.
  val modalBottomSheetState: LVModalBottomSheetState = rememberLVModalBottomSheetState()
  val viewState by viewModel.viewState.collectAsState()
  // The State object itself is kept rather than read through a delegate, because ValmeFenHandler
  // takes the State and the sheet content reads its value at the moment it runs.
  val permissionsState = permissionsViewModel.viewState.collectAsState()
  // One remembered host is shared by the screen, the event collector and the CTA handler, so all
  // their snackbars appear in the same place.
  val snackbarHostState = remember { SnackbarHostState() }
  val notificationBuilder = requireNotificationBuilder()
  val hapticFeedback = LocalHapticFeedback.current
  val context = LocalContext.current
  // Coroutines started from this scope are cancelled when the composable leaves composition.
  val coroutineScope = rememberCoroutineScope()

  // Keyed on the current sheet, this effect restarts on every change: any sheet other than None
  // opens the modal and None closes it.
  LaunchedEffect(permissionsState.value.currentBottomSheet) {
    if (permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None) {
      modalBottomSheetState.show()
    } else {
      modalBottomSheetState.hide()
    }
  }

  // Each permission event confirms the notify-me registration with a snackbar.
  LaunchedEffect(Unit) {
    // Because of collectLatest, a new event cancels the previous block while its snackbar is still
    // waiting, so that earlier event's haptic feedback is skipped.
    permissionsViewModel.getPermissionEvents().collectLatest {
      // Tracking runs before the suspending snackbar, so it is recorded even if a later event
      // cancels this block.
      viewModel.trackPortalView(PortalTrackingUiModel.OnNotifyMeSuccessEvent)

      // showSnackbar suspends until the snackbar is dismissed, so the haptic feedback below comes
      // only after that.
      snackbarHostState.showSnackbar(
        notificationBuilder
          .buildNotification(StringResourceUiModel.ResId(CoreR.string.toast_success_register))
          .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
      )

      // Feedback-event
      hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
  }

  // When the permission is granted, the result goes back to the permissions view model.
  HandleNotificationsPermissionState(
    permissionsViewModel = permissionsViewModel,
    onPermissionGranted = permissionsViewModel::onNotificationsPermissionGranted
  )

  // Each tracking and sound callback is remembered per view model, so the screen gets the same
  // lambda on every recomposition.
  PortalSliderScreen(
    viewState = viewState,
    snackbarHostState = snackbarHostState,
    trackEnterScreen = remember(viewModel) { { viewModel.trackPortalView(PortalTrackingUiModel.Screen) } },
    trackPortalSwipe = remember(viewModel) {
      { viewModel.trackPortalView(PortalTrackingUiModel.OnPortalSwipeEvent(it)) }
    },
    onCtaClicked = ValmeFenHandler(
      viewModel = viewModel,
      scope = coroutineScope,
      hapticFeedback = hapticFeedback,
      permissionsViewModel = permissionsViewModel,
      onValmeFenClick = handleLink,
      permissionsState = permissionsState,
      snackbarHostState = snackbarHostState,
      notificationBuilder = notificationBuilder,
      context = context,
    ),
    onHitCtaPortal = remember(viewModel) {
      { viewModel.trackPortalView(PortalTrackingUiModel.OnHitClosePortalEvent) }
    },
    onSoundButtonClick = remember(viewModel) { { viewModel.refresh() } },
    onClose = finish,
  )

  // The sheet stays composed only while its state reports it is showing, which lets its hide
  // animation finish after the sheet becomes None.
  if (modalBottomSheetState.showBottomSheet) {
    // Closing calls dismiss on the permissions view model, which is expected to reset the sheet to
    // None so the effect above hides it.
    LVModalBottomSheet(
      title = stringResource(CoreR.string.close_alt),
      onCloseClicked = remember(permissionsViewModel) { { permissionsViewModel.dismiss() } },
      sheetState = modalBottomSheetState,
      content = {
        if (permissionsState.value.currentBottomSheet !is PermissionsBottomSheet.None) {
          // All texts come from the current sheet model, and the link is optional. The primary
          // button asks for permissions with the Portal context.
          LVGenericBottomSheetContent(
            title = permissionsState.value.currentBottomSheet.title.resolve(context),
            description = permissionsState.value.currentBottomSheet.message.resolve(context),
            primaryButtonText = permissionsState.value.currentBottomSheet.positiveText.resolve(context),
            onPrimaryButtonClick = remember(permissionsViewModel) {
              { permissionsViewModel.requestPermissions(PermissionContext.Portal) }
            },
            linkText = permissionsState.value.currentBottomSheet.link?.resolve(context),
            onLinkClick = onPrivacyLinkClick,
          )
        }
      }
    )
  }
}
