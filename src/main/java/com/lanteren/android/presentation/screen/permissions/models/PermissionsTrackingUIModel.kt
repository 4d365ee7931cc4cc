/*
 * Models three permission events: CustomizationEnabled and EnableDeviceNotifications carry the
 * PermissionContext they occurred in, while NotifyMeEnabled carries no data.
 */
package com.lanteren.android.presentation.screen.permissions.models

import com.lanteren.android.presentation.screen.permissions.PermissionContext

sealed interface PermissionsTrackingUIModel {
    data class CustomizationEnabled(val contextPermission: PermissionContext) :
        PermissionsTrackingUIModel

    data object NotifyMeEnabled : PermissionsTrackingUIModel
    data class EnableDeviceNotifications(val contextPermission: PermissionContext) :
        PermissionsTrackingUIModel
}
