/*
 * Sets out the permissions state and actions a screen uses. viewState carries the UI model, and
 * shouldRequestNotificationsPermission emits when the notification permission should be requested.
 * The remaining methods report grants, denials, settings visits and bottom-sheet clicks.
 * HandleNotificationsPermissionState collects the request flow and reads
 * shouldHandleAppSettingsResult from viewState.
 */
package com.lanteren.android.presentation.screen.permissions

import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PermissionsViewModel {

    val viewState: StateFlow<PermissionsUiModel>
    val shouldRequestNotificationsPermission: SharedFlow<Boolean>
    fun getPermissionEvents(): Flow<Boolean>
    fun requestPermissions(context: PermissionContext)
    /**
     * Both parameters have defaults, so callers may pass neither.
     */
    fun requestPermissionsWithCallback(
        isFromAloomaScan: Boolean = false,
        dismiss: (Boolean) -> Unit = {},
    )
    fun onNotificationsPermissionGranted()
    fun setNotificationPromptShown(shown: Boolean)
    fun onPermissionDenied()
    fun dismiss()
    fun onSettingsOpened()
    fun onPositiveClickBottomSheet(contextPermission: PermissionContext)
    fun onActivateNotificationsClicked()
    fun onNotificationButtonClick(isFromBackInStock: Boolean, openBottomSheetCallback: () -> Unit)
}
