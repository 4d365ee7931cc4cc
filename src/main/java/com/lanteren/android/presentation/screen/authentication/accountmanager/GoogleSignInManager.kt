package com.lanteren.android.presentation.screen.authentication.accountmanager

import android.content.Context
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

/**
 * signIn asks the user for a Google credential; origin and entryPoint carry tracking context.
 */
interface GoogleSignInManager {
    suspend fun signIn(
        context: Context,
        origin: TrackingAuthOrigin,
        entryPoint: TrackingAuthEntryPoint
    ): GoogleCredentialResult
}
