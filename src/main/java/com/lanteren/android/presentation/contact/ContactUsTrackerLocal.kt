/*
 * Composition local for the tracker; reading it when no value has been provided throws.
 */
@file:JvmName("ContactUsTrackerKt")

package com.lanteren.android.presentation.contact

import androidx.compose.runtime.staticCompositionLocalOf

val LocalContactUsTracker = staticCompositionLocalOf<ContactUsTracker> {
    error("ProductUiTracker not initialized")
}
