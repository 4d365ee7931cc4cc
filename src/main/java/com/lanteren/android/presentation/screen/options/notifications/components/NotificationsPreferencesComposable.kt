/*
 * Builds the notification preferences screen by connecting a view model's state flows and one-shot
 * event flows to a Scaffold with a top bar, snackbar host, loading overlay and modal bottom sheet.
 * viewState and currentBottomSheet are collected as Compose state. The notification and
 * redirection streams are consumed in launched effects that show snackbars or call the navigation
 * callbacks. The view model decides which sheet is requested; the modal sheet state follows that
 * value, and dismiss and button clicks go back through the view model. A preview renders the inner
 * screen with default state, and a private helper picks the sheet body.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.resources.phrase.CoreR

import kotlinx.coroutines.flow.collectLatest

@Suppress("LongMethod")
@Composable
fun NotificationsPreferencesComposable(
    viewModel: NotificationsPreferencesViewModel,
    onSeePrivacyClicked: () -> Unit,
    onShowSettingsClicked: () -> Unit,
    onNavigateBackPressed: () -> Unit,
    onLegalSettingsClicked: () -> Unit,
) {
    val viewState by viewModel.viewState.collectAsState()
    val currentBottomSheetOrNull by viewModel.currentBottomSheet.collectAsState()
    // A null value is treated as None, so the effect below hides the modal and no separate null
    // branch is needed.
    val currentBottomSheet = currentBottomSheetOrNull ?: NotificationsPreferencesBottomSheet.None
    val modalBottomSheetState = rememberLVModalBottomSheetState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once and is not restarted by recomposition. showSnackbar
    // suspends until the snackbar is dismissed, and collectLatest cancels that pending call when a
    // newer notification arrives.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(
                it.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT,
                ),
            )
        }
    }

    // Runs once with the viewState read at first composition; later state changes do not run it
    // again. Missing opt-in is checked first, so if both opt-in and system notifications are off,
    // only the NoOptInCustomization sheet is requested.
    LaunchedEffect(Unit) {
        if (!viewState.isUserOptInToCustomization) {
            viewModel.showBottomSheet(NotificationsPreferencesBottomSheet.NoOptInCustomization)
        } else if (!viewState.isNotificationsEnabled) {
            viewModel.showBottomSheet(NotificationsPreferencesBottomSheet.SystemNotificationDisabled)
        }
    }

    // Re-keyed on the requested sheet, so each change either shows the modal or hides it when the
    // value becomes None (or was null).
    LaunchedEffect(currentBottomSheet) {
        if (currentBottomSheet == NotificationsPreferencesBottomSheet.None) {
            modalBottomSheetState.hideSilently()
        } else {
            modalBottomSheetState.show()
        }
    }

    // The view model requests navigation through this stream instead of holding the callbacks.
    // This lets back navigation come either from the top bar directly or from the view model as
    // BACKWARD.
    LaunchedEffect(Unit) {
        viewModel.redirection.collectLatest { destination ->
            when (destination) {
                NotificationsPreferencesDestination.DEVICE_SETTINGS -> onShowSettingsClicked()
                NotificationsPreferencesDestination.PRIVACY_POLICY -> onSeePrivacyClicked()
                NotificationsPreferencesDestination.BACKWARD -> onNavigateBackPressed()
                NotificationsPreferencesDestination.LEGAL_SETTINGS -> onLegalSettingsClicked()
            }
        }
    }

    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.notif_section_settings),
                onBackClick = onNavigateBackPressed,
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) {
        // The Scaffold inner padding is applied so content is not covered by the top bar. The
        // opt-in callback asks the view model for the NoOptInCustomization sheet instead of
        // opening the sheet state here.
        NotificationsPreferencesScreen(
            modifier = Modifier.padding(it),
            viewState = viewState,
            onPreferenceCheckChanged = viewModel::onPreferenceCheckChanged,
            onSaveClick = viewModel::onSavePreferencesClick,
            onSeePrivacyClick = onSeePrivacyClicked,
            userOptInToCustomizationNotGranted = {
                viewModel.showBottomSheet(NotificationsPreferencesBottomSheet.NoOptInCustomization)
            },
        )

        // Composed after the screen, so the semi-transparent overlay is drawn on top of it while
        // loading.
        if (viewState.isLoading) {
            ProgressView(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            LVAppDalteTiaTheme.colors.sem.surfaceExtraLight.copy(
                                alpha = LVAppDalteTiaTheme.opacity.opacity50,
                            ),
                        ),
            )
        }

        // Checks the sheet state's own flag rather than currentBottomSheet, so composing the modal
        // follows the sheet state's visibility.
        if (modalBottomSheetState.showBottomSheet) {
            val closeActionDescription = stringResource(id = CoreR.string.close_alt)
            LVModalBottomSheet(
                closeContentDescription = closeActionDescription,
                onDismissRequest = viewModel::dismissBottomSheet,
                sheetState = modalBottomSheetState,
            ) {
                // The primary button is handled by the view model. The secondary button opens the
                // privacy policy for every sheet type.
                ModalSheetContent(
                    title = currentBottomSheet.title.resolve(context),
                    sheet = currentBottomSheet,
                    onPrimaryClick = viewModel::onBottomSheetPositiveButtonClick,
                    onSecondaryClick = onSeePrivacyClicked,
                )
            }
        }
    }
}

/**
 * Renders only the inner screen with a default view state and no-op callbacks, without the
 * Scaffold, sheets or snackbar.
 */
@Composable
@Preview(showBackground = true)
private fun NotificationsPreferencesScreenPreview() {
    LVAppDalteTiaTheme {
        NotificationsPreferencesScreen(
            viewState = NotificationsPreferencesViewState(),
            onPreferenceCheckChanged = { _, _ -> },
            onSaveClick = {},
            onSeePrivacyClick = {},
            userOptInToCustomizationNotGranted = {},
        )
    }
}

@Composable
private fun ModalSheetContent(
    title: String,
    sheet: NotificationsPreferencesBottomSheet,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // Only the three listed sheets share the permission layout with their own message, link and
    // positive text. None and every other sheet produce an empty body.
    when (sheet) {
        NotificationsPreferencesBottomSheet.NotifyMeDisabled,
        NotificationsPreferencesBottomSheet.SystemNotificationDisabled,
        NotificationsPreferencesBottomSheet.NoOptInCustomization,
        ->
            NotificationPermissionBottomSheet(
                title = title,
                message = sheet.message,
                link = sheet.link,
                positiveText = sheet.positiveText,
                onPrimaryAction = onPrimaryClick,
                onSecondaryAction = onSecondaryClick,
            )
        NotificationsPreferencesBottomSheet.None -> {}
        else -> {}
    }
}
