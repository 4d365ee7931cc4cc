package com.lanmezo.pratik.permission

/**
 * Whether one requested permission was granted, as returned by the permission request.
 */
data class PermissionResult(val permission: Permission, val isGranted: Boolean)
