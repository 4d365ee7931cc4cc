/*
 * Connects a PermissionsViewModel to the notification permission. When the view model emits true,
 * the runtime POST_NOTIFICATIONS request starts on Android 13 and later. Below Android 13 it
 * instead calls onNotificationsPermissionGranted and NotificationUtils.enableNotifications. A
 * grant from the system dialog calls onPermissionGranted, and a denial without a rationale goes to
 * settings. On each ON_RESUME, onPermissionGranted also runs if access is now allowed and the view
 * state says a settings result should be handled.
 */
package com.lanteren.android.presentation.screen.permissions.models

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.utils.NotificationUtils
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HandleNotificationsPermissionState(permissionsViewModel: PermissionsViewModel, onPermissionGranted: () -> Unit) {

    val context = LocalContext.current
    val lifecycleEvent = rememberLifecycleEvent()
    // Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so no permission state is
    // kept.
    val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(POST_NOTIFICATIONS)
    } else {
        null
    }
    val permissionViewState by permissionsViewModel.viewState.collectAsState()

    // This is read again on every recomposition, so a change made in settings shows up once the
    // screen recomposes.
    val areNotificationsEnabled by rememberUpdatedState(NotificationUtils.areNotificationsEnabled(context))
    val isPermissionAccessAllowed =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, only the runtime grant counts here, not the app-level
            // notification setting.
            permissionState != null && permissionState.status.isGranted
        } else {
            areNotificationsEnabled
        }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.findActivity()?.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) == false
        ) {
            // Denied without a rationale, read after the request, means the system dialog will
            // not show again, so only app settings can grant it.
            permissionsViewModel.onSettingsOpened()
            // The view model is told before settings open, so shouldHandleAppSettingsResult can be
            // set when the user returns.
            NotificationUtils.enableNotifications(context)
        }
    }

    // Keyed on Unit, so one collector lives as long as this composable stays in the composition.
    LaunchedEffect(Unit) {
        permissionsViewModel.shouldRequestNotificationsPermission.collectLatest {
            // Emissions of false are ignored.
            if (it == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(POST_NOTIFICATIONS)
                } else {
                    // With no runtime dialog to show, the permission is reported as granted
                    // straight away.
                    permissionsViewModel.onNotificationsPermissionGranted()
                    NotificationUtils.enableNotifications(context)
                }
            }
        }
    }

    // Keyed on lifecycleEvent, so the check runs again on each lifecycle change but acts only on
    // ON_RESUME, using the values from the recomposition that started it.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME && isPermissionAccessAllowed && permissionViewState.shouldHandleAppSettingsResult) {
            onPermissionGranted()
        }
    }
}
