package com.lanteren.android.presentation.screen.authentication.accountmanager

import android.content.Context
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

/**
 * signIn returns nothing, so the outcome must reach callers some other way; origin and entryPoint
 * carry tracking context.
 */
interface GoogleSignInManager {
    suspend fun signIn(
        context: Context,
        origin: TrackingAuthOrigin,
        entryPoint: TrackingAuthEntryPoint
    )
}
