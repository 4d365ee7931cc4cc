/*
 * Enumerates the runtime permissions the app's permission helpers can request.
 */
package com.lanmezo.pratik.permission

enum class Permission {
    Camera,
    RecordAudio,
    AccessFineLocation,
    Notification,
}
