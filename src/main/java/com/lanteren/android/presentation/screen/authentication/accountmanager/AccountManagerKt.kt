/*
 * Builds one AccountManager per context and keeps it across recompositions.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.credentials.CredentialManagerImpl

/**
 * Returns null below Android 14, so callers must handle the case where credential saving is not
 * available.
 */
@Composable
fun rememberAccountManager(context: Context): AccountManager? = remember(context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        AccountManager(CredentialManagerImpl(context))
    } else {
        null
    }
}
