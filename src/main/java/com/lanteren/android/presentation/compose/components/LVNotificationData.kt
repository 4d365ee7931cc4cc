/*
 * Holds what a notification shows: an icon, its text, a dismiss delay, and whether it is shown.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes

data class LVNotificationData(
    @DrawableRes
    val icon: Int,
    val text: String,
    val dismissDelay: Long = 3000L,
    val show: Boolean = false,
)
