package com.lanteren.android.presentation.push

import android.app.Activity

/**
 * Asks for the notification permission when it is not granted yet, unless the user refused it.
 */
fun NotificationsManager.checkNotificationsPermission(isPermissionRefused: Boolean, activity: Activity) {
    if (!isPermissionRefused && !isPermissionGranted()) {
        requestPermission()
    }
}
