/*
 * Values passed to PermissionsViewModel.requestPermissions and onPositiveClickBottomSheet.
 */
package com.lanteren.android.presentation.screen.permissions

enum class PermissionContext {
    Feed,
    Immersive,
    BackInStock,
    Inbox,
    Portal,
}
