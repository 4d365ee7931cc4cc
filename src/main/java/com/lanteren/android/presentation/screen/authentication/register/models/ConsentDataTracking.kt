/*
 * Holds consent flags for email, SMS and online platforms.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

data class ConsentDataTracking(
    val email: Boolean,
    val sms: Boolean,
    val onlinePlatforms: Boolean,
)
