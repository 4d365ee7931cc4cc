/*
 * Holds the permissions screen state; the defaults are the EMPTY placeholder sheet with every flag
 * false, so copy() changes only the fields given.
 */
package com.lanteren.android.presentation.screen.permissions.models

data class PermissionsUiModel(
    val currentBottomSheet: PermissionsBottomSheet = PermissionsBottomSheet.None.EMPTY,
    val notificationIsActivated: Boolean = false,
    val areNotificationsOnDeviceEnabled: Boolean = false,
    val personalizationIsEnabled: Boolean = false,
    val shouldHandleAppSettingsResult: Boolean = false
)
