/*
 * Tells how store mode starts: from a deep link, from a QR scan, or possibly resuming an ongoing
 * session.
 */
package com.lanteren.android.presentation.screen.storemode.models

enum class StoreModeLaunchMode {
    NEW_FROM_DEEPLINK, NEW_FROM_QRCODE_SCAN, MAYBE_ONGOING_SESSION
}
