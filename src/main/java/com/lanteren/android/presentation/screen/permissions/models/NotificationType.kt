/*
 * Kinds of notification the app tells apart.
 */
package com.lanteren.android.presentation.screen.permissions.models

enum class NotificationType {
    SHOP,
    UNKNOWN,
}
